/*
 * Defines the detail screen's two sides: a presenter that is just a Loadable with start and stop,
 * and a view that shows a news item, shows messages and closes the page.
 */
package com.calvera.news.ui.detail;

import com.calvera.baseresource.base.store.Loadable;
import com.calvera.baseresource.base.store.ResultCallback;
import com.calvera.news.model.News;

/**
 * 新闻详情契约
 */

public interface NewsDetailContract {
    interface Presenter extends Loadable {

    }

    interface View2 extends ResultCallback<Presenter> {
        /**
         * 展示一个新闻
         */
        void showNews(News news);

        /**
         * 展示消息
         */
        void showMessage(String message);

        /**
         * 关闭页面
         */
        void closePage();
    }
}
