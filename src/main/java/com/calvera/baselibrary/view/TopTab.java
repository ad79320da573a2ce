/*
 * Lays out a horizontal row of equal-weight TextView tabs, one per title, and draws an indicator
 * line after the children along the bottom edge, between indexLineStart and indexLineEnd. Sizes
 * come from XML attributes scaled by screen density, and tabs exist only after setTabList. The
 * line is moved either by selectTab, which divides the screen width by the tab count, or by
 * onPageScrolled. onPageScrolled follows page scroll progress: it slides the line between tabs,
 * moves the highlight at 0.6 of the way and scrolls a parent HorizontalScrollView. Line ends and
 * selectedIndex are kept in the saved instance state and replayed on restore.
 */
package com.calvera.baselibrary.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

public class TopTab extends LinearLayout {
    private OnTabClickListener listener;
    private float density = 4;
    private float scaledDensity = 1;

    //tab左右的padding;
    private float paddingH = 16 * density;
    //字体尺寸;
    private float fontSize = 16 * density;
    //指示线的高度;
    private float indexLineHeight = 2 * density;
    //构建每个tab用的params;
    LinearLayout.LayoutParams tabParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

    //指示线画笔;
    Paint linePaint;
    //指示线的纵坐标;
    float lineY;

    float indexLineStart = paddingH * 1 + scaledDensity * 16;
    float indexLineEnd = indexLineStart * 2;
    int selectedIndex;
    private int screenWidth;
    private boolean indexLineScrollable = true;


    /**
     * Applied to every tab; highlightTab and updateSelection toggle setSelected, which picks the
     * color from this selector.
     */
    public ColorStateList textColorSelector;

    public List<String> tabTitles = new ArrayList<>();
    public int indexColor;

    public TopTab(Context context) {
        this(context, null, 0);
    }

    public TopTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Float division keeps fractional densities: densityDpi 480 gives 3 and 240 gives 1.5.
        density = displayMetrics.densityDpi / 160f;
        scaledDensity = displayMetrics.scaledDensity;
        screenWidth = displayMetrics.widthPixels;
        paddingH = 16 * density;
        fontSize = 16 * density;
        indexLineHeight = 2 * density;
        indexLineHeight = 2 * density;
        indexLineStart = paddingH * 1 + scaledDensity * 16;
        indexLineEnd = indexLineStart * 2;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopTab, 0, 0);
        indexColor = typedArray.getColor(R.styleable.TopTab_indexColor, ContextCompat.getColor(context, R.color.colorTabDefault));
        textColorSelector = typedArray.getColorStateList(R.styleable.TopTab_textColorSelector);
        // Attributes are read as plain integers and multiplied by density, so paddingH 16 at
        // density 3 gives 48 px; fontSize is later applied as pixels.
        paddingH = typedArray.getInt(R.styleable.TopTab_paddingH, 16) * density;
        fontSize = typedArray.getInt(R.styleable.TopTab_fontSize, 16) * density;
        indexLineHeight = typedArray.getInt(R.styleable.TopTab_indexLineHeight, 2) * density;
        typedArray.recycle();
        // tabTitles is still the empty list at this point, so this call only clears children; tabs
        // appear after setTabList.
        buildTabs();
        initPaint();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        lineY = h;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // No line is drawn without titles, which covers the cleared state left by an empty
        // setTabList.
        if (tabTitles != null && tabTitles.size() > 0) {
            canvas.drawLine(indexLineStart, lineY, indexLineEnd, lineY, linePaint);
        }
        canvas.restore();
    }

    private void initPaint() {

        linePaint = new Paint();
        linePaint.setColor(indexColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(indexLineHeight);
    }

    private void buildTabs() {
        removeAllViews();
        // Default line span before any selection: with paddingH 48 and scaledDensity 3, it runs
        // from 48 + 48 = 96 to 192 px.
        indexLineStart = paddingH * 1 + 16 * scaledDensity;
        indexLineEnd = indexLineStart * 2;
        for (int i = 0; i < tabTitles.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(tabTitles.get(i));
            // The title doubles as the view tag that updateSelection uses to find tabs; with
            // duplicate titles, that lookup finds the first matching tab.
            textView.setTag(tabTitles.get(i));
            textView.setTextColor(textColorSelector);
            textView.setPadding((int) paddingH, 0, (int) paddingH, 0);
            tabParams.weight = 1;
            textView.setLayoutParams(tabParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            addView(textView);
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener always hears the click. When indexLineScrollable is true, the
                    // highlight and the line are left for onPageScrolled or selectTab to move.
                    if (listener != null) {
                        listener.onTabClick(position);
                    }
                    //如果不是滑动指示线，就直接选中对应的tab。
                    if (!indexLineScrollable) {
                        selectTab(position, false);
                    }

                }
            });
        }
    }

    /**
     * set tabs，initialize again.
     *
     * @param tabList list of tab title.
     */
    public void setTabList(List<String> tabList) {

        //save data before clear it.
        int indexColor = this.indexColor;
        ColorStateList textColorSelector = this.textColorSelector;
        float indexLineHeight = this.indexLineHeight;
        float paddingH = this.paddingH;
        float fontSize = this.fontSize;

        this.indexColor = indexColor;
        this.textColorSelector = textColorSelector;
        this.indexLineHeight = indexLineHeight;
        this.paddingH = paddingH;
        this.fontSize = fontSize;

        if (tabList == null || tabList.size() == 0) {
            //empty list, clear tab.
            tabTitles.clear();
            removeAllViews();
        } else {
            //otherwise replace and rebuild it.
            tabTitles = tabList;
            // tabTitles now refers to the caller's own list, so later edits to that list, or a
            // later clear from an empty setTabList, act on that same object.
            buildTabs();
        }

        //repeat init everything.

        initPaint();
        invalidate();
        requestLayout();
    }


    /**
     * select specified tab.
     *
     * @param position   the specified tab.
     * @param scrollable whether the index line follows scrolling.
     */
    public final void selectTab(int position, boolean scrollable) {
        indexLineScrollable = scrollable;
        if (!indexLineScrollable) {
            //place the index line under the tab, assuming equal tab widths.
            int itemWidth = (int) (screenWidth / ((float) tabTitles.size()));
            indexLineStart = position * itemWidth;
            indexLineEnd = indexLineStart + itemWidth;
        }
        highlightTab(position);
        invalidate();
    }

    /**
     * change the state.
     *
     * @param scrollable whether the index line follows scrolling.
     */
    public void setIndexLineScrollable(boolean scrollable) {
        indexLineScrollable = scrollable;
    }


    /**
     * update the index line and selection by what the current page shows.
     *
     * @param position current page want to show.
     * @param offset   percentage that user slide, negative when scrolling has ended.
     */
    public final void onPageScrolled(int position, float offset) {

        // When offset is non-negative, a child must exist at position + 1, because the next tab's
        // bounds are read.
        TextView currentTab = (TextView) getChildAt(position);

        if (offset >= 0) {
            //if the tab is on sliding.
            TextView nextTab = (TextView) getChildAt(position + 1);
            // Both ends slide by offset times a tab width. With the current tab at x 0 and width
            // 200, the next at x 200 and width 300, and offset 0.5, the line runs from 100 to 350.
            indexLineStart = currentTab.getX() + currentTab.getWidth() * offset;
            indexLineEnd = nextTab.getX() + nextTab.getWidth() * offset;
            // the selected tab change at this offset place.
            double enChange = .6;
            // Below 0.6 the current tab keeps the highlight and the next is cleared; from 0.6 on,
            // the next tab takes the highlight and selectedIndex.
            if (offset < enChange) {
                updateSelection(position + 1, position);
            } else {
                updateSelection(position, position + 1);
            }

            //modify scroll offset for a little scroll.
            if (position > 1 && position < getChildCount() - 2) {
                // This block runs only for positions 2 through childCount - 3. It scrolls the
                // parent so that the tab two places back, plus offset times its width, sits at the
                // left edge: prePre at x 300, width 200 and offset 0.5 scroll to 400.
                TextView prePre = (TextView) getChildAt(position - 2);
                TextView lastTab = (TextView) getChildAt(getChildCount() - 1);
                int sOffset = (int) (prePre.getWidth() * offset);
                // At childCount - 3 the last tab's width is used instead, so with a width of 250
                // the same case scrolls to 425.
                if (position == getChildCount() - 3) {
                    sOffset = (int) (lastTab.getWidth() * offset);
                }
                sOffset += (int) prePre.getX();
                if (getParent() instanceof HorizontalScrollView) {
                    ((HorizontalScrollView) getParent()).scrollTo(sOffset, 0);
                }
            }
        } else {
            //scrolling was ended.
            selectedIndex = position;
            // A negative offset snaps the line to exactly the current tab's span and highlights
            // only that tab.
            highlightTab(position);
            indexLineStart = currentTab.getX();
            indexLineEnd = currentTab.getX() + currentTab.getWidth();
        }
        invalidate();
    }


    /**
     * change selected tab with status, in order to change the text color and style.
     *
     * @param from last tab.
     * @param to   next tab.
     */
    private void updateSelection(int from, int to) {
        // Both indices must be valid positions in tabTitles; tabs are found by title tag, not by
        // child order.
        TextView fromText = (TextView) findViewWithTag(tabTitles.get(from));
        TextView toText = (TextView) findViewWithTag(tabTitles.get(to));
        fromText.setSelected(false);
        toText.setSelected(true);
        selectedIndex = to;
    }

    /**
     * highlight current tab by change state .
     *
     * @param position position to highlight.
     */
    public final void highlightTab(int position) {
        // Loops over the titles count and casts each child, so children and titles must match; a
        // position out of range clears every highlight.
        for (int i = 0; i < tabTitles.size(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setSelected(i == position);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.lineEnd = indexLineEnd;
        savedState.lineStart = indexLineStart;
        savedState.selectedIndex = selectedIndex;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        indexLineStart = ss.lineStart;
        indexLineEnd = ss.lineEnd;
        selectedIndex = ss.selectedIndex;
        try {
            // Replays the end-of-scroll branch to highlight the restored tab and align the line to
            // its real bounds. If that tab view is missing, the exception is thrown before the
            // line fields are reassigned, so the saved coordinates remain.
            onPageScrolled(selectedIndex, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public void setOnItemClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * Parcel layout: superclass state first, then the two line coordinates as one float array,
     * then selectedIndex.
     */
    static class SavedState extends BaseSavedState {

        float lineStart;
        float lineEnd;
        int selectedIndex;


        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            float[] floats = new float[2];
            in.readFloatArray(floats);
            lineStart = floats[0];
            lineEnd = floats[1];
            selectedIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            float[] floats = new float[]{lineStart, lineEnd};
            out.writeFloatArray(floats);
            out.writeInt(selectedIndex);

        }

        public static final Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState createFromParcel(Parcel source, ClassLoader loader) {
                return null;
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

        };
    }

}
