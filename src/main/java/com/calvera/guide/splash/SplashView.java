/*
 * Callbacks the splash presenter drives: guide paging, the loading indicator, the agreement check,
 * messages and entering the app.
 */
package com.calvera.guide.splash;

import android.view.View;

import com.calvera.baseresource.base.helper.ViewAction;

import java.util.List;

/**
 * 欢迎页 View
 */

public interface SplashView extends ViewAction {
    List<View> getGuideViews();

    void showLoading(String message);

    void hideLoading();

    boolean isAgreementAccepted();

    void enterApp();

    void showPage(int pageIndex);

    void showGuide();

    void showMessage(String message);
}
