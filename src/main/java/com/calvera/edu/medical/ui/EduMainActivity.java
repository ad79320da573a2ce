/*
 * Builds the main education screen with a banner, a grid of entries and a news list. initView
 * creates the binding, adapters, click handler and the shared EntryMappers, and initData then
 * configures the banner and both flexbox lists, so initView has to run first. loadData starts
 * three streams, a fixed banner list, entries fetched by POST and news from a deferred supplier,
 * each mapped to view models and delivered on the main thread to an inner observer that fills its
 * view. One MainClickHandler receives banner, entry, news and "more" clicks and routes them to web
 * pages, course screens or router URIs.
 */
package com.calvera.edu.medical.ui;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntryQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.edu.R;
import com.calvera.edu.api.EntryPaths;
import com.calvera.edu.api.MainEntryApi;
import com.calvera.edu.api.NewsApi;
import com.calvera.edu.binding.MainBinding;
import com.calvera.edu.course.ui.EduCourseListActivity;
import com.calvera.edu.course.ui.EduCourseTagActivity;
import com.calvera.edu.medical.mapper.EntryMapper;
import com.calvera.edu.medical.mapper.EntryMappers;
import com.calvera.edu.medical.mapper.NewsMapper;
import com.calvera.edu.medical.model.EntryItem;
import com.calvera.edu.medical.model.MoreItem;
import com.calvera.edu.medical.model.NewsItem;
import com.calvera.edu.medical.ui.adapter.EduMainEntryAdapter;
import com.calvera.edu.medical.ui.adapter.EduMainNewsAdapter;
import com.calvera.edu.tools.WebActivity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import mrouter.RouterHolder;

public class EduMainActivity extends BaseBindToolbarActivity {

    /**
     * Opens the screen with a plain intent and no extras; SchoolCheckObserver calls it with an
     * activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EduMainActivity.class);
        context.startActivity(intent);
    }

    private MainBinding binding;
    private EduMainEntryAdapter entryAdapter;
    private EduMainNewsAdapter newsAdapter;

    /**
     * One instance is shared by the entry and news mappers built in loadData.
     */
    private EntryMappers mapper;

    /**
     * Single handler used as banner delegate, entry and news presenter and the layout's click
     * handler.
     */
    private MainClickHandler clickHandler;
    /**
     * MoreItem has no fields, so binding it passes no data to the layout.
     */
    private MoreItem viewModel;

    @Override
    protected final void initView() {
        viewModel = new MoreItem();
        clickHandler = new MainClickHandler();
        binding = (MainBinding) inflate4(R.layout.edu_medical_activity_edu_main);
        binding.setViewModel(viewModel);
        binding.setClickHandler(clickHandler);
        entryAdapter = new EduMainEntryAdapter();
        newsAdapter = new EduMainNewsAdapter();
        mapper = new EntryMappers();
    }

    @Override
    protected final void initData() {
        super.initData();

        binding.header.banner.setAllowUserScrollable(false); // 是否允许手动滑动切换
        // Autoplay starts off; BannerObserver turns it on only when it gets more than one banner.
        binding.header.banner.setAutoPlayAble(false);
        // Each banner model is a Pair whose first value is a drawable resource id and whose second
        // is the link; each item view is cast to ImageView.
        binding.header.banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public final void fillBannerItem(BGABanner banner, View itemView, Object model /* Pair<ImageRes, Url> */, int position) {
                ((ImageView) itemView).setImageResource((Integer) ((Pair) model).first);
            }
        });
        binding.header.banner.setDelegate(clickHandler);

        entryAdapter.presenter = clickHandler;
        // Row direction with wrapping places entries one after another and starts a new line when
        // a row is full.
        binding.header.recyclerView.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        binding.header.recyclerView.setAdapter(entryAdapter);
        binding.header.recyclerView.setNestedScrollingEnabled(false);

        newsAdapter.presenter = clickHandler;
        binding.newsList.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        FlexboxItemDecoration itemDecoration = new FlexboxItemDecoration(this);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_default_horizontal));
        itemDecoration.a = 1;
        binding.newsList.addItemDecoration(itemDecoration);
        binding.newsList.setAdapter(newsAdapter);
        binding.newsList.setNestedScrollingEnabled(false);
    }

    @Override
    protected final void loadData() {
        // Banner data is a single fixed pair, so the size check in BannerObserver fails and the
        // banner stays static.
        BannerObserver bannerObserver = new BannerObserver();
        Observable.just(Collections.singletonList(new Pair<>(R.drawable.edu_img_main_banner, "http://www.college.example/")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerObserver);

        EntryMappers entryMappers = mapper;
        EntryObserver entryObserver = new EntryObserver();
        MainEntryQO qo = new MainEntryQO();
        // Entry query: position key "two_level_secondly", list result type and order-by-sort set
        // to -1.
        qo.setDefaultPositionKey("two_level_secondly");
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        qo.setOrderBySort(-1);
        // The POST result goes through MainEntryApi's list mapper, which has to yield a List of
        // MainEntry for the cast in EntryMapper; EntryMapper then builds EntryItems that reach
        // EntryObserver on the main thread.
        PostEngine.getNetPOSTResultObservable(EntryPaths.entryQueryPath, qo)
                .map(new MainEntryApi.MainEntryListMapper())
                .map(new EntryMapper(entryMappers))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entryObserver);

        EntryMappers newsMappers = mapper;
        NewsObserver newsObserver = new NewsObserver();
        // defer calls the supplier at subscribe time, so the news request is built only when this
        // chain is subscribed.
        Observable.defer((Callable) new NewsApi.HomeNewsSupplier())
                .map(new NewsApi.NewsListMapper())
                .map(new NewsMapper(newsMappers))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsObserver);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        // Keeps the base toolbar style and only replaces its title.
        ToolbarStyle style = super.createToolbarConfig();
        style.title.set(getString(R.string.eduMedical_main_title));
        return style;
    }

    /**
     * Replaces the news list with each emitted list; data errors become a toast of the error
     * message and the list keeps its old items.
     */
    private final class NewsObserver extends BaseDataObserver {

        @Override
        public final void onNext(Object value) {
            List<NewsItem> newsList = (List<NewsItem>) value;
            newsAdapter.setItems(newsList);
        }

        @Override
        protected final void onDataError(DataException dataException) {
            ToastUtils.showToast(EduMainActivity.this, dataException.getMsg());
        }
    }

    private final class EntryObserver extends BaseDataObserver {

        @Override
        public final void onNext(Object value) {
            List<EntryItem> entryItemList = (List<EntryItem>) value;
            entryAdapter.setItems(entryItemList);
        }

        @Override
        protected final void onDataError(DataException dataException) {
            ToastUtils.showToast(EduMainActivity.this, dataException.getMsg());
        }
    }

    private final class BannerObserver extends BaseDataObserver {

        @Override
        public final void onNext(Object value) {
            List<Pair<Integer, String>> list = (List<Pair<Integer, String>>) value;
            // No tip texts are given for the banner items.
            binding.header.banner.setData(list, null);
            // A null or single-item list leaves autoplay off; with two or more items autoplay is
            // switched on and started while manual swiping stays off.
            if (list != null && list.size() > 1) {
                binding.header.banner.setAllowUserScrollable(false); // 是否允许手动滑动切换
                binding.header.banner.setAutoPlayAble(true);
                binding.header.banner.startAutoPlay();
            }
        }

        @Override
        protected final void onDataError(DataException dataException) {
            ToastUtils.showToast(EduMainActivity.this, dataException.getMsg());
        }
    }

    /**
     * One object serves every click source of the screen, so the adapters, banner and layout share
     * it.
     */
    private final class MainClickHandler implements
            BGABanner.Delegate,
            EntryItem.EntryItemListener,
            NewsItem.NewsItemListener,
            MoreItem.MoreClickListener {

        @Override
        public final void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
            // The clicked model is the Pair from the banner data; its second value is the URL
            // opened in WebActivity.
            Pair<Integer, String> pair = (Pair<Integer, String>) model;
            WebActivity.start(EduMainActivity.this, pair.second);
        }

        @Override
        public final void onMoreClick() {
            RouterHolder.Router.getInstance().navigate(AppRouteUris.NEWS_LIST, null);
        }

        @Override
        public final void onEntryClick(EntryItem entryItem) {
            // Routes by the entry's key; a key matching no case does nothing.
            switch (entryItem.key) {
                case "out_url": {
                    WebActivity.start(EduMainActivity.this, entryItem.parameter);
                    break;
                }
                case "community_health_college": {
                    // Opens the course list of the healthy type, passing the entry name along.
                    EduCourseListActivity.startByType(
                            EduMainActivity.this,
                            EduCourseListActivity.TYPE_HEALTHY,
                            entryItem.name.get()
                    );
                    break;
                }
                case "learning": {
                    RouterHolder.Router.getInstance().navigate("calvera://biz/" + "learning" + "/" + "main", null);
                    break;
                }
                case "professional_ability": {
                    EduCourseTagActivity.start(EduMainActivity.this, entryItem.name.get());
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public final void onNewsClick(NewsItem newsItem) {
            // Appends the news id as the news_id query parameter, e.g. id "42" gives NEWS_DETAIL
            // followed by "?news_id=42"; the id is not encoded.
            RouterHolder.Router.getInstance().navigate(AppRouteUris.NEWS_DETAIL + "?news_id=" + newsItem.id);
        }

    }

}
