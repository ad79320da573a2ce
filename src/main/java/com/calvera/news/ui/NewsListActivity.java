/*
 * Hosts a NewsListFragment, titles the screen from the entry_data extra, and forwards the
 * news_type and entry_data extras to the fragment as its arguments.
 */
package com.calvera.news.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseFragmentActivity;
import com.calvera.news.model.NewsQO;

public class NewsListActivity extends BaseFragmentActivity {

    private NewsListFragment fragment;

    @Override
    protected final Fragment createFragment() {
        // Builds the fragment only once and returns that same instance on later calls; a missing
        // or empty news_type falls back to TYPE_NEWS.
        if (fragment == null) {
            String newsTypes = getIntent().getStringExtra("news_type");
            if (TextUtils.isEmpty(newsTypes)) {
                newsTypes = NewsQO.TYPE_NEWS;
            }
            fragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("news_type", newsTypes);
            bundle.putString("entry_data", getIntent().getStringExtra("entry_data"));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String entryName;
        // Any failure, such as an absent extra or JSON that cannot be read into MainEntry, is
        // caught and the title falls back to the default name.
        try {
            entryName = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class).getName();
        } catch (Exception e) {
            entryName = "新闻";
        }
        setTitle(entryName);
        showFragment();
    }
}
