package cmb.pb.webbridge;

import android.widget.LinearLayout;

final class KeyboardHeightAdapter implements cmb.pb.ui.KeyboardHeightListener{
	
	KeyboardHeightAdapter(KeyboardStartHandler object) {
		me = object;
	}
	
	final KeyboardStartHandler me;

	@Override
	public void onKeyboardHeightChanged(int height) {
		// Get the web view current height.
		me.me.viewHeight = me.me.webView.getHeight();

		int visibleWebViewHeight = me.me.viewHeight - height;
		LinearLayout.LayoutParams def = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, visibleWebViewHeight);
		me.me.webView.setLayoutParams(def);

		// Keyboard top minus virtual web view's top.
		me.me.scrollOffset = me.me.keyboardTop - me.me.webView.getScrollY();

		int blankHeight = me.me.viewHeight - me.me.scrollOffset;

		// If the offset is positive, move the entire page up, otherwise
		// do nothing.
		me.me.scrollOffset = height - blankHeight;
		if (me.me.scrollOffset > 0) {

			me.me.scrollOffset = me.me.scrollOffset + me.me.webView.getScrollY();

			me.me.uiHandler.post(me.me.scrollRunnable);
		}

		KeyboardContext.attach(me.me.activity.getApplicationContext());
		
	}
};
