/*
 * Custom-drawn vertical picker over a list of strings. The selected index plus a drag offset in
 * pixels decide where each row is drawn; dragging moves the offset and shifts the selection each
 * time the offset passes half a row, and releasing snaps the offset back to zero and reports the
 * selection. The height is itemNumber rows of 2.2 times the text size, and rows fade with their
 * distance from the centre band between two grey lines.
 */
package com.calvera.baseresource.view.dialog.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动选择一项，松手时停在最近的一项并回调
 */
public class WheelView extends View {

    public interface OnSelectListener {
        /**
         * 选中了第 index 项
         */
        void onSelect(int index, String text);
    }

    private final List<String> data = new ArrayList<>();

    /**
     * 同时可见的项数，取奇数以便选中项居中
     */
    private int itemNumber = 5;

    /**
     * Index of the centred row; always below data.size(), or 0 when the list is empty.
     */
    private int selected;

    /**
     * 拖动中的偏移（像素），向下为正
     */
    private float offset;

    /**
     * Y of the previous touch event, so each move adds only the new distance to offset.
     */
    private float lastY;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint linePaint = new Paint();

    private OnSelectListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2f);
    }

    public void setData(List<String> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // Clamps the selection when the new list is shorter, for example selected 30 with 28 items
        // becomes 27; no listener call is made here.
        if (selected >= data.size()) {
            selected = Math.max(0, data.size() - 1);
        }
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
        requestLayout();
        invalidate();
    }

    /**
     * 选中第 index 项并回调；超出范围时不变
     */
    public void setDefault(int index) {
        // Unlike setData, this reports the new selection to the listener.
        if (index < 0 || index >= data.size()) {
            return;
        }
        selected = index;
        offset = 0;
        invalidate();
        notifySelected();
    }

    public String getSelectedText() {
        // Empty string when there are no items.
        return selected < data.size() ? data.get(selected) : "";
    }

    public int getListSize() {
        return data.size();
    }

    private float itemHeight() {
        // Row height follows the text size: 16sp at a scale of 3 is 48 px, giving 105.6 px per
        // row.
        return textPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With five rows of 105.6 px the wanted height is 528 px plus padding; resolveSize still
        // lets an exact parent size win.
        int height = (int) (itemHeight() * itemNumber) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // One extra row beyond each visible half is drawn so rows sliding in during a drag show
        // up; with 5 rows half is 3, covering selected - 3 to selected + 3.
        int half = itemNumber / 2 + 1;
        for (int i = selected - half; i <= selected + half; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float y = centerY + (i - selected) * itemHeight + offset;
            // Items fade and turn grey with their distance from the centre line.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * half));
            // The selected row is dark only while at rest; during a drag every row is grey.
            textPaint.setColor(i == selected && offset == 0 ? 0xFF333333 : 0xFF999999);
            // Alpha drops linearly to 255 * 0.4 = 102 at distance 1.
            textPaint.setAlpha((int) (255 * (1f - 0.6f * distance)));
            // Shifting by half of ascent plus descent centres the text vertically on y.
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(data.get(i), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on an empty list leaves the touch to the parent.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Whole items dragged past the centre move the selection.
                float itemHeight = itemHeight();
                // With 100 px rows, a 160 px drag down moves the selection up twice (offset 160 to
                // 60 to -40); at the first or last item the loops stop and the offset keeps
                // following the finger.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps straight to the selected row with no animation and reports it, even when
                // it did not change.
                offset = 0;
                invalidate();
                notifySelected();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifySelected() {
        // Guards an empty list, where selected 0 has no item.
        if (listener != null && selected < data.size()) {
            listener.onSelect(selected, data.get(selected));
        }
    }
}
