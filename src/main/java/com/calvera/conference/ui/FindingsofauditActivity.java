/*
 * Shows audit results in a ListView through AuditFindingsAdapter. In onCreate the list is filled
 * with 20 identical LabelItem entries that have fixed text.
 */
package com.calvera.conference.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.conference.R;
import com.calvera.conference.ui.adapter.AuditFindingsAdapter;
import com.calvera.conference.ui.holder.LabelItem;

import java.util.ArrayList;
import java.util.List;

public class FindingsofauditActivity extends BaseActivity {
    private ListView listView;
    private AuditFindingsAdapter adapter;
    private List<LabelItem> findings = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_findingsofaudit);
        initToolbar();
        listView = (ListView) findViewById(R.id.mListView);
        adapter = new AuditFindingsAdapter(this);
        listView.setAdapter(adapter);
        for (int i = 0; i < 20; i++) {
            LabelItem item = new LabelItem("2016年06月25日15:30发起申请","待审核","您所在单位暂无参会名额");
            findings.add(item);
            // The adapter gets the same growing list on each pass, so after the loop it holds all
            // 20 entries.
            adapter.setItems(findings);
        }
    }
}
