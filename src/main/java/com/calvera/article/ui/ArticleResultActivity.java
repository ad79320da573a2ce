/*
 * Shows article search results in an ArticleListFragment. onCreate reads the entry and the
 * keywords from the intent before calling super.onCreate, so both are already set if the base
 * class asks for the fragment during its own setup.
 */
package com.calvera.article.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvera.article.ui.fragment.ArticleListFragment;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseFragmentActivity;

public class ArticleResultActivity extends BaseFragmentActivity {


    private MainEntry entry;
    private String keywords;
    private ArticleListFragment listFragment;

    @Override
    protected final Fragment createFragment() {
        // The fragment is built once and reused; the entry is passed as JSON, and a null entry or
        // null keywords still go into the bundle.
        if (listFragment == null) {
            listFragment = new ArticleListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("entry_data", JsonUtils.toJson(entry));
            bundle.putString("keywords", keywords);
            listFragment.setArguments(bundle);
        }
        return listFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String entryName;
        try {
            entry = JsonUtils.fromJson(intent.getStringExtra("entry_data"), MainEntry.class);
            entryName = entry.getName();
        } catch (Exception e) {
            e.printStackTrace();
            entryName = "健康资讯";
        }
        keywords = intent.getStringExtra("key");

        super.onCreate(savedInstanceState);
        showBackIcon();
        // The title is the search prefix plus the entry name, replaced by the quoted keywords
        // whenever any were given; for example, key "cold" gives 搜索"cold".
        setTitle("搜索" + entryName);
        if (!TextUtils.isEmpty(keywords))
            setTitle("搜索\"" + keywords + "\"");
    }
}
