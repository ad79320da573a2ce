/*
 * Shows one row of a prefix label, a content text and an optional icon, set up from XML attributes
 * and changed later through setText and setIcon. The three-argument constructor, which the
 * two-argument one delegates to, reads the styleable attributes, inflates item_apply_edit and adds
 * it as a child. The one-argument constructor does none of this, so the child view fields stay
 * null; setText and getText check for that.
 */
package com.calvera.knowledge.alliance.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.knowledge.R;

/**
 * 联盟加入 和 解锁 中非 Edit 的 Item view
 */
public class ItemApplyView extends FrameLayout {

    private TextView prefixView;
    private TextView contentView;
    private ImageView iconView;

    private int prefixResId;
    private int contentResId;
    /**
     * Defaults to true, the same default the attribute read uses when the XML leaves it out.
     */
    private boolean showIcon = true;

    public ItemApplyView(Context context) {
        super(context);
    }

    public ItemApplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemApplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemApplyView, 0, 0);
        // A resource id of 0 means the attribute was not set, which the text setup below turns
        // into empty text.
        prefixResId = typedArray.getResourceId(R.styleable.ItemApplyView_itemPrefixText, 0);
        contentResId = typedArray.getResourceId(R.styleable.ItemApplyView_itemContentText, 0);
        showIcon = typedArray.getBoolean(R.styleable.ItemApplyView_itemImgShown, true);
        typedArray.recycle();


        // Inflated without a parent and then attached with addView, so it takes the default layout
        // params of this FrameLayout.
        View view = View.inflate(context, R.layout.item_apply_edit, null);
        prefixView = (TextView) view.findViewById(R.id.tv_apply_item_prefix);
        contentView = (TextView) view.findViewById(R.id.tv_apply_item_content);
        iconView = (ImageView) view.findViewById(R.id.img_apply_item_icon);
        // 图标是否可见
        if (showIcon) {
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        // text
        if (prefixResId == 0) {
            // Set to an empty string explicitly so that an unset attribute shows nothing, not
            // whatever text the layout itself holds.
            prefixView.setText("");
        } else {
            prefixView.setText(prefixResId);
        }
        if (contentResId == 0) {
            contentView.setText("");
        } else {
            contentView.setText(contentResId);
        }

        addView(view);
    }

    /**
     * Does nothing when the view was built with the one-argument constructor.
     */
    public void setText(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /**
     * Returns an empty string rather than null in that case.
     */
    public CharSequence getText() {
        if (contentView != null) {
            return contentView.getText();
        }
        return "";
    }

    public void setIcon(boolean show) {
        if (show) {
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

}
