/*
 * Vertical scroll view that stops claiming a gesture once the finger has travelled further
 * sideways than up and down, leaving horizontal swipes to its children. Travel is summed from the
 * down event across each move event.
 */
package com.calvera.home.ui.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class AccountScrollView extends ScrollView {

	private float lastX;
	private float lastY;

	private float totalDeltaX;
	private float totalDeltaY;
	
	public AccountScrollView(Context context) {
		super(context);
	}

	public AccountScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AccountScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
	    case MotionEvent.ACTION_DOWN: {
		    // 当手指按下的时候
		    totalDeltaX = 0;
		    totalDeltaY = 0;
		    lastX = ev.getX();
		    lastY = ev.getY();
		    break;
		}
		    case MotionEvent.ACTION_MOVE: {
		    // 当手指移动的时候
		    float currentX = ev.getX();
		    float currentY = ev.getY();
		    // Absolute steps are added, so wiggles count as travel: moves of +4 then -4 in x with
		    // +3 in y give 8 against 3, and the gesture is not intercepted.
		    totalDeltaX += Math.abs(currentX - lastX);
		    totalDeltaY += Math.abs(currentY - lastY);
		    lastX = currentX;
		    lastY = currentY;
		    // 横向移动多于纵向时不拦截
		    if (totalDeltaX > totalDeltaY) {
		        return false;
		    }
		    break;
	}
	    default:
	    break;
	}

	// Down events and vertical-dominant moves fall through to the normal ScrollView decision,
	// after the totals above are updated.
	return super.onInterceptTouchEvent(ev);
	}
}
