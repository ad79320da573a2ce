/*
 * Hosts TaskFragment, the list of tasks with the user's progress over them. The "taskType" extra
 * (systematic or daily, from the address's query) is handed to the fragment as its argument of the
 * same name; without it every task is listed.
 */
package com.calvera.task.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.calvera.baseresource.base.BaseFragmentActivity;
import com.calvera.task.fragment.TaskFragment;

/**
 * 我的任务
 */
public class TaskListActivity extends BaseFragmentActivity {

    private TaskFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackIcon();
        setTitle("我的任务");
    }

    @Override
    public final Fragment createFragment() {
        if (fragment == null) {
            fragment = new TaskFragment();
            Bundle bundle = new Bundle();
            bundle.putString("taskType", getIntent().getStringExtra("taskType"));
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
