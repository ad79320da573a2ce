/*
 * Lets the user pick a parent office and one of its child offices from two side-by-side lists,
 * then returns both picks as JSON to the caller. The caller's earlier choice arrives as JSON
 * extras and only seeds which rows start selected, matched by id. A single query loads every
 * office with its children. The parent list is built from that result with a synthetic hot entry
 * at the top. Tapping a parent rebuilds the child list and picks a default child. The confirm
 * button on the title bar sends parentOffice and childOffice back under the same extra keys.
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
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.R;
import com.calvera.doctor.ui.adapter.ChildOfficeAdapter;
import com.calvera.doctor.ui.adapter.ParentOfficeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生科室
 */
public class DoctorOfficeActivity extends BaseActivity {

    ListView fatherList;

    ListView childList;

    ParentOfficeAdapter fatherAdapter;

    ChildOfficeAdapter childAdapter;

    /**
     * Stays null until the query succeeds, then holds the hot entry at index 0 followed by every
     * returned office that has at least one child.
     */
    List<AdministrativeOffice> fatherOffices;

    List<AdministrativeOffice> childOffices;

    /**
     * parentOffice and childOffice hold the current selection: first the values read from the
     * extras, then replaced by the default-selection logic and by taps, and finally serialized in
     * onRightClick.
     */
    AdministrativeOffice parentOffice;

    AdministrativeOffice childOffice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_office);
        showBackIcon();
        setTitleText("确定");
        setTitle("科室");
        //获取传过来的数据
        Intent intent = getIntent();
        String parent = intent.getStringExtra("office_parent");
        String child = intent.getStringExtra("office_child");
        // These deserialized offices are used only to find matching ids in the loaded lists; the
        // objects in the lists replace them once a match or default is applied.
        parentOffice = JsonUtils.fromJson(parent, AdministrativeOffice.class);
        childOffice = JsonUtils.fromJson(child, AdministrativeOffice.class);
        new StringBuilder("office parent==").append(JsonUtils.toJson(parentOffice));
        new StringBuilder("office child==").append(JsonUtils.toJson(childOffice));
        //init view
        fatherList = (ListView) findViewById(R.id.list_office_father);
        childList = (ListView) findViewById(R.id.list_office_child);

        fatherAdapter = new ParentOfficeAdapter(this);
        childAdapter = new ChildOfficeAdapter(this);

        fatherList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes fatherOffices directly, so the parent list's rows must stay in
                // the same order as that list.
                parentOffice = fatherOffices.get(position);
                fatherList.setSelection(position);
                fatherAdapter.setSelectedPosition(position);
                // The child list is a new copy, so appending the all entry below leaves the
                // parent's own child list unchanged.
                if (parentOffice == null || parentOffice.getChildOffices() == null || parentOffice.getChildOffices().size() == 0) {
                    childOffices = new ArrayList<>();
                } else {
                    childOffices = new ArrayList<>(parentOffice.getChildOffices());
                }
                //如果是 热门科室或者全部　树形结构添加　全部
                if (parentOffice == null || parentOffice.getId() == null) {
                    AdministrativeOffice office = new AdministrativeOffice();
                    office.setName(getString(R.string.label_office_all));
                    childOffices.add(office);
                }
                childAdapter.setItems(childOffices);
                //设置科室展开
                if (childOffices.size() > 0) {
                    int index = 0;
                    for (int i = 0; i < childOffices.size(); i++) {
                        if ((childOffice != null && childOffice.getId() != null) && (childOffice.getId().equals(childOffices.get(i).getId()))) {
                            index = i;
                            i = childOffices.size();
                        }
                    }
                    childList.setSelection(index);
                    childAdapter.setSelectedPosition(index);
                    childOffice = childOffices.get(index);
                }
                new StringBuilder("office child list==").append(JsonUtils.toJson(childOffices));
            }
        });
        childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                childOffice = childOffices.get(position);
                childList.setSelection(position);
                childAdapter.setSelectedPosition(position);
            }
        });

        fatherList.setAdapter(fatherAdapter);
        childList.setAdapter(childAdapter);

        AdministrativeOfficeQO qo = new AdministrativeOfficeQO();
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        qo.setFetchChildOffices(true);

        // RESULT_TYPE_LIST with fetchChildOffices asks for the whole office list with each
        // office's children nested, which is all this screen needs.
        PostEngine.requestObject(DoctorApiPaths.administrativeOfficeQuery, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                List<AdministrativeOffice> offices = jsonResultO.getList(AdministrativeOffice.class);
                fatherOffices = new ArrayList<>();
                if (offices != null) {
                    for (AdministrativeOffice administrativeOffice : offices) {
                        // Offices without children are dropped, so every real parent row yields a
                        // non-empty child list.
                        if (administrativeOffice.getChildOffices() != null && administrativeOffice.getChildOffices().size() > 0) {
                            fatherOffices.add(administrativeOffice);
                        }
                    }
                }
                AdministrativeOffice hotOffice = new AdministrativeOffice();
                hotOffice.setName(getString(R.string.label_office_hot));
                // Inserted at index 0 after filtering, so it is the fallback default selection.
                fatherOffices.add(0, hotOffice);

                fatherAdapter.setItems(fatherOffices);
                //set default tag 设置应该默认项
                if (fatherOffices.size() > 0) {
                    // Example: if the passed parent's id equals that of fatherOffices[2], index
                    // becomes 2. A null parent, a null id or no match leaves index 0, the hot
                    // entry.
                    int index = 0;
                    if (parentOffice != null) {
                        for (int i = 0; i < fatherOffices.size(); i++) {
                            if ((parentOffice.getId() != null) && (parentOffice.getId().equals(fatherOffices.get(i).getId()))) {
                                index = i;
                                i = fatherOffices.size();
                            }
                        }
                    }
                    fatherList.setSelection(index);
                    fatherAdapter.setSelectedPosition(index);
                    AdministrativeOffice parent = fatherOffices.get(index);
                    parentOffice = parent;
                    // This repeats the click handler's child-list build so the first screen shows
                    // the same children and default child that tapping this parent would.
                    if (parent == null || parent.getChildOffices() == null || parent.getChildOffices().size() == 0) {
                        childOffices = new ArrayList<>();
                    } else {
                        childOffices = new ArrayList<>(parent.getChildOffices());
                    }
                    //如果是 热门科室或者全部　树形结构添加　全部
                    if (parent == null || parent.getId() == null) {
                        AdministrativeOffice office = new AdministrativeOffice();
                        office.setName(getString(R.string.label_office_all));
                        childOffices.add(office);
                    }
                    childAdapter.setItems(childOffices);
                    //设置科室展开
                    if (childOffices.size() > 0) {
                        int selectedIndex = 0;
                        for (int i = 0; i < childOffices.size(); i++) {
                            if ((childOffice != null && childOffice.getId() != null) && (childOffice.getId().equals(childOffices.get(i).getId()))) {
                                selectedIndex = i;
                                i = childOffices.size();
                            }
                        }
                        childList.setSelection(selectedIndex);
                        childAdapter.setSelectedPosition(selectedIndex);
                        childOffice = childOffices.get(selectedIndex);
                    }
                    new StringBuilder("office child list==").append(JsonUtils.toJson(childOffices));
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // On failure the server message is shown and the screen closes without setting a
                // result.
                ToastUtils.showToast(DoctorOfficeActivity.this, jsonResultO.getMessage());
                finish();
            }
        });
    }

    /**
     * The confirm text set in onCreate belongs to this title-bar action. It returns the selections
     * under the same keys the screen reads at start, so the caller can pass them back on its next
     * launch.
     */
    @Override
    protected final void onRightClick() {
        //创建另其返回数据的intent对象
        Intent intent = new Intent();
        intent.putExtra("office_parent", JsonUtils.toJson(parentOffice));
        intent.putExtra("office_child", JsonUtils.toJson(childOffice));
        setResult(RESULT_OK, intent);
        finish();
    }
}
