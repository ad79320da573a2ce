/*
 * Form row widget that shows a prefix label, a content text and an optional icon. The
 * three-argument constructor reads the XML attributes, inflates the row layout and adds it as the
 * only child. setText, getText and setIcon then change the content text and the icon at runtime.
 */
package com.calvera.doctor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.doctor.R;

public class ItemApplyView extends FrameLayout {
    private int prefixTextResId;
    private int contentTextResId;
    private boolean imgShown = true;

    private TextView prefixView;
    private TextView contentView;
    private ImageView iconView;

    /**
     * This constructor inflates nothing, so the child views stay null; setText and getText check
     * for that, and getText then returns an empty string.
     */
    public ItemApplyView(Context context) {
        super(context);
    }

    public ItemApplyView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public ItemApplyView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(
                attr, R.styleable.ItemApplyView, 0, 0);
        // A resource id of 0 means the attribute is absent, and the text is then set to empty
        // below.
        prefixTextResId = a.getResourceId(R.styleable.ItemApplyView_itemPrefixText, 0);
        contentTextResId = a.getResourceId(R.styleable.ItemApplyView_itemContentText, 0);
        // The icon is shown unless the XML sets the attribute to false.
        imgShown = a.getBoolean(R.styleable.ItemApplyView_itemImgShown, true);
        // The TypedArray must be recycled after its values are read.
        a.recycle();

        // Inflated with a null root, so the layout root's own layout_ attributes are dropped and
        // addView gives it FrameLayout's default params.
        View parent = inflate(context, R.layout.item_apply_edit, null);
        prefixView = (TextView) parent.findViewById(R.id.tv_apply_item_prefix);
        contentView = (TextView) parent.findViewById(R.id.tv_apply_item_content);
        iconView = (ImageView) parent.findViewById(R.id.img_apply_item_icon);
        if (imgShown) {
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        // A resource id of 0 would make setText(int) throw a resource-not-found error, so the
        // missing case is mapped to an empty string.
        if (prefixTextResId == 0) {
            prefixView.setText("");
        } else {
            prefixView.setText(prefixTextResId);
        }
        if (contentTextResId == 0) {
            contentView.setText("");
        } else {
            contentView.setText(contentTextResId);
        }
        addView(parent);
    }

    /**
     * A runtime value replaces the XML content text; the prefix is never changed after
     * construction.
     */
    public void setText(String text) {
        if (contentView != null) {
            contentView.setText(text);
        }
    }

    public CharSequence getText() {
        if (contentView != null) {
            return contentView.getText();
        }

        return "";
    }

    /**
     * GONE also gives up the icon's space, so the row is laid out without it.
     */
    public void setIcon(boolean shown) {
        if (shown) {
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }
}
