/*
 * Builds a settings-row widget by inflating the item_account_setting layout into this FrameLayout
 * and filling its left icon, title, secondary title and right icon from ItemView attributes. The
 * right icon falls back to an arrow drawable, and its visibility comes from item_icon_right_show.
 * After construction, the setters change the title, the secondary title and the right icon. Only
 * the constructors that take attributes build the child views; with the one-argument constructor,
 * setTitle and setSecTitle do nothing and the other methods need views that do not exist.
 */
package com.calvera.baseresource.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baseresource.R;

public class ItemView extends FrameLayout {

    /**
     * Resource ids read from attributes; -1 marks an icon as not given.
     */
    private int titleResId;
    private int secTitleResId;
    private int iconResId;
    private int rightIconResId;
    /**
     * Pixel sizes from getDimension, applied with COMPLEX_UNIT_PX so they are not scaled a second
     * time.
     */
    private float titleSize;
    private float secTitleSize;

    private TextView titleView;
    private TextView secTitleView;
    private ImageView rightIconView;

    private boolean rightIconShown = true;

    public ItemView(Context context) {
        super(context);
    }

    public ItemView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read and the array is recycled before any view is inflated; each default
        // below applies when its attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView, 0, 0);

        iconResId = typedArray.getResourceId(R.styleable.ItemView_item_icon, -1);
        rightIconResId = typedArray.getResourceId(R.styleable.ItemView_item_icon_right, -1);
        // A missing icon falls back to the arrow, which is still shown only as this flag says.
        rightIconShown = typedArray.getBoolean(R.styleable.ItemView_item_icon_right_show, true);
        // Missing titles default to the app_name and base_null strings.
        titleResId = typedArray.getResourceId(R.styleable.ItemView_item_title, R.string.app_name);
        secTitleResId = typedArray.getResourceId(R.styleable.ItemView_item_title_second, R.string.base_null);
        titleSize = typedArray.getDimension(R.styleable.ItemView_item_title_size, getResources().getDimension(R.dimen.text_normal_big));
        secTitleSize = typedArray.getDimension(R.styleable.ItemView_item_title_second_size, getResources().getDimension(R.dimen.text_minor_big));
        typedArray.recycle();
        // Inflated without a parent, so the root's layout_ attributes are not applied; addView at
        // the end attaches it with this FrameLayout's default layout params.
        final View view = inflate(context, R.layout.item_account_setting, null);
        ImageView mImgPrefixView = (ImageView) view.findViewById(R.id.img_account_prefix);
        titleView = (TextView) view.findViewById(R.id.tv_account_item_text);
        secTitleView = (TextView) view.findViewById(R.id.tv_account_item_text_sec);
        rightIconView = (ImageView) view.findViewById(R.id.base_img_ic_right);

        //设置图标
        if (iconResId != -1) {
            // With no icon attribute, the prefix image is hidden and cleared.
            mImgPrefixView.setImageResource(iconResId);
            mImgPrefixView.setVisibility(VISIBLE);
        } else {
            mImgPrefixView.setVisibility(GONE);
            mImgPrefixView.setImageBitmap(null);
        }

        //设置右边图标
        if (rightIconResId == -1) {
            // An unset right icon uses the arrow drawable; the visibility flag is applied after
            // the image is set.
            rightIconResId = R.drawable.ic_account_item_arrow;
        }
        rightIconView.setImageResource(rightIconResId);
        setRightIconShow(rightIconShown);
        //设置标题
        titleView.setText(context.getString(titleResId));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        //设置第二标题
        secTitleView.setText(context.getString(secTitleResId));
        secTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secTitleSize);
        addView(view);
    }

    public void setTitle(String value) {
        if (titleView != null) {
            titleView.setText(value);
        }
    }

    /**
     * Null or empty text hides the secondary title; the text is still set, so getSecTitle then
     * returns an empty string.
     */
    public void setSecTitle(String secTitle) {
        if (secTitleView != null) {
            if (TextUtils.isEmpty(secTitle)) {
                secTitleView.setText(secTitle);
                secTitleView.setVisibility(GONE);
            } else {
                secTitleView.setText(secTitle);
                secTitleView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Returns the displayed text, which is the base_null string from construction until a setter
     * changes it.
     */
    public String getSecTitle() {
        return secTitleView.getText().toString();
    }

    /**
     * An id of -1 hides the icon and keeps the old image; any other id shows the icon with the new
     * image.
     */
    public void setIconRightId(int id) {
        rightIconResId = id;
        if (rightIconResId != -1) {
            setRightIconShow(true);
            rightIconView.setImageResource(rightIconResId);
        } else {
            setRightIconShow(false);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the row gives the icon's space back.
     */
    public void setRightIconShow(boolean show) {
        rightIconShown = show;
        if (show) {
            rightIconView.setVisibility(VISIBLE);
        } else {
            rightIconView.setVisibility(GONE);
        }
    }

}
