/*
 * Custom row control that inflates a layout holding a prefix label, a content text and a trailing
 * icon into this FrameLayout. The three-argument constructor reads XML attributes for both texts
 * and the icon visibility, applies them to the inflated child views, then attaches the row.
 * setText, getText and setIcon later act on those same child views.
 */
package com.calvera.demonstration.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.certificate.R;

/**
 * description :自定义控件，标题+内容+箭头
 */
public class ItemApplyView extends FrameLayout {

    private TextView prefixView;
    private TextView contentView;
    private ImageView iconView;
    private int prefixResId;
    private int contentResId;

    private boolean iconShown = true;

    /**
     * Only calls super, so no row is inflated and the view fields stay null; getText then returns
     * an empty string.
     */
    public ItemApplyView(Context context) {
        super(context);
    }

    public ItemApplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemApplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.DemonItemApplyView,
                0,
                0);
        // A resource id of 0 means the attribute was not set in XML; the checks further down turn
        // that into empty text instead of passing 0 to setText.
        prefixResId = array.getResourceId(R.styleable.DemonItemApplyView_itemPrefixText, 0);
        contentResId = array.getResourceId(R.styleable.DemonItemApplyView_itemContentText, 0);
        // The icon is shown when itemImgShown is absent.
        iconShown = array.getBoolean(R.styleable.DemonItemApplyView_itemImgShown, true);
        // Recycled only after all three reads, because the TypedArray must not be used once
        // recycled.
        array.recycle();


        // Inflated with no parent, so the row belongs to this view only after the addView call
        // that ends the constructor.
        View row = inflate(context, R.layout.item_demon_apply_edit, null);

        prefixView = row.findViewById(R.id.tv_apply_item_prefix);
        contentView = row.findViewById(R.id.tv_apply_item_content);
        iconView = row.findViewById(R.id.img_apply_item_icon);
        if (iconShown) {
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }

        if (prefixResId == 0) {
            prefixView.setText("");
        } else {
            prefixView.setText(prefixResId);
        }

        if (contentResId == 0) {
            contentView.setText("");
        } else {
            contentView.setText(contentResId);
        }

        addView(row);
    }

    /**
     * 设置 TextView 的 text
     */
    public void setText(String charSequence) {
        if (contentView != null) {
            contentView.setText(charSequence);
        }
    }

    /**
     * 获取 TextView 的 text
     */
    public CharSequence getText() {
        if (contentView != null) {
            return contentView.getText();
        }
        return "";
    }

    public void setIcon(boolean isShow) {
        if (isShow) {
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }
}
