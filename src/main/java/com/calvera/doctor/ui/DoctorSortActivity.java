/*
 * Lets the user choose one of three fixed sort orders and returns it to the caller. The incoming
 * sort string decides which row starts selected; confirming sends the current choice back under
 * the same key.
 */
package com.calvera.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.doctor.R;
import com.calvera.doctor.ui.adapter.SortAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序
 */
public class DoctorSortActivity extends BaseActivity {

    ListView sortList;
    SortAdapter sortAdapter;
    List<String> sortItems;
    String selectedSort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_sort);
        showBackIcon();
        setTitle("排序");
        setTitleText("确定");
        //获取传过来的数据
        Intent intent = getIntent();
        // May be null or any string; only an exact match with one of the options below selects it.
        String sort = intent.getStringExtra("sort");
        selectedSort = sort;
        sortList = (ListView) findViewById(R.id.list_sort);
        sortAdapter = new SortAdapter(this);
        sortList.setAdapter(sortAdapter);
        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedSort = sortItems.get(position);
                sortList.setSelection(position);
                sortAdapter.setSelectedPosition(position);
            }
        });
        // The insertion order sets the row positions, so index 0, the first option, is the
        // default.
        sortItems = new ArrayList<>();
        sortItems.add("智能排序");
        sortItems.add("评价最高");
        sortItems.add("最近回复");
        sortAdapter.setItems(sortItems);
        //默认选择项
        int index = -1;
        // TextUtils.equals handles a null selectedSort. The loop does not stop, so the last equal
        // item would win, but the three options differ. If nothing matches, index falls back to 0.
        for (int i = 0; i < sortItems.size(); i++) {
            String sortStr = sortItems.get(i);
            if (TextUtils.equals(sortStr, selectedSort)) {
                index = i;
            }
        }
        if (index == -1) {
            index = 0;
        }
        sortList.setSelection(index);
        sortAdapter.setSelectedPosition(index);
        // Rewriting selectedSort makes an unmatched or null input return the default option
        // instead of the raw input.
        selectedSort = sortItems.get(index);
    }

    @Override
    protected final void onRightClick() {
        //创建另其返回数据的intent对象
        Intent intent = new Intent();
        // Uses the same sort key as the input extra, so the result can be passed straight back on
        // the next launch.
        intent.putExtra("sort", selectedSort);
        setResult(RESULT_OK, intent);
        finish();
    }
}
