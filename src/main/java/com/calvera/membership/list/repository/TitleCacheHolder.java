/*
 * Caches title lists per profession id in titleMap, so each profession is fetched at most once per
 * holder after a successful response. A cached list goes straight to the observer. Otherwise the
 * query result passes through TitleCachePutMapper, which stores it under the profession id before
 * the result moves to the main thread.
 */
package com.calvera.membership.list.repository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import android.support.v4.util.ArrayMap;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.base.entity.Title;
import com.calvera.baselibrary.model.base.qo.TitleQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.membership.list.api.ProfessionTitleParsers;
import com.calvera.membership.list.api.TitleUrls;

import java.util.List;

/**
 * 职称缓存
 */

public final class TitleCacheHolder {

    /**
     * 职称列表的map，按key存放
     */
    public ArrayMap<String, List<Title>> titleMap = new ArrayMap<>();

    /**
     * 按执业类型查询职称, 已缓存的直接交给观察者
     */
    public void getTitles(String professionId, BaseDataObserver<List<Title>> observer) {
        List<Title> cached = titleMap.get(professionId);
        // A cached list is delivered synchronously on the calling thread through onNext, with no
        // request made.
        if (cached != null) {
            observer.onNext(cached);
            return;
        }
        TitleQO qo = new TitleQO();
        qo.setProfessionId(professionId);
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        // Until a response has been stored, a second call for the same profession sends its own
        // request.
        PostEngine.getNetPOSTResultObservable(TitleUrls.titleQueryPath, qo)
                .map(new ProfessionTitleParsers.TitleListMapper())
                .map(new TitleCachePutMapper(this, professionId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The list is stored before observeOn, so titleMap is written on the thread the response
     * arrives on. A failed request stores nothing, and the next call queries again.
     */
    public static final class TitleCachePutMapper implements Function {

        private final TitleCacheHolder holder;

        private final String key;

        public TitleCachePutMapper(TitleCacheHolder holder, String key) {
            this.holder = holder;
            this.key = key;
        }

        @Override
        public Object apply(Object data) {
            @SuppressWarnings("unchecked")
            List<Title> titleList = (List<Title>) data;
            // An existing entry for the same profession id is replaced.
            holder.titleMap.put(key, titleList);
            return titleList;
        }
    }

}
