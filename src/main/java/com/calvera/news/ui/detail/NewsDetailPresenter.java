/*
 * Loads one news item by id and passes it to the view, marking it read on the server the first
 * time a load succeeds. The constructor registers the presenter with the view; the view's start
 * call resets its widgets, posts the query and receives the mapped Optional<News> on the Android
 * main thread, and stop is called from the view's teardown.
 */
package com.calvera.news.ui.detail;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.news.NewsApi;
import com.calvera.news.model.News;
import com.calvera.news.model.NewsQO;
import com.calvera.news.model.ReadNewsCommand;
import com.calvera.news.request.NewsQueryMapper;
import com.calvera.news.request.NewsResultMapper;
import com.calvera.news.request.ReadNewsMapper;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class NewsDetailPresenter implements NewsDetailContract.Presenter {
    NewsDetailContract.View2 view;
    String newsId;
    /**
     * Stays true for the presenter's life, so the read command is sent at most once even if start
     * runs again for a recreated view.
     */
    boolean readMarked = false;

    private CompositeDisposable disposables = new CompositeDisposable();

    public NewsDetailPresenter(String newsId, NewsDetailContract.View2 view) {
        this.newsId = newsId;
        this.view = view;
        // The view must be non-null; handing this over is what lets the view call start later.
        this.view.setPresenter(this);
    }

    @Override
    public final void start() {
        // reset runs before the request so the view's widgets exist when showNews arrives.
        view.reset();
        NewsQO qo = new NewsQO();
        qo.setId(newsId);
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        Observable.just(qo).map(new NewsQueryMapper());
        disposables.add(PostEngine.getNetPOSTResultObservable(NewsApi.queryPath, qo)
                .map(new NewsResultMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Optional<News>>() {
                            @Override
                            public final void accept(Optional<News> newsOptional) throws Exception {
                                // An empty Optional shows nothing and sends no read mark.
                                if (newsOptional.isPresent()) {
                                    if (!readMarked) {
                                        // 标记新闻为已读
                                        ReadNewsCommand command = new ReadNewsCommand();
                                        List<String> newsIds = new ArrayList<>();
                                        newsIds.add(newsId);
                                        command.setNewsIds(newsIds);
                                        // The read request's result is not used and it is not
                                        // added to disposables.
                                        PostEngine.getNetPOSTResultObservable(NewsApi.readPath, command)
                                                .map(new ReadNewsMapper())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe(
                                                        new Consumer<Object>() {
                                                            @Override
                                                            public void accept(Object result) throws Exception {
                                                            }
                                                        },
                                                        new Consumer<Throwable>() {
                                                            @Override
                                                            public void accept(Throwable throwable) throws Exception {
                                                                // A failed read mark is dropped.
                                                            }
                                                        });
                                        // Set as soon as the request is sent, not on its success,
                                        // so a failed mark is not retried.
                                        readMarked = true;
                                    }
                                    view.showNews(newsOptional.get());
                                }
                            }
                        }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable throwable) throws Exception {
                                // The page closes only when readMarked is true, meaning an earlier
                                // load already succeeded; a failure on the first load leaves the
                                // page open with the message.
                                view.showMessage(throwable.getMessage());
                                if (readMarked) view.closePage();
                            }
                        }
                )
        );
    }

    @Override
    public final void stop() {
        disposables.clear();
    }
}
