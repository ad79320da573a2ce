/*
 * Holds what the list fragments share: the recycler view, the adapter, and a search keyword that
 * subclasses pass to buildQuery. onCreateView runs createView, then findRecyclerView, then
 * initViews, so the recycler field is set before a subclass sets up its adapter. The keyword is
 * read from the "keywords" argument on attach. It can later change through setKeywords, which
 * calls refresh to reload.
 */
package com.calvera.baseresource.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;

/**
 * 基础 数据 fragment
 *
 * @param <Adapter>
 * @param <T>
 */
public abstract class BaseDataFragment<Adapter, T> extends BaseLogicFragment {
    /**
     * recyclerView
     */
    public IRecyclerView recyclerView;
    /**
     * 适配器
     */
    public Adapter adapter;
    /**
     * 搜索
     */
    protected String keywords;
    /**
     * 回调
     */
    protected OnSavedKeywordsListener savedKeywordsListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //非主体也可以传 callback 接收关键字
        try {
            // If the host context does not implement the listener, the cast fails and the
            // exception is ignored, so the listener keeps its previous value.
            savedKeywordsListener = (OnSavedKeywordsListener) context;
        } catch (Exception e) {//
        }
        //从 angument 构造时 设置 关键字
        Bundle bd = this.getArguments();
        if (null != bd) {
            // An existing keyword is kept when the arguments have no "keywords" entry.
            this.keywords = bd.getString("keywords", this.keywords);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initViews in subclasses uses recyclerView, which must already be
        // found.
        View view = this.createView(inflater);
        this.recyclerView = this.findRecyclerView(view);
        this.initViews();
        return view;
    }


    @NonNull
    protected abstract Adapter createAdapter();

    /**
     * 初始化 信息
     */
    protected abstract void initViews();

    /**
     * 创建视图
     *
     * @param inflater
     */
    protected abstract View createView(LayoutInflater inflater);

    protected abstract IRecyclerView findRecyclerView(View view);

    protected abstract void onItemClick(int position, T item);

    /**
     * @return 当前展示数据的 url
     */
    protected abstract String getUrl();

    /**
     * 构造 请求参数
     *
     * @return
     */
    protected abstract BaseQO buildQuery(String keywords);

    /**
     * 新的关键字
     *
     * @param keywords
     */
    public final void setKeywords(String keywords) {
        // Null or empty input becomes "", so trim below never runs on null.
        if (TextUtils.isEmpty(keywords)) {
            keywords = "";
        }
        // The check uses the untrimmed value, so " a " against a stored "a" still counts as a
        // change and triggers a refresh.
        if (!TextUtils.equals(this.keywords, keywords)) {
            this.keywords = keywords.trim();
            refresh();
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Before onCreateView has run there is no recycler, and this does nothing.
        if (null != recyclerView) {
            recyclerView.refresh();
        }
    }

    /**
     * 处理请求结果
     *
     * @param resultO
     * @return
     */
    protected boolean handleResult(JSONResultO resultO) {
        // Subclasses see every result before the list code handles it; in this document the return
        // value is ignored.
        return false;
    }

    /**
     * 保存关键字
     */
    public static interface OnSavedKeywordsListener {
    }


    /**
     * 设置 全局的 保存关键字回调
     *
     * @param keywordsListener
     */
    public void setOnSavedKeywordsListener(OnSavedKeywordsListener keywordsListener) {
        // Replaces the listener that onAttach may have taken from the host context.
        this.savedKeywordsListener = keywordsListener;
    }


}
