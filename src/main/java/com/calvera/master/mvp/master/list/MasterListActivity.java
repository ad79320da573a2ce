/*
 * Shows the master list and a separate search-result list in the same container. onCreate adds the
 * normal list, and the search icon opens SearchActivity. A returned keyword goes to the search
 * fragment, which is added on top with a back-stack entry so Back returns to the normal list.
 */
package com.calvera.master.mvp.master.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.master.R;

public class MasterListActivity extends BaseActivity {
    private MasterListFragment listFragment;
    /**
     * Created in search mode, so its filter bar is hidden; it is not added to the container until
     * a search returns.
     */
    private MasterListFragment searchFragment;
    private String keyword;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        setTitle("寻找导师");
        showBackIcon();
        setTitleRes(R.drawable.base_ic_search_light);
        // 正常导师列表显示
        if (null == listFragment) {
            listFragment = MasterListFragment.newInstance(false);
        }
        if (null == searchFragment) {
            searchFragment = MasterListFragment.newInstance(true);
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.base_fragment_container, listFragment)
                .commit();
    }

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        SearchActivity.start(this, "master_list");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 23: // 搜索
                // Only an OK result with data and a non-empty "key" extra runs a search;
                // cancelling leaves the current list showing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    keyword = data.getStringExtra("key");
                    if (!TextUtils.isEmpty(keyword)) {
                        // If the search list is already in the container it is reused; otherwise
                        // it is added over the normal list with a back-stack entry.
                        if (getSupportFragmentManager()
                                .findFragmentById(R.id.base_fragment_container) == searchFragment) {
                            searchFragment.setKeywords(keyword);
                        } else {
                            searchFragment.setKeywords(keyword);
                            getSupportFragmentManager().beginTransaction()
                                    .add(R.id.base_fragment_container, searchFragment)
                                    .addToBackStack(null)
                                    .commit();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Popping first removes the search list when it is on the back stack; only when nothing
        // was popped does Back leave the activity.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
