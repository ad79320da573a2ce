/*
 * Hosts a TechListFragment under a title read from the launching Intent, falling back to a fixed
 * default title.
 */
package com.calvera.knowledge.alliance.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseFragmentActivity;

/**
 * 技术联盟列表页
 */

public class TechListActivity extends BaseFragmentActivity {
    private TechListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title;
        try {
            // 获取传递参数
            String paramString = getIntent().getStringExtra("entry_data");
            // 获取标题
            title = JsonUtils.fromJson(paramString, MainEntry.class).getName();
        } catch (Exception e) {
            title = "技术联盟";
        }
        setTitle(title);
        showBackIcon();
    }

    /**
     * Repeated calls return the same fragment instance, which is created on the first call.
     */
    @Override
    public final Fragment createFragment() {
        // 首次调用时创建
        if (fragment == null) {
            // 新建一个片段
            fragment = new TechListFragment();
        }
        // 返回一个片段
        return fragment;
    }
}
