/*
 * Shows a lesson list fragment filtered by the search keywords passed in the intent, with a search
 * icon in the title bar; the icon opens the search screen and closes this one.
 */
package com.calvera.knowledge.market.ui;

import android.content.Intent;
import android.os.Bundle;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.fragment.RepositoryListFragment;

/**
 * 课堂列表页
 */

public class RepositoryListActivity extends BaseActivity {

    /**
     * 搜索关键词
     */
    private String keywords;

    /**
     * 课堂的list页面
     */
    private RepositoryListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repository_list);

        showBackIcon();
        setTitleRes(R.drawable.base_ic_search_light);

        keywords = getIntent().getStringExtra("key");
        // The field is null on every new activity instance, so each onCreate creates a fresh
        // fragment and passes it the keywords under "keywords".
        if (listFragment == null) {
            listFragment = new RepositoryListFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        listFragment.setArguments(bundle);
        // replace swaps out whatever fragment is already in the container, so a recreated activity
        // does not stack a second list.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_knowledge_repository_fragment, listFragment).commit();
    }

    /**
     * 跳到搜索页
     */
    @Override
    protected final void onRightClick() {
        // SearchActivity receives this class and the history key for this list, and this screen
        // then finishes, so it is not left on the back stack under the search screen.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("CLASS_TYPE_KEY", RepositoryListActivity.class);
        intent.putExtra("SP_HISTORY_KEY", "lecture_room_history");
        startActivity(intent);
        RepositoryListActivity.this.finish();
    }
}
