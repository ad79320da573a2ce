/*
 * Opens the exam home screen with a title taken from the entry that launched it.
 */
package com.calvera.exam.offline.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;

public class ExamMainActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_main);

        MainEntry entry;
        String title;
        // Any exception while reading or parsing "entry_data", or while reading the name from a
        // null entry, falls back to the fixed default title instead of closing the screen.
        try {
            String entryData = getIntent().getStringExtra("entry_data");
            entry = JsonUtils.fromJson(entryData, MainEntry.class);
            title = entry.getName();
        } catch (Exception e) {
            e.printStackTrace();
            title = "在线题库";
        }

        // 设置标题
        setTitle(title);
        showBackIcon();
    }
}
