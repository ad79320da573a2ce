/*
 * Shows one group's detail screen by hosting a GroupDetailFragment in the layout container.
 * onCreate resolves the group id from the intent and builds the sort menu and the fragment. It
 * then listens for the fragment's change and delete callbacks in two flags. Those flags decide
 * what the search and menu actions do, and which result code is set when back is pressed.
 */
package com.calvera.group.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.view.OptionMenuPopup;
import com.calvera.group.R;
import com.calvera.group.model.entity.Group;
import com.calvera.group.ui.fragment.GroupDetailFragment;

/**
 * Hosts the group detail fragment.
 */
public class CommonGroupActivity extends BaseSearchActivity {

    GroupDetailFragment detailFragment;

    private String organizationId, groupId;
    private Group group;
    private OptionMenuPopup menu;

    /**
     * Set by the fragment's onGroupChanged callback and read in onBackPressed to choose between
     * RESULT_OK and RESULT_CANCELED.
     */
    boolean contentChanged = false;
    /**
     * Starts at the same code that the first menu option ("最新发布") assigns, so the stored value
     * matches that option before the user picks anything.
     */
    int selectedSortType = 694408;
    /**
     * Set by the fragment's onGroupStateChanged callback; while it is true, both the search action
     * and the sort menu only show a toast.
     */
    boolean groupDeleted = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_detail);

        showBackIcon();

        titleView.getController().getRightText().setText("");
        setTitleRes(R.drawable.ic_menu_collection);

        // 初始化相关数据
        Intent intent = getIntent();
        groupId = intent.getStringExtra("group_id");
        organizationId = intent.getStringExtra("organization_id");
        // A group passed as JSON in group_data takes priority: if it parses with a non-empty id,
        // that id replaces the group_id extra, for example extra "a1" but group id "b2" gives
        // groupId "b2".
        group = JsonUtils.fromJson(intent.getStringExtra("group_data"), Group.class);
        if (group != null && !TextUtils.isEmpty(group.getId())) {
            groupId = group.getId();
        }
        // Without an id there is nothing to show, so the activity closes and returns before the
        // menu and fragment are built.
        if (TextUtils.isEmpty(groupId)) {
            ToastUtils.showToast(this, "未获取到圈子id");
            finish();
            return;
        }

        if (menu == null) {
            menu = new OptionMenuPopup(this,
                    new Integer[]{R.drawable.ic_menu_selector, R.drawable.ic_menu_selector},
                    new String[]{"最新发布", "最后回复"},
                    new String[]{"最新发布", "最后回复"},
                    true,
                    new OptionMenuPopup.OnOptionSelectListener() {
                        @Override
                        public void onOptionSelected(int position) {
                            // Position 0 and position 1 map to two sort codes; any other position
                            // leaves selectedSortType unchanged, but the value is still pushed to
                            // the fragment.
                            if (position == 0) {
                                selectedSortType = 694408;
                            } else if (position == 1) {
                                selectedSortType = 11110535;
                            }
                            detailFragment.loadPage(selectedSortType);
                        }
                    });
        }

        if (detailFragment == null) {
            detailFragment = new GroupDetailFragment();
            Bundle args = new Bundle();
            // The fragment gets the resolved groupId, not the raw extra, and the group
            // re-serialized to JSON from the parsed object.
            args.putString("group_id", groupId);
            args.putString("organization_id", organizationId);
            args.putString("group_data", JsonUtils.toJson(group));
            detailFragment.setArguments(args);
        }
        // Registered outside the null check, so the listener is attached whether or not the
        // fragment was just created.
        detailFragment.setOnActionListener(new GroupDetailFragment.OnActionListener() {
            @Override
            public void onGroupChanged() {
                contentChanged = true;
            }

            @Override
            public void onGroupStateChanged(boolean deleted) {
                groupDeleted = deleted;
            }
        });
        // replace rather than add, so whatever fragment already sits in fragment_group_detail is
        // swapped out for this one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_group_detail, detailFragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isSearchInputEnabled() {
        return false;
    }

    @Override
    protected void onSearch(String keyword) {
    }

    @Override
    protected void onSearchClick() {
        // Here this method opens a post-only search limited to this group: GroupSearchActivity
        // reads type "post" together with group_id and shows only the post tab.
        if (groupDeleted) {
            ToastUtils.showToast(this, "该圈子已被删除");
        } else {
            Intent intent = new Intent(this, GroupSearchActivity.class);
            intent.putExtra("type", "post");
            intent.putExtra("group_id", groupId);
            startActivity(intent);
        }
    }

    @Override
    protected void onRightClick() {
        if (groupDeleted) {
            ToastUtils.showToast(this, "该圈子已被删除");
        } else {
            // The sort popup is anchored to the title view, which onCreate cleared to an empty
            // string.
            menu.showAt(titleView.getController().getRightText());
        }
    }

    @Override
    public void onBackPressed() {
        // to send back response to parent
        if (contentChanged) {
            // The result code is set before it is known whether the activity will finish, so it is
            // already in place when super.onBackPressed closes the activity.
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }

        // first level of handling: hide the post button if exists
        boolean shouldFinish = true;

        // While the fragment's post button view is visible, back only toggles the float menu and
        // keeps the activity open; a later back press, once that view is no longer visible,
        // finishes it.
        if (detailFragment.toPostView.getVisibility() == View.VISIBLE) {
            detailFragment.toggleFloatMenu();
            shouldFinish = false;
        }

        if (shouldFinish) {
            super.onBackPressed();
        }
    }
}
