/*
 * On each tab change, records the new index in HomeActivity.currentTab and reloads every tab icon,
 * giving the current index its "selected" image and all others their "unselected" image. It relies
 * on tabIcons and navEntries being index-aligned with the tabs, as onCreate builds them.
 */
package com.calvera.home.ui;

import android.widget.ImageView;
import android.widget.TabHost;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.entry.MainEntry;

final class TabChangeListener implements TabHost.OnTabChangeListener {

    final HomeActivity activity;

    TabChangeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onTabChanged(String tabId) {
        activity.currentTab = activity.tabHost.getCurrentTab();
        // Every icon is reloaded, not only the two that change; switching from tab 0 to tab 2 of 4
        // issues four image loads.
        for (int i = 0; i < activity.tabIcons.size(); i++) {
            MainEntry entry = activity.navEntries.get(i);
            ImageView icon = activity.tabIcons.get(i);
            //如果就是当前点击的 设置对应的点击后图片 反之则是未点击的图片
            if (activity.currentTab == i) ImageLoaderManager.getInstance()
                                                            .displayImage(entry.getIconMap().get("selected"),
                                                                          icon);
            else ImageLoaderManager.getInstance().
                    displayImage(entry.getIconMap().get("unselected"),
                                 icon);
        }
    }
}
