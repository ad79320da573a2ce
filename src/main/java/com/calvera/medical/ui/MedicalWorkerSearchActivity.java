/*
 * Shows a two-pane office picker and opens the worker list for the chosen office. The left list
 * holds top-level offices loaded from the server, with a "hot" entry at index 0. The right list
 * holds the children of the selected parent, and tapping a child opens MedicalWorkerListActivity
 * with both offices passed as JSON. onCreate binds the two ListViews to their adapters, installs
 * both click handlers, then posts the office query. Its response fills parentOffices and selects a
 * parent the same way a tap does. parentOffices, childOffices and the two selected indexes are
 * shared by the network callback and both click handlers.
 */
package com.calvera.medical.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.model.hospital.qo.AdministrativeOfficeQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.medical.R;
import com.calvera.medical.adapter.OfficeChildAdapter;
import com.calvera.medical.adapter.OfficeParentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织科室搜索
 */
public class MedicalWorkerSearchActivity extends BaseSearchActivity implements View.OnClickListener {

    /**
     * 父科室列表(第0个为热门)
     */
    List<AdministrativeOffice> parentOffices;
    /**
     * 子科室列表
     */
    List<AdministrativeOffice> childOffices;
    /**
     * 父科室列表
     */
    ListView officeFatherList;
    /**
     * 父科室列表适配器
     */
    OfficeParentAdapter parentAdapter;
    /**
     * 当前父科室在列表中的index
     */
    int selectedParentIndex;
    /**
     * 子科室列表
     */
    private ListView officeChildList;
    /**
     * 子科室列表适配器
     */
    OfficeChildAdapter childAdapter;
    /**
     * 当前子科室在列表中的index
     */
    int selectedChildIndex;

    /**
     * Returning false keeps keyword input off; onCreate also disables the search bar, so onSearch
     * has nothing to handle here.
     */
    @Override
    protected final boolean isSearchInputEnabled() {
        return false;
    }

    //搜索
    @Override
    protected final void onSearch(String keyword) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_activity_search);
        showBackIcon();
        setSearchBarEnabled(false);
        //查找控件
        this.officeFatherList = (ListView) findViewById(R.id.list_office_father);
        this.officeChildList = (ListView) findViewById(R.id.list_office_child);

        this.parentAdapter = new OfficeParentAdapter(this);
        this.childAdapter = new OfficeChildAdapter(this);

        this.officeFatherList.setAdapter(parentAdapter);
        this.officeChildList.setAdapter(childAdapter);

        // On a parent tap, the handler stores and highlights the index, rebuilds childOffices from
        // that office's children and hands them to the child adapter.
        this.officeFatherList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedParentIndex = position;
                officeFatherList.setSelection(position);
                parentAdapter.setSelectedPosition(position);

                AdministrativeOffice selectedOffice = null;
                childOffices = new ArrayList<>();

                int selectedOfficeIndex = position;
                // With no parents loaded, every index resets to 0 and both adapters are cleared,
                // so no child list is shown.
                if (parentOffices.size() <= 0) {//如果父科室集合长度小于等于0，则不显示子科室集合
                    selectedOfficeIndex = 0;
                    selectedParentIndex = selectedOfficeIndex;
                    selectedChildIndex = 0;
                    childAdapter.clearItems();
                    parentAdapter.clearItems();
                } else {
                    // An index past the end falls back to 0, the "hot" entry; for example,
                    // position 5 with 4 parents selects index 0.
                    if (parentOffices.size() > 0 && selectedOfficeIndex >= parentOffices.size()) {
                        selectedOfficeIndex = 0;
                    }
                    parentAdapter.setSelectedPosition(selectedOfficeIndex);//parent listview当前选中position
                    selectedParentIndex = selectedOfficeIndex;

                    selectedOffice = parentOffices.get(selectedOfficeIndex);
                    List<AdministrativeOffice> children = selectedOffice.getChildOffices();
                    if (children != null) {
                        // The children are copied into a new list, so adding the "all" entry below
                        // does not change the office's own child list.
                        childOffices = new ArrayList<>(children);
                    } else {
                        childOffices = new ArrayList<>();
                    }
                    // Only the "hot" parent at index 0 gets a synthetic "all offices" child,
                    // appended after any real children; it has only a name set.
                    if (selectedOfficeIndex == 0) {
                        AdministrativeOffice allOffice = new AdministrativeOffice();
                        allOffice.setName(getString(R.string.label_office_all));
                        childOffices.add(allOffice);
                    }
                    childAdapter.setItems(childOffices);
                    // The child index is only clamped here: 3 with two children becomes 0, and an
                    // empty child list leaves it unchanged.
                    if (childOffices.size() > 0 && selectedChildIndex >= childOffices.size()) {
                        selectedChildIndex = 0;
                    }
                }
            }
        });

        // A child tap sends the currently selected parent and the tapped child as JSON under
        // "office_parent" and "office_child". For the "hot" parent, that child may be the
        // name-only "all" entry.
        this.officeChildList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedChildIndex = position;
                Intent intent = new Intent(MedicalWorkerSearchActivity.this, MedicalWorkerListActivity.class);
                intent.putExtra("office_parent", JsonUtils.toJson(parentOffices.get(selectedParentIndex)));
                intent.putExtra("office_child", JsonUtils.toJson(childOffices.get(position)));
                startActivity(intent);
            }
        });

        //科室
        AdministrativeOfficeQO qo = new AdministrativeOfficeQO();
        // The query asks for each office together with its children, returned as a list, with
        // remove set to false.
        qo.setFetchChildOffices(true);
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        qo.setRemove(false);
        new StringBuilder("office qo==").append(JsonUtils.toJson(qo));
        PostEngine.requestObject(UrlConstants.administrativeOfficeQueryUrl, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                List<AdministrativeOffice> administrativeOffices = new ArrayList<>();
                parentOffices = new ArrayList<>();

                administrativeOffices = resultO.getList(AdministrativeOffice.class);
                if (null != administrativeOffices) {
                    for (AdministrativeOffice administrativeOffice : administrativeOffices) {
                        // Only offices that are not removed and have at least one child become
                        // parents. From server offices A (2 children), B (none) and C (removed),
                        // only A is kept.
                        if (administrativeOffice.getChildOffices() != null && !administrativeOffice.getRemove() && administrativeOffice.getChildOffices().size() > 0) {
                            parentOffices.add(administrativeOffice);
                        }
                    }
                }

                if (parentOffices.size() > 0) {
                    AdministrativeOffice office = new AdministrativeOffice();
                    office.setName(getString(R.string.label_office_hot));
                    // The "hot" placeholder is inserted only when at least one real parent
                    // survived, so real parents always start at index 1.
                    parentOffices.add(0, office);

                    parentAdapter.setItems(parentOffices);

                    // The previous selection is kept across loads (0 on the first load) and reset
                    // to 0 when it no longer fits; for example, 3 with a new size of 2 becomes 0.
                    if (selectedParentIndex >= parentOffices.size()) {
                        selectedParentIndex = 0;
                    }
                    int selectedOfficeIndex = selectedParentIndex;

                    parentAdapter.setSelectedPosition(selectedOfficeIndex);
                    AdministrativeOffice selectedOffice = null;
                    childOffices = new ArrayList<>();
                    if (parentOffices.size() <= 0) {
                        selectedOfficeIndex = 0;
                        selectedParentIndex = selectedOfficeIndex;
                        selectedChildIndex = 0;
                        childAdapter.clearItems();
                        parentAdapter.clearItems();
                    } else {
                        // The steps from here on repeat the parent-tap handler, so the first load
                        // shows the children of the selected parent without a tap.
                        if (parentOffices.size() > 0 && selectedOfficeIndex >= parentOffices.size()) {
                            selectedOfficeIndex = 0;
                        }
                        parentAdapter.setSelectedPosition(selectedOfficeIndex);
                        selectedParentIndex = selectedOfficeIndex;
                        selectedOffice = parentOffices.get(selectedOfficeIndex);
                        List<AdministrativeOffice> children = selectedOffice.getChildOffices();
                        if (children != null) {
                            childOffices = new ArrayList<>(children);
                        } else {
                            childOffices = new ArrayList<>();
                        }
                        if (selectedOfficeIndex == 0) {
                            AdministrativeOffice allOffice = new AdministrativeOffice();
                            allOffice.setName(getString(R.string.label_office_all));
                            childOffices.add(allOffice);
                        }
                        childAdapter.setItems(childOffices);
                        if (childOffices.size() > 0 && selectedChildIndex >= childOffices.size()) {
                            selectedChildIndex = 0;
                        }
                    }
                } else {
                    //加载不到父科室时，去除所有子科室
                    parentAdapter.clearItems();
                    // Both lists are replaced with empty ones, so later reads by the click
                    // handlers don't see an earlier result.
                    parentOffices = new ArrayList<>();
                    childOffices = new ArrayList<>();
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {

            }
        });
    }

    /**
     * 打开搜索页面查询
     */
    @Override
    protected void onSearchClick() {
        // SearchActivity gets the history key "doctor_search_history" and
        // MedicalWorkerListActivity as the class to use for results.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("SP_HISTORY_KEY", "doctor_search_history");
        intent.putExtra("CLASS_TYPE_KEY", MedicalWorkerListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled here; every click only goes to the base class.
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }
}
