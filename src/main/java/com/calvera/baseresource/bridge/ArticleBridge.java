/*
 * Fetches the favorite-article list fragment by passing the caller's Bundle to Blockslot under the
 * "article#getFavoriteArticleFragment" key. Any exception, including a failed cast, is silently
 * swallowed and yields null.
 */
package com.calvera.baseresource.bridge;

import android.os.Bundle;

import blockslot.Blockslot;

import com.calvera.baseresource.base.fragment.BaseDataFragment;

/**
 * 资讯模块业务类。
 */
public final class ArticleBridge {

    /**
     * 获取收藏文章列表页面
     */
    public static BaseDataFragment getFavoriteArticleFragment(Bundle args) {
        BaseDataFragment result = null;
        try {
            Object fragment = Blockslot.invokeS("article#getFavoriteArticleFragment", args);
            result = (BaseDataFragment) fragment;
        } catch (Exception e) {
        }
        return result;
    }
}
