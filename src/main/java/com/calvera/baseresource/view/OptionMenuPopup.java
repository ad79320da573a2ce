/*
 * Builds a vertical drop-down popup of menu rows, each with an optional icon and a label that
 * switches between an unselected text and a selected text. The constructor validates the two text
 * arrays and builds the rows once. showAt anchors the popup below a view and dims the activity,
 * and dismissal restores full opacity. A row click updates selection according to multiSelect,
 * reports the row index to the listener and closes the popup; setItemSelected sets a row's state
 * directly.
 */
package com.calvera.baseresource.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baseresource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表框
 */
public final class OptionMenuPopup extends PopupWindow implements View.OnClickListener {

    private Activity activity;

    /**
     * Holds one inflated row per text, in array order, so an index in this list is the same
     * position that is passed to the listener.
     */
    private List<View> items;

    private String[] selectedTexts;

    private String[] texts;

    private Integer[] icons;

    private OnOptionSelectListener listener;

    private boolean multiSelect;

    private LinearLayout layout;

    /**
     * @param icons         每一个选项与之对应的图标
     * @param selectedTexts 状态为被选中的文字资源列表
     * @param texts         状态为未被选中的文字资源列表
     * @param listener      选项筛选监听者
     * @param multiSelect   为true时点击某项会清除其余各项的选中状态
     */
    public OptionMenuPopup(Activity activity, @Nullable Integer[] icons, @NonNull String[] selectedTexts, @NonNull String[] texts, boolean multiSelect, OnOptionSelectListener listener) {
        super(activity);
        // Both arrays must be non-empty and equal in length, because each row reads both of them
        // at the same position; icons is not checked, and when it is non-null it is read at every
        // row index.
        if (selectedTexts.length == 0 || texts.length == 0) {
            throw new RuntimeException("文字菜单项个数不能等于0");
        }
        if (selectedTexts.length != texts.length) {
            throw new RuntimeException("文字菜单项选中与未选中的状态对应文字的个数应该相同");
        }
        this.activity = activity;
        this.icons = icons;
        this.selectedTexts = selectedTexts;
        this.texts = texts;
        this.multiSelect = multiSelect;
        this.listener = listener;
        // 构建视图
        buildLayout();
    }

    /**
     * 构建布局
     */
    private void buildLayout() {
        if (layout == null) {
            layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
        }
        if (items == null) {
            items = new ArrayList<>();
            for (int i = 0; i < selectedTexts.length; i++) {
                final View item = View.inflate(activity, R.layout.item_menu, null);
                TextView textView = (TextView) item.findViewById(R.id.tv_option_item);
                ImageView imageView = (ImageView) item.findViewById(R.id.img_option_item);
                textView.setText(texts[i]);
                // A null array or a null entry leaves that row's image as the layout inflated it.
                if (icons != null && icons[i] != null) {
                    imageView.setImageResource(icons[i]);
                }
                // Row width is a third of the screen height and row height is 50 scaled pixels;
                // for example, a screen height of 1920 and a scaled density of 3 give rows of 640
                // by 150 pixels.
                item.setLayoutParams(new LinearLayout.LayoutParams(DisplayState.screenHeight / 3, (int) (DisplayState.scaledDensity * 50)));
                items.add(item);
                layout.addView(item);
                // The tag holds the row index that onClick reads back to find the position.
                item.setTag(i);
                item.setOnClickListener(this);
            }
        }
        this.setContentView(layout);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.MenuAnimation);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dw.setAlpha(204);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        // Restores full activity opacity whenever the popup closes, undoing the dimming applied in
        // showAt.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1f, activity);
            }
        });
    }

    /**
     * 显示在指定视图的下方
     */
    public final void showAt(View view) {
        this.showAsDropDown(view, 0, 0);
        WindowUtils.setWindowAlpha(0.2f, activity);
    }

    /**
     * 设置某一菜单项为选中或者未选中状态
     */
    public final void setItemSelected(boolean selected, int position) {
        // position must be a valid row index or the list lookup throws; the label follows the new
        // state in the same way a click sets it.
        final View item = items.get(position);
        TextView textView = (TextView) item.findViewById(R.id.tv_option_item);
        ImageView imageView = (ImageView) item.findViewById(R.id.img_option_item);

        textView.setSelected(selected);
        imageView.setSelected(selected);
        if (selected) {
            textView.setText(selectedTexts[position]);
        } else {
            textView.setText(texts[position]);
        }
    }

    /**
     * 菜单项被点击
     */
    @Override
    public final void onClick(View v) {
        // Without a listener a click changes nothing and the popup stays open.
        if (!(v.getTag() instanceof Integer) || this.listener == null) {
            return;
        }
        TextView textView = (TextView) v.findViewById(R.id.tv_option_item);
        ImageView imageView = (ImageView) v.findViewById(R.id.img_option_item);
        final int position = (int) v.getTag();
        // When true, selection is exclusive: every row is reset to its unselected text and state,
        // and then only the clicked row is marked selected, so clicking a row that is already
        // selected keeps it selected.
        if (multiSelect) {
            // 将之前选中的状态清空, 只选中被点击的一项
            for (int i = 0; i < items.size(); i++) {
                View item = items.get(i);
                TextView itemText = (TextView) item.findViewById(R.id.tv_option_item);
                ImageView itemImage = (ImageView) item.findViewById(R.id.img_option_item);
                itemText.setSelected(false);
                itemImage.setSelected(false);
                itemText.setText(texts[i]);
            }
            imageView.setSelected(true);
            textView.setSelected(true);
            textView.setText(selectedTexts[position]);
        } else {
            // Otherwise the clicked row toggles on its own, its image follows the text's new
            // state, and the other rows are left untouched.
            textView.setSelected(!textView.isSelected());
            imageView.setSelected(textView.isSelected());
            if (textView.isSelected()) {
                textView.setText(selectedTexts[position]);
            } else {
                textView.setText(texts[position]);
            }
        }

        // The listener is called after the row state is updated; the dismissal that follows fires
        // the dismiss listener, which restores opacity.
        this.listener.onOptionSelected(position);
        // 设置完状态后将弹出的界面销毁
        this.dismiss();
    }

    public interface OnOptionSelectListener {

        /**
         * 某一选项被点击时触发
         *
         * @param position 该被点击的菜单项在一组菜单的中所处的位置
         */
        void onOptionSelected(int position);
    }
}
