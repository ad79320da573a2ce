/*
 * Hosts a LessonMainFragment, passing it the keyword and repository id from the intent as fragment
 * arguments. The toolbar's right action and the search action open SearchActivity with this class
 * and a history key, then finish this screen. The search box here is disabled, so onSearch is
 * never the path to a new search.
 */
package com.calvera.knowledge.market.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.fragment.LessonMainFragment;

public class CourseListActivity extends BaseSearchActivity implements View.OnClickListener {

    private LessonMainFragment lessonFragment;
    private String repositoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_lesson_man);
        showBackIcon();

        // keyword is inherited from BaseSearchActivity and is filled from the "key" extra.
        keyword = getIntent().getStringExtra("key");
        repositoryId = getIntent().getStringExtra("repositoryId");
        if (lessonFragment == null) {
            lessonFragment = new LessonMainFragment();
        }
        Bundle bundle = new Bundle();
        // Empty values are not put, so the fragment finds these arguments absent rather than
        // blank.
        if (!TextUtils.isEmpty(repositoryId)) {
            bundle.putString("repository_1_id", repositoryId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            bundle.putString("keywords", keyword);
        }
        lessonFragment.setArguments(bundle);
        // replace removes any fragment already in the container before adding this one.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.fl_knowledge_lesson_main_fragment_container, lessonFragment).
                commit();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected final void onRightClick() {
        onSearchClick();
    }

    /**
     * Left empty because input in this screen is disabled; searching goes through onSearchClick.
     */
    @Override
    protected final void onSearch(String keyword) {
    }

    @Override
    protected final void onSearchClick() {
        // This screen finishes after launching search, so it is not left on the back stack beneath
        // the search screen.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("CLASS_TYPE_KEY", CourseListActivity.class);
        intent.putExtra("SP_HISTORY_KEY", "lesson_history");
        startActivity(intent);
        finish();
    }

    @Override
    protected final boolean isSearchInputEnabled() {
        return false;
    }

}
