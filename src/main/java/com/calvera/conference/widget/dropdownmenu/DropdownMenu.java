/*
 * Implements a dropdown selector as a RelativeLayout that holds a title TextView and a
 * right-aligned FontIcon, with a PopupWindow holding a FixedHeightListView underneath. Tapping the
 * menu toggles the popup: showing it swaps the icon glyph, applies the highlight colour and
 * scrolls back to the saved list position. Dismissing it restores the original glyph and colours.
 * Choosing an item calls the external item listener, copies the adapter's item text into the
 * title, saves the scroll position and closes the popup. All views and listeners are created in
 * initAttributes, which every constructor calls.
 */
package com.calvera.conference.widget.dropdownmenu;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.conference.R;
import com.calvera.conference.widget.dropdownmenu.adapter.api.MenuAdapter;
import com.calvera.conference.widget.dropdownmenu.adapter.impl.StringMenuAdapter;
import com.calvera.conference.widget.dropdownmenu.listener.DropdownItemClickListener;
import com.calvera.conference.widget.dropdownmenu.listview.FixedHeightListView;
import com.calvera.conference.widget.dropdownmenu.widget.DropdownPopupWindow;
import com.calvera.conference.widget.dropdownmenu.widget.FontIcon;

public class DropdownMenu extends RelativeLayout {
    private FixedHeightListView listView;
    private RelativeLayout shadowLayout;
    private TextView titleView;
    private FontIcon iconView;
    private MenuAdapter adapter;
    private DropdownPopupWindow popupWindow;
    private DropdownItemClickListener onItemClickListener;

    /**
     * menu的点击事件
     */
    private OnClickListener clickListener;

    /**
     * 列表第一个可见项的位置
     */
    private int firstVisiblePosition;

    /**
     * true:点击后保存位置 默认为true
     */
    private boolean saveFirstVisiblePosition = true;

    public DropdownMenu(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DropdownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DropdownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DropdownMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Reads the DropdownMenu styleable attributes; a null attrs, from the one-argument
     * constructor, makes every read fall back to its default.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        final int titleColor, iconColor;
        int titleHighLight, titleBgColor, listBgColor;
        Drawable drawableLeft;
        final float drawablepadding;

        TypedArray a = getContext()
                .obtainStyledAttributes(attrs, R.styleable.DropdownMenu);
        // 标题文字
        String titleText = a.getString(R.styleable.DropdownMenu_titleText);

        // A value of 0 means no size was given, and the TextView keeps its default text size.
        int textSize = a.getDimensionPixelSize(R.styleable.DropdownMenu_titleTextSize, 0);
        titleColor = a.getColor(R.styleable.DropdownMenu_titleColor, Color.BLACK);
        titleBgColor = a.getColor(R.styleable.DropdownMenu_titleBgColor, Color.LTGRAY);
        listBgColor = a.getColor(R.styleable.DropdownMenu_listBgColor, 0x00ffffff);
        iconColor = a.getColor(R.styleable.DropdownMenu_iconColor, Color.LTGRAY);
        // White is the default and also acts as the "no highlight" sentinel checked when the popup
        // opens.
        titleHighLight = a.getColor(R.styleable.DropdownMenu_titleHighLight, 0xffffffff);

        //左图标
        drawableLeft = a.getDrawable(R.styleable.DropdownMenu_drawableLeft);
        drawablepadding = a.getDimensionPixelSize(R.styleable.DropdownMenu_drawablePadding, 0);

        // 指示小图标
        iconView = new FontIcon(getContext());
        iconView.setTextColor(iconColor);
        iconView.setGravity(Gravity.CENTER);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        // Recycled only after the last attribute read; everything after this point uses the copied
        // locals.
        a.recycle();

        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(titleBgColor);

        setGravity(Gravity.CENTER);

        // 加载弹出框布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is normally null during construction, so the layout is inflated without a
        // parent and is not attached.
        View popupView = inflater.inflate(R.layout.ddm_popup, (ViewGroup) this.getParent(), false);
        popupWindow = new DropdownPopupWindow(popupView);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // An empty BitmapDrawable background is set so that outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        listView = (FixedHeightListView) popupView.findViewById(R.id.lv_menu);
        listView.setBackgroundColor(listBgColor);
        listView.setDividerHeight(0); //去掉menu的分割线
        // A single empty-string placeholder means the list always has a MenuAdapter, even before
        // setAdapter is called.
        adapter = new StringMenuAdapter(getContext(), R.layout.dropdown_menu_item, new String[]{""});
        listView.setAdapter(adapter);
        shadowLayout = (RelativeLayout) popupView.findViewById(R.id.rl_menu_shadow);
        // The shadow area below the list acts as a tap-to-close region.
        shadowLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // titleView is assigned further down, but this callback only runs after a user click, by
        // which time it exists.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击的回调
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
                // The title is read from the adapter field, so it follows whichever adapter
                // setAdapter last installed.
                titleView.setText(adapter.getItemText(position));
                //保存列表第一个可见项的位置
                if (saveFirstVisiblePosition) {
                    firstVisiblePosition = listView.getFirstVisiblePosition();
                }
                popupWindow.dismiss();
            }
        });

        titleView = new TextView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns the rule on; the same value is used for the
        // icon's rules below.
        params.addRule(CENTER_IN_PARENT, -1);
        titleView.setLayoutParams(params);

        titleView.setText(TextUtils.isEmpty(titleText) ? "<请选择>" : titleText);
        titleView.setTextColor(titleColor);
        titleView.setBackgroundColor(titleBgColor);
        // The large right padding leaves room for the icon that sits over the right edge of the
        // same layout.
        titleView.setPadding(20, 0, 72, 0);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);

        if (textSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        if (null != drawableLeft) {
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            titleView.setCompoundDrawables(drawableLeft, null, null, null);
            titleView.setCompoundDrawablePadding((int) drawablepadding);
        }


        // 设置小图标icon
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT, -1);
        params.addRule(CENTER_VERTICAL, -1);
        iconView.setLayoutParams(params);
        iconView.setPadding(20, 12, 32, 0);
        iconView.setGravity(Gravity.CENTER);
        // This is the idle glyph, and the dismiss listener and the closing branch restore the same
        // value.
        iconView.setText("\ue5c5");

        //布局从右到左为 图标 标题
        addView(titleView);
        addView(iconView);

        // 弹出框消失时恢复样式
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iconView.setText("\ue5c5");
                iconView.setTextColor(iconColor);
                titleView.setTextColor(titleColor);
            }
        });
        //菜单点击事件
        final int color = titleHighLight;
        // Uses super so that this internal toggle listener is installed; external listeners go
        // through addOnClickListener instead.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    // The explicit reset duplicates the dismiss listener so that the styles are
                    // correct at once.
                    popupWindow.dismiss();
                    iconView.setText("\ue5c5");
                    iconView.setTextColor(iconColor);
                    titleView.setTextColor(titleColor);
                } else {
                    //显示弹出框
                    popupWindow.showAsDropDown(DropdownMenu.this);
                    popupWindow.setOutsideTouchable(true);
                    iconView.setText("\ue5c7");

                    if (saveFirstVisiblePosition) {
                        // 超出范围时重置为0
                        if (firstVisiblePosition >= adapter.getCount() && firstVisiblePosition >= 0) {
                            firstVisiblePosition = 0;
                        }
                        listView.setSelection(firstVisiblePosition);
                    }

                    //当没有设置高亮颜色或者将颜色值设置为Color.WHITE默认的时候,不进行高亮处理
                    if (color != Color.WHITE) {
                        iconView.setTextColor(color);
                        titleView.setTextColor(color);
                    }
                }
                // Called on both opening and closing clicks.
                if (null != clickListener) {
                    clickListener.onClick(DropdownMenu.this);
                }
            }
        });
    }

    /**
     * Replaces both the list's adapter and the field used for title text; the saved scroll
     * position is not reset here.
     */
    public void setAdapter(MenuAdapter adapter) {
        listView.setAdapter(this.adapter = adapter);
    }

    public void setOnItemClickListener(DropdownItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSaveFirstVisiblePosition(boolean saveFirstVisiblePosition) {
        this.saveFirstVisiblePosition = saveFirstVisiblePosition;
    }

    /**
     * No range check happens here; an out-of-range value is only reset to 0 when the popup next
     * opens.
     */
    public void setFirstVisiblePosition(int firstVisiblePosition) {
        this.firstVisiblePosition = firstVisiblePosition;
    }

    /**
     * 隐藏下拉菜单
     */
    public final void dismissPopup() {
        // Saves the scroll position before dismissing, in the same way as an item click does.
        if (popupWindow != null) {
            if (saveFirstVisiblePosition) {
                firstVisiblePosition = listView.getFirstVisiblePosition();
            }
            popupWindow.dismiss();
        }
    }

    /**
     * Despite the name, this holds a single listener, and each call replaces the previous one.
     */
    public void addOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public FixedHeightListView getListView() {
        return listView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
