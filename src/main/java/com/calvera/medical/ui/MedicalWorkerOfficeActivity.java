/*
 * Lets the user pick a parent office and then one of its child offices from two lists, and returns
 * both as JSON extras. The starting selection comes from the intent's office JSON; once the office
 * list request succeeds, the parent with a matching id is selected (else the first row), and its
 * children fill the second list with the matching child preselected (else its first row). Tapping
 * a parent rebuilds the child list the same way, while tapping a child only changes selectChild.
 * selectParent and selectChild are shared by both click handlers, the request callback and
 * onRightClick, which sends them back with RESULT_OK.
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
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.medical.R;
import com.calvera.medical.adapter.OfficeMinChildAdapter;
import com.calvera.medical.adapter.OfficeMinParentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科室
 */
public class MedicalWorkerOfficeActivity extends BaseActivity {

    /**
     * 父级科室 列表
     */
    ListView listFather;

    /**
     * 子级科室列表
     */
    ListView listChild;

    /**
     * 父级适配器
     */
    OfficeMinParentAdapter fatherAdapter;

    /**
     * 子级适配器
     */
    OfficeMinChildAdapter childAdapter;

    /**
     * 父级科室数据
     */
    List<AdministrativeOffice> fatherList;

    /**
     * 子级 科室
     */
    List<AdministrativeOffice> childList;

    /**
     * 选择的父级
     */
    AdministrativeOffice selectParent;

    /**
     * 选择的子级
     */
    AdministrativeOffice selectChild;

    /**
     * Reads the incoming selection, wires both lists, and requests the full office tree with child
     * offices.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_activity_filter_office);
        //显示返回按钮
        showBackIcon();
        // 右边的 确定按钮
        setTitleText("确定");
        setTitle("科室");
        Intent intent = getIntent();
        String parentData = intent.getStringExtra("office_parent");
        String officeData = intent.getStringExtra("office_child");
        // Either value may be null when the caller sent no office; later matching then falls back
        // to the first row.
        selectParent = JsonUtils.fromJson(parentData, AdministrativeOffice.class);
        selectChild = JsonUtils.fromJson(officeData, AdministrativeOffice.class);

        new StringBuilder("office parent==").append(JsonUtils.toJson(selectParent));
        new StringBuilder("office child==").append(JsonUtils.toJson(selectChild));

        listFather = ((ListView) findViewById(R.id.list_office_father));
        listChild = ((ListView) findViewById(R.id.list_office_child));
        fatherAdapter = new OfficeMinParentAdapter(this);
        childAdapter = new OfficeMinChildAdapter(this);

        // 父级科室
        listFather.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // fatherList is filled by the request callback, and the parent list only shows
                // rows after that response.
                selectParent = fatherList.get(position);
                listFather.setSelection(position);
                fatherAdapter.setSelectedPosition(position);
                // The children are copied into a new list, so adding the "all" row never changes
                // the parent's own child list.
                if (selectParent != null && selectParent.getChildOffices() != null && selectParent.getChildOffices().size() != 0) {
                    childList = new ArrayList<>(selectParent.getChildOffices());
                } else {
                    childList = new ArrayList<>();
                }
                // A parent with no id, such as the hot row at index 0, gets one extra "all" row
                // that also has no id.
                if (selectParent == null || selectParent.getId() == null) {
                    AdministrativeOffice allOffice = new AdministrativeOffice();
                    allOffice.setName(getString(R.string.label_office_all));
                    childList.add(allOffice);
                }
                childAdapter.setItems(childList);

                // 子级列表
                if (childList.size() > 0) {
                    int selectPosition = 0;
                    for (int i = 0; i < childList.size(); i++) {
                        if (selectChild != null && selectChild.getId() != null
                                && selectChild.getId().equals(childList.get(i).getId())) {
                            selectPosition = i;
                            i = childList.size();
                        }
                    }
                    listChild.setSelection(selectPosition);
                    childAdapter.setSelectedPosition(selectPosition);
                    selectChild = childList.get(selectPosition);
                }
                new StringBuilder("office child list==").append(JsonUtils.toJson(childList));

            }
        });

        // 子级科室
        listChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A child tap only updates the selection; nothing is returned until the confirm
                // button is pressed.
                selectChild = childList.get(position);
                listChild.setSelection(position);
                childAdapter.setSelectedPosition(position);
            }
        });
        listFather.setAdapter(fatherAdapter);
        listChild.setAdapter(childAdapter);
        // Asks for a plain list of offices, each with its child offices filled in.
        AdministrativeOfficeQO qo = new AdministrativeOfficeQO();
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        qo.setFetchChildOffices(true);
        // 加载数据
        PostEngine.requestObject(UrlConstants.administrativeOfficeQueryUrl, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // Only offices with at least one child are kept as parents.
                List<AdministrativeOffice> offices = jsonResultO.getList(AdministrativeOffice.class);
                fatherList = new ArrayList<>();
                if (offices != null) {
                    for (AdministrativeOffice office : offices) {
                        if (office.getChildOffices() != null && office.getChildOffices().size() > 0) {
                            fatherList.add(office);
                        }
                    }
                }
                // The hot row is put first and has no id, so it is the fallback selection, and its
                // child list holds only the "all" row.
                AdministrativeOffice hotOffice = new AdministrativeOffice();
                hotOffice.setName(getString(R.string.label_office_hot));
                fatherList.add(0, hotOffice);
                fatherAdapter.setItems(fatherList);
                if (fatherList.size() > 0) {
                    // 选中科室
                    int selectPosition = 0;
                    // A previous parent with a null id matches nothing, so the hot row at position
                    // 0 is selected.
                    if (selectParent != null) {
                        for (int i = 0; i < fatherList.size(); i++) {
                            if (selectParent.getId() != null && selectParent.getId().equals(fatherList.get(i).getId())) {
                                selectPosition = i;
                                i = fatherList.size();
                            }
                        }
                    }
                    listFather.setSelection(selectPosition);
                    fatherAdapter.setSelectedPosition(selectPosition);
                    // The same child-list building and child matching as in the parent tap handler
                    // are applied to the selected parent.
                    AdministrativeOffice father = fatherList.get(selectPosition);
                    selectParent = father;
                    if (father != null && father.getChildOffices() != null && father.getChildOffices().size() != 0) {
                        childList = new ArrayList<>(father.getChildOffices());
                    } else {
                        childList = new ArrayList<>();
                    }
                    if (father == null || father.getId() == null) {
                        AdministrativeOffice allOffice = new AdministrativeOffice();
                        allOffice.setName(getString(R.string.label_office_all));
                        childList.add(allOffice);
                    }
                    childAdapter.setItems(childList);
                    // 确定选中科室
                    if (childList.size() > 0) {
                        int selectChildPos = 0;
                        for (int i = 0; i < childList.size(); i++) {
                            if (selectChild != null && selectChild.getId() != null
                                    && selectChild.getId().equals(childList.get(i).getId())) {
                                selectChildPos = i;
                                i = childList.size();
                            }
                        }
                        listChild.setSelection(selectChildPos);
                        childAdapter.setSelectedPosition(selectChildPos);
                        selectChild = childList.get(selectChildPos);
                    }
                    new StringBuilder("office child list==").append(JsonUtils.toJson(childList));
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {

            }
        });
    }

    /**
     * Returns the current pair as JSON; if the office list never loaded, these are still the
     * values that came in with the intent.
     */
    @Override
    protected final void onRightClick() {
        Intent intent = new Intent();
        intent.putExtra("office_parent", JsonUtils.toJson(selectParent));
        intent.putExtra("office_child", JsonUtils.toJson(selectChild));
        setResult(RESULT_OK, intent);
        finish();
    }
}
