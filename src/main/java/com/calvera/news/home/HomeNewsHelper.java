/*
 * Builds the news queries the home screen needs and turns their paginated results into views or
 * plain maps. Each public method is registered under a MethodSlot key string. The query methods
 * fill a NewsQO and post it to NewsApi.queryPath, either returning an Observable or reporting to a
 * NetResponseListener. The view and map builders read a PaginationO list of News from a
 * JSONResultO. The static dateFormat is shared by every call of getNewsViewList.
 */
package com.calvera.news.home;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import blockslot.annotations.MethodSlot;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.fragment.BaseDataPageFragment;
import com.calvera.news.NewsApi;
import com.calvera.news.R;
import com.calvera.news.model.News;
import com.calvera.news.model.NewsQO;
import com.calvera.news.ui.NewsListFragment;
import com.calvera.news.ui.push.PushImagePopup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面信息帮助类
 */
public final class HomeNewsHelper {

    /**
     * Formats last-modified dates as a four-digit year, month and day joined by hyphens.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @MethodSlot("news#checkNewsPushImage")
    public static Observable<JSONResultO> pushNewsObservable() {
        // Requests a single unread push item and fetches only its id and title fields.
        NewsQO pushImageQO = new NewsQO();
        pushImageQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        pushImageQO.setPush(true);
        pushImageQO.setRead(false);
        pushImageQO.setProjectionProperties(new String[]{"id", "title"});
        return PostEngine.getNetPOSTResultObservable(NewsApi.queryPath, pushImageQO);
    }

    @MethodSlot("news#showNewsPushImageWindow")
    public static void showPushNewsWindow(Activity activity, JSONResultO jsonResultO) {

        // Shows the popup only when the result holds a News with a non-empty default push image.
        // The news is attached to the popup after the window is shown.
        News push = jsonResultO.getObject(News.class);
        if (push != null) {
            PushImagePopup pushImagePopup = new PushImagePopup(activity);
            String imgUrl = null;
            // Any failure along this chain, such as a missing push image or spec map, leaves
            // imgUrl null, so no popup appears.
            try {
                imgUrl = push.getPushImage().getSpecImageMap().get("default");
            } catch (Exception e) {

            }

            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoaderManager.getInstance().displayImage(imgUrl, pushImagePopup.pushImage);
                pushImagePopup.showAtLocation(pushImagePopup.rootView, Gravity.CENTER, 0, 0);
                pushImagePopup.news = push;
            }
        }
    }

    @MethodSlot("news#refreshHomeNews")
    public static void refreshHomeNews(NetResponseListener netResponseListener) {
        // Asks for the first ten items of type news with title images, sorted descending, and
        // reports to the listener. homeNewsObservable sends the same query as an Observable.
        NewsQO newsQO_home = new NewsQO();
        newsQO_home.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        newsQO_home.setPageNo(1);
        newsQO_home.setPageSize(10);
        newsQO_home.setFetchTitleImage(true);
        newsQO_home.setOrderBySort(BaseQO.ORDER_DESC);
        newsQO_home.setNewsType("news");
        PostEngine.requestObject(NewsApi.queryPath, newsQO_home, netResponseListener);
    }

    @MethodSlot("news#homeNewsObservable")
    public static Observable<JSONResultO> homeNewsObservable() {
        NewsQO newsQO_home = new NewsQO();
        newsQO_home.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        newsQO_home.setPageNo(1);
        newsQO_home.setPageSize(10);
        newsQO_home.setFetchTitleImage(true);
        newsQO_home.setOrderBySort(BaseQO.ORDER_DESC);
        newsQO_home.setNewsType("news");
        return PostEngine.getNetPOSTResultObservable(NewsApi.queryPath, newsQO_home);
    }

    @MethodSlot("news#refreshHomeNotice")
    public static void refreshHomeNotice(NetResponseListener netResponseListener) {
        // Same query as refreshHomeNews, but for items of type notice.
        NewsQO newsQO_home = new NewsQO();
        newsQO_home.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        newsQO_home.setPageNo(1);
        newsQO_home.setPageSize(10);
        newsQO_home.setFetchTitleImage(true);
        newsQO_home.setOrderBySort(BaseQO.ORDER_DESC);
        newsQO_home.setNewsType("notice");
        PostEngine.requestObject(NewsApi.queryPath, newsQO_home, netResponseListener);
    }

    @MethodSlot("news#getNewsViewList")
    public static List<View> getNewsViewList(Context context, JSONResultO jsonResultO) {
        // Returns null when either argument is null or the page has no list, and an empty list
        // when the page has zero items. Each view carries its news id as its tag.
        List<View> view_list = null;
        if (jsonResultO == null || context == null) {
            return view_list;
        }
        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
        List<News> news_list = paginationO.getList(News.class);
        if (news_list == null) {
            return view_list;
        }
        view_list = new ArrayList<>();
        for (int i = 0; i < news_list.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.news_item_home, null);
            TextView news_tv_title = (TextView) view.findViewById(R.id.news_tv_title);
            TextView news_tv_date = (TextView) view.findViewById(R.id.news_tv_date);
            ImageView news_img = (ImageView) view.findViewById(R.id.news_img);
            TextView liveAddressTV = (TextView) view.findViewById(R.id.news_tv_snippet);
            TextView readNumTV = (TextView) view.findViewById(R.id.news_tv_read_count);
            News news = news_list.get(i);
            news_tv_title.setText(news.getTitle());
            try {
                // A missing or unformattable date is only logged, and the layout's default text
                // stays.
                news_tv_date.setText(dateFormat.format(news.getLastModifyDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // An item without a default title image keeps the layout's image, and the failure
                // is only logged.
                ImageLoaderManager.getInstance().displayImage(news.getTitleImage().getSpecImageMap().get("default"), news_img);
            } catch (Exception e) {
                e.printStackTrace();
            }
            liveAddressTV.setText(news.getSnippet());
            readNumTV.setText("浏览人数:" + news.getReadNum());
            view.setTag(news.getId());
            view_list.add(view);
        }
        return view_list;
    }

    @MethodSlot("news#getNoticeViewList")
    public static List<View> getNoticeViewList(Context context, JSONResultO jsonResultO) {
        // Follows the same null rules as getNewsViewList, but each notice view shows only its
        // title and carries the id as its tag.
        List<View> view_list = null;
        if (jsonResultO == null || context == null) {
            return view_list;
        }
        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
        List<News> news_list = paginationO.getList(News.class);
        if (news_list == null) {
            return view_list;
        }
        view_list = new ArrayList<>();
        for (int i = 0; i < news_list.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.notice_item_home, null);
            TextView news_tv_title = (TextView) view.findViewById(R.id.news_tv_title);
            News news = news_list.get(i);
            news_tv_title.setText(news.getTitle());
            view.setTag(news.getId());
            view_list.add(view);
        }
        return view_list;
    }

    @MethodSlot("news#getNewsInfoList")
    public static List<Map<String, String>> getNewsInfoList(JSONResultO jsonResultO) {
        // Builds one map per item with the keys title, img_url and router_uri. img_url is left out
        // when reading the default title image throws.
        List<Map<String, String>> view_list = null;
        if (jsonResultO == null) {
            return view_list;
        }
        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
        List<News> news_list = paginationO.getList(News.class);
        if (news_list == null) {
            return view_list;
        }
        view_list = new ArrayList<>();
        for (int i = 0; i < news_list.size(); i++) {
            Map<String, String> map = new HashMap<>();
            News news = news_list.get(i);
            map.put("title", news.getTitle());
            try {
                map.put("img_url", news.getTitleImage().getSpecImageMap().get("default"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For id 42 the value is AppRouteUris.NEWS_DETAIL followed by "?news_id=42".
            map.put("router_uri", AppRouteUris.NEWS_DETAIL + "?news_id=" + news.getId());
            view_list.add(map);
        }
        return view_list;
    }

    @MethodSlot("news#getNewsListFragment")
    public static BaseDataPageFragment getNewsListFragment(Bundle arguments) {
        NewsListFragment newsListFragment = new NewsListFragment();
        // A null bundle leaves the fragment without arguments.
        if (arguments != null) {
            newsListFragment.setArguments(arguments);
        }
        return newsListFragment;
    }
}
