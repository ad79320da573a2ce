/*
 * Callbacks the presenter uses to drive the home screen: showEntries builds the list and adapter
 * first, then come banners, news at a given row, city name, scrolling and errors.
 */
package com.calvera.home.ui.main.presenter;

import android.view.View;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baseresource.base.helper.ViewAction;
import com.calvera.home.ui.main.recycler.model.BannerItem;

import java.util.List;

/**
 * 首页ui接口
 */

public interface HomeView extends ViewAction {

    void showBanners(List<BannerItem> vos);

    void showNews(List<View> rows, int index);

    void showEntries(View view, List<MainEntry> list);

    void showCityName(String city);

    void scrollToPosition(int position);

    /**
     * 请求失败，显示错误
     *
     */
    void showError(String resultMessage);
}
