/*
 * Hosts the news detail screen: it supplies one NewsDetailFragment to the base activity, sets the
 * title from the passed entry, and wires a NewsDetailPresenter to that fragment using the news id
 * extra.
 */
package com.calvera.news.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseFragmentActivity;

public class NewsDetailActivity extends BaseFragmentActivity {
    /**
     * Created lazily so repeated calls return the same instance, the one the presenter is attached
     * to.
     */
    private NewsDetailFragment fragment;
    private String newsId;

    @Override
    protected final Fragment createFragment() {
        if (fragment == null) {
            fragment = NewsDetailFragment.newInstance();
        }
        return fragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackIcon();
        Intent intent = getIntent();
        String title = "新闻";
        // Any failure here (missing extra, bad JSON, null entry) keeps the default; an empty name
        // also falls back, and a name "Health" gives "Health详情".
        try {
            MainEntry entry = JsonUtils.fromJson(intent.getStringExtra("entry_data"), MainEntry.class);
            title = entry.getName();
        } catch (Exception e) {
        }
        setTitle((TextUtils.isEmpty(title) ? "新闻" : title) + "详情");
        this.newsId = intent.getStringExtra("news_id");
        if (TextUtils.isEmpty(newsId)) {
            ToastUtils.showToast(this, "无法获取新闻id");
            finish();
            return;
        }
        // Relies on fragment already existing, since the constructor calls setPresenter on it.
        new NewsDetailPresenter(newsId, fragment);
    }
}
