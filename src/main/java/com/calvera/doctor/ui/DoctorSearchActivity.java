/*
 * Shows offices as a parent list and a child list for browsing doctors; tapping a child opens the
 * doctor list for that parent and child. One query loads all offices with their children; offices
 * marked removed or without children are left out. showData then puts a hot entry in front and
 * fills the child list for the selected parent. The parent click handler repeats that child-list
 * logic for the tapped row. The search bar does not query here; it opens a separate search screen.
 */
package com.calvera.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.model.hospital.qo.AdministrativeOfficeQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.R;
import com.calvera.doctor.ui.adapter.DocChildOfficeAdapter;
import com.calvera.doctor.ui.adapter.ParentOfficeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询医生 科室选择界面
 */
public class DoctorSearchActivity extends BaseSearchActivity implements View.OnClickListener {

    //data
    int selectedParentIndex;

    /**
     * Both indexes start at 0. selectedChildIndex records the last tapped child and is reset to 0
     * when it would fall past the end of a new child list.
     */
    int selectedChildIndex;
    //view
    ListView parentList;
    private ListView childList;

    /**
     * Null until the query succeeds; after showData it is either empty or starts with the hot
     * entry.
     */
    List<AdministrativeOffice> parentOffices;

    List<AdministrativeOffice> childOffices;

    ParentOfficeAdapter parentAdapter;

    DocChildOfficeAdapter childAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_search);
        showBackIcon();
        setTitleBarVisible(false);

        parentList = (ListView) findViewById(R.id.list_office_father);
        childList = (ListView) findViewById(R.id.list_office_child);

        parentAdapter = new ParentOfficeAdapter(this);
        childAdapter = new DocChildOfficeAdapter(this);

        parentList.setAdapter(parentAdapter);
        childList.setAdapter(childAdapter);

        parentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedParentIndex = position;
                parentList.setSelection(position);
                parentAdapter.setSelectedPosition(position);
                childOffices = new ArrayList<AdministrativeOffice>();
                // Clicks only come from rows on screen, so an empty list here only clears both
                // adapters and resets both indexes.
                if (parentOffices.size() <= 0) {
                    selectedParentIndex = 0;
                    selectedChildIndex = 0;
                    childAdapter.clearItems();
                    parentAdapter.clearItems();
                } else {
                    int parentSelected = position;
                    if (parentOffices.size() > 0) {
                        // A position past the end falls back to 0, the hot entry, instead of
                        // indexing past the list.
                        if (parentSelected >= (parentOffices.size())) {
                            parentSelected = 0;
                        }
                    }
                    parentAdapter.setSelectedPosition(parentSelected);
                    selectedParentIndex = parentSelected;
                    List<AdministrativeOffice> offices = parentOffices.get(parentSelected).getChildOffices();
                    if (offices != null) {
                        childOffices = new ArrayList<>(offices);
                    } else {
                        childOffices = new ArrayList<>();
                    }
                    // Index 0 is the hot entry, whose children are null, so its child list becomes
                    // just the all entry.
                    if (parentSelected == 0) {
                        AdministrativeOffice allOffice = new AdministrativeOffice();
                        allOffice.setName(getString(R.string.label_office_all));
                        childOffices.add(allOffice);
                    }
                    childAdapter.setItems(childOffices);
                    if (childOffices.size() > 0) {
                        if (selectedChildIndex >= childOffices.size()) {
                            selectedChildIndex = 0;
                        }
                    }
                }
            }
        });

        childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected parent and the tapped child go to DoctorListActivity as JSON under
                // office_parent and office_child, the same keys the office picker uses.
                selectedChildIndex = position;
                Intent intent = new Intent(DoctorSearchActivity.this, DoctorListActivity.class);
                intent.putExtra("office_parent", JsonUtils.toJson(parentOffices.get(selectedParentIndex)));
                intent.putExtra("office_child", JsonUtils.toJson(childOffices.get(position)));
                DoctorSearchActivity.this.startActivity(intent);
            }
        });
        //query
        AdministrativeOfficeQO qo = new AdministrativeOfficeQO();
        qo.setFetchChildOffices(true);
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        // Removed offices are excluded on the server, and again on the client in onSuccess.
        qo.setRemove(false);
        new StringBuilder("office qo==").append(JsonUtils.toJson(qo));
        PostEngine.requestObject(DoctorApiPaths.administrativeOfficeQuery, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                //获取所有父、子科室信息
                List<AdministrativeOffice> offices = new ArrayList<>();
                parentOffices = new ArrayList<>();
                offices = jsonResultO.getList(AdministrativeOffice.class);
                if (offices != null) {
                    for (AdministrativeOffice administrativeOffice : offices) {
                        // Keeps offices that are not marked removed and have at least one child;
                        // the hot entry is added later in showData.
                        if (administrativeOffice.getChildOffices() != null && !administrativeOffice.getRemove() && administrativeOffice.getChildOffices().size() > 0) {
                            parentOffices.add(administrativeOffice);
                        }
                    }
                }
                showData();
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {

            }
        });
    }

    /**
     * 显示父科室列表和子科室列表
     */
    private void showData() {
        //父科室　列表第一项增加　　热门科室
        if (parentOffices.size() > 0) {
            // The hot entry is inserted only when at least one real parent survived filtering.
            // Example: parents A, B and C give the list hot, A, B, C. With selectedParentIndex
            // still 0, the child list starts as just the all entry.
            AdministrativeOffice hot = new AdministrativeOffice();
            hot.setName(getString(R.string.label_office_hot));
            parentOffices.add(0, hot);
            parentAdapter.setItems(parentOffices);
            // The stored index is kept when it is still in range, so a later reload would keep the
            // same parent selected.
            int parent = selectedParentIndex;
            if (selectedParentIndex >= parentOffices.size()) {
                parent = 0;
            }
            parentAdapter.setSelectedPosition(parent);
            selectedParentIndex = parent;
            //根据默认index 显示子科室列表
            childOffices = new ArrayList<AdministrativeOffice>();
            if (parentOffices.size() <= 0) {
                selectedParentIndex = 0;
                selectedChildIndex = 0;
                childAdapter.clearItems();
                parentAdapter.clearItems();
            } else {
                int parentSelected = selectedParentIndex;
                if (parentOffices.size() > 0) {
                    if (parentSelected >= (parentOffices.size())) {
                        parentSelected = 0;
                    }
                }
                parentAdapter.setSelectedPosition(parentSelected);
                selectedParentIndex = parentSelected;
                List<AdministrativeOffice> offices = parentOffices.get(parentSelected).getChildOffices();
                if (offices != null) {
                    childOffices = new ArrayList<>(offices);
                } else {
                    childOffices = new ArrayList<>();
                }
                if (parentSelected == 0) {
                    AdministrativeOffice allOffice = new AdministrativeOffice();
                    allOffice.setName(getString(R.string.label_office_all));
                    childOffices.add(allOffice);
                }
                childAdapter.setItems(childOffices);
                if (childOffices.size() > 0) {
                    if (selectedChildIndex >= childOffices.size()) {
                        selectedChildIndex = 0;
                    }
                }
            }
        } else {
            // With no parents both lists are reset to empty, non-null lists so later reads do not
            // find null.
            parentAdapter.clearItems();
            parentOffices = new ArrayList<>();
            childOffices = new ArrayList<>();
        }
    }

    @Override
    protected final boolean isSearchInputEnabled() {
        // Typing into the search input is switched off; searching goes through onSearchClick.
        return false;
    }

    @Override
    protected final void onSearch(String query) {
    }

    @Override
    protected final void onSearchClick() {
        // The extras give SearchActivity a preference key for its history and DoctorListActivity
        // as the class to open with the query.
        Intent search = new Intent(this, SearchActivity.class);
        search.putExtra("SP_HISTORY_KEY", "doctor_search_history");
        search.putExtra("CLASS_TYPE_KEY", DoctorListActivity.class);
        startActivity(search);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }
}
