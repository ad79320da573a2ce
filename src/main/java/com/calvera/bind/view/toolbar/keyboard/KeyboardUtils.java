/*
 * Static helper that asks the input method service to hide the soft keyboard for the window
 * holding a given view.
 */
package com.calvera.bind.view.toolbar.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the context yields no input method manager, nothing is hidden.
        if (null != manager) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
