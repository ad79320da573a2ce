package com.calvera.membership.list.repository;

import io.reactivex.functions.Function;

import android.support.v4.util.ArrayMap;

import com.calvera.baselibrary.model.base.entity.Title;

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
     * Stores each mapped title list in the holder under the given key and passes the same list on
     * unchanged.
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
            // A later result for the same key replaces the earlier list; a null list is stored as
            // given.
            holder.titleMap.put(key, titleList);
            return titleList;
        }
    }

}
