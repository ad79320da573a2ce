/*
 * Hosts the exam application list: it titles the screen from the name in the "entry_data" JSON
 * extra and places an ExamJoinListFragment into the page container.
 */
package com.calvera.exam.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.fragment.ExamJoinListFragment;

/**
 * @Description: 考试报名主页面
 */

public class ExamJoinMainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_join_main);

        showBackIcon();
        String name;
        // Any failure here, such as a missing extra or a parsed entry of null, falls back to the
        // default title.
        try {
            MainEntry entry= JsonUtils.fromJson (getIntent().getStringExtra("entry_data"),MainEntry.class);
            name = entry.getName();
        } catch (Exception ex) {
            ex.printStackTrace();
            name="考试报名";
        }
        setTitle(name);

        // The fragment is created only when the field is null, then put into the container with
        // replace.
        if (examListFragment == null) {
            examListFragment = new ExamJoinListFragment();
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace (R.id.fl_exam_offline_join_fragment, examListFragment).commit();
    }

    private ExamJoinListFragment examListFragment;
}
