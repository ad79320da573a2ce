/*
 * A TextView that draws its text with the icon.ttf font from the app assets, so characters in that
 * font render as icons. Every constructor loads the font, and both setFontIconColor overloads just
 * set the text color from an int or a ColorStateList.
 */
package com.calvera.conference.widget.dropdownmenu.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * FontIcon
 * Font icon extended view
 */

public class FontIcon extends TextView {

    public FontIcon(Context context) {
        super(context);
        loadIconFont();
    }
    public FontIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadIconFont();
    }

    public FontIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadIconFont();
    }

    private void loadIconFont(){
        // A new Typeface is created from the asset each time a view is constructed.
        Typeface iconFont = Typeface.createFromAsset(getContext().getAssets(), "icon.ttf");
        setTypeface(iconFont);
    }

    /**
     * Font icon color
     * @param color color int
     */
    public void setFontIconColor(int color) {
        setTextColor(color);
    }

    /**
     * Font icon color
     * @param color ColorStateList
     */
    public void setFontIconColor(ColorStateList color) {
        setTextColor(color);
    }
}
