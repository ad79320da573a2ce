/*
 * Shows the work-information step as a seven-row list. Each row keeps its display text in subtitle
 * and the value to save in payload. Tapping a row opens an organization search, a date picker or a
 * text popup, and each of these writes back into the row. collectRecord() reads the payloads into
 * the record held since showRecord(), and validateInput() gates the next button on the first four
 * rows. onResume and onPause drive the presenter's start and stop, and a successful submit reaches
 * the listener set by setOnNextStepListener().
 */
package com.calvera.master.mvp.apprentice.apply.edtit.second;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.model.organization.entity.Organization;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.baseresource.view.dialog.date.DatePickerDialog2;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.master.R;
import com.calvera.master.base.IBaseFragment;
import com.calvera.master.model.command.ApplyFollowMasterCommand;
import com.calvera.master.model.entity.InheritBaseInfo;
import com.calvera.master.model.entity.SettingUpRelationRecord;
import com.calvera.master.mvp.apprentice.apply.edtit.FollowMasterEditActivity;
import com.calvera.master.mvp.master.apply.edtit.adapter.SimpleItemAdapter;

import mrouter.RouterHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 申请入门修改/完成（第二步：工作信息）
 *
 */

public class ApplyEditSecondFragment extends IBaseFragment implements ApplyEditSecondContract.ApplyEditSecondView {

    /**
     * 列表控件
     */
    private IRecyclerView listView;

    /**
     * 控制
     */
    private ApplyEditSecondContract.ApplyEditSecondPresenter presenter;

    /**
     * Captured in onAttach and used as the host for the date picker and the edit popup.
     */
    private Activity activity;

    private TextView titleView;

    private TextView saveView;

    private TextView nextView;
    /**
     * 入门的相关信息
     */
    private SettingUpRelationRecord record;

    /**
     * Created lazily by getAdapter(), but showRecord and onActivityResult use this field directly,
     * so reset() must have run first to create it.
     */
    private SimpleItemAdapter adapter;

    /**
     * Shared by showRecord and the date picker, so practice time text looks the same however it
     * was set.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static ApplyEditSecondFragment newInstance() {
        return new ApplyEditSecondFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.activity = (Activity) context;
    }

    @Override
    public final void setPresenter(ApplyEditSecondContract.ApplyEditSecondPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.master_fragment_apply_master_edit;
    }

    @Override
    public final void initView() {

    }

    final SimpleItemAdapter getAdapter() {
        if (this.adapter == null) {
            this.adapter = new SimpleItemAdapter(getContext());
        }
        return this.adapter;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starting the presenter on every resume lets it redraw the form from the record saved at
        // the last pause.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.stop();
    }

    @Override
    public final void reset() {
        listView = (IRecyclerView) findView(R.id.master_list_apply_edit);
        // The list is a fixed form, so refresh and load-more are switched off.
        listView.setEnableRefresh(false);
        listView.setEnableLoadMore(false);
        listView.setAdapter(getAdapter());

        this.titleView = (TextView) findView(R.id.tv_master_apply_edt_title);
        this.saveView = (TextView) findView(R.id.tv_master_apply_edt_save);
        this.nextView = (TextView) findView(R.id.tv_master_apply_edt_next);

        this.titleView.setText("第二步：工作信息填写");
        this.saveView.setText("保存");
        this.nextView.setText("下一步");

        // 下一步
        this.nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only sent once the four required rows have values.
                if (validateInput()) {
                    presenter.submit();
                }
            }
        });

        listView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, final int position) {
                // Positions match the row order built in showRecord: 0 is the work unit, 4 is the
                // practice time, and every other row is free text.
                switch (position) {
                    case 0: {
                        // 工作单位
                        RouterHolder.Router.getInstance().openForResult(ApplyEditSecondFragment.this,
                                AppRouteUris.USER_ORGANIZATION_SEARCH_APPLY, 2);
                        break;
                    }
                    case 4: {
                        // 执业时间
                        new DatePickerDialog2(activity, new DatePickerDialog2.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(Date date) {

                                SimpleItemAdapter.SimpleItem item = getAdapter().getItem(4);
                                // The Date itself is kept as payload for collectRecord, while the
                                // subtitle gets the formatted text.
                                item.payload = date;
                                item.subtitle = dateFormat.format(date);
                                getAdapter().replaceItem(4, item);
                            }
                        }).show();

                        break;
                    }
                    default: {
                        String message = (String) getItemValue(position);
                        final String value = message == null ? "" : message;
                        String unitName = getAdapter().getItem(position).title;
                        // The prompt uses the row title up to its first parenthesis, checking
                        // half-width "(" before full-width; for example, "学分卡号（非必填）" becomes
                        // "学分卡号", giving the hint "请输入学分卡号".
                        if (unitName.contains("(")) {
                            unitName = unitName.substring(0, unitName.indexOf("("));
                        } else if (unitName.contains("（")) {
                            unitName = unitName.substring(0, unitName.indexOf("（"));
                        }
                        final EditPopupWindow popupWindow = new EditPopupWindow(activity, 281, value,
                                "请输入" + unitName, new EditPopupWindow.OnConfirmListener() {
                            @Override
                            public void onConfirm(String result) {
                                SimpleItemAdapter.SimpleItem item = getAdapter().getItem(position);
                                item.subtitle = result;
                                // Text rows keep the typed string as both display text and
                                // payload.
                                item.payload = result;
                                getAdapter().replaceItem(position, item);
                            }
                        });
                        popupWindow.unitName = unitName;
                        popupWindow.show();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2: {
                // Only an OK result with data is read; the organization JSON comes from the
                // "hospital_data" extra.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Organization org = JsonUtils.fromJson(data.getStringExtra("hospital_data"), Organization.class);
                    String id = org.getId();
                    String name = org.getName();
                    // Row 0 changes only when the organization has both an id and a name; its
                    // payload takes the id and its subtitle the name.
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                        SimpleItemAdapter.SimpleItem item = getAdapter().getItem(0);
                        item.payload = id;
                        item.subtitle = name;
                        this.adapter.replaceItem(0, item);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void showRecord(SettingUpRelationRecord info) {
        // A null record or base info is replaced by empty ones, so the row values below come out
        // null instead of failing.
        if (info == null) {
            info = new SettingUpRelationRecord();
        }
        if (info.getBaseInfo() == null) {
            info.setBaseInfo(new InheritBaseInfo());
        }
        // Skipping the same instance leaves the rows untouched when the presenter passes back the
        // record that collectRecord returned, so edits are not overwritten on resume.
        if (this.record == info) {
            return;
        }
        this.record = info;

        List<SimpleItemAdapter.SimpleItem> itemList = new ArrayList<>();

        String work = null;
        Date dateValue = null;
        // If reading or formatting the practice time throws, work stays null and the row shows no
        // text.
        try {
            dateValue = info.getBaseInfo().getPracticeTime();
            work = this.dateFormat.format(dateValue);
        } catch (Exception e) {
        }

        // 工作单位
        itemList.add(createItemWithValue("工作单位", info.getBaseInfo().getHospitalName(), info.getBaseInfo().getHospitalId()));
        itemList.add(createItem("职称", info.getBaseInfo().getTitleName()));
        itemList.add(createItem("职务", info.getBaseInfo().getPosition()));
        itemList.add(createItem("科室", info.getBaseInfo().getOfficeName()));
        // Rows 0 and 4 carry a separate payload (hospital id and Date); the other rows use their
        // text as payload.
        itemList.add(createItemWithValue("执业时间（非必填）", work, dateValue));
        itemList.add(createItem("学分卡号（非必填）", info.getBaseInfo().getCreditCardNo()));
        itemList.add(createItem("医生资格证编号（非必填）", info.getBaseInfo().getCertificateNo()));

        this.adapter.setItems(itemList);
    }

    /**
     * 验证
     */
    public final boolean validateInput() {
        // Only the first four rows are required, and a missing value means a null payload; the
        // first missing row stops the check with its own toast.
        if (getItemValue(0) == null) {
            showToast("请选择工作单位");
            return false;
        }

        if (getItemValue(1) == null) {
            showToast("请输入职称");
            return false;
        }

        if (getItemValue(2) == null) {
            showToast("请输入职务");
            return false;
        }

        if (getItemValue(3) == null) {
            showToast("请输入科室");
            return false;
        }

        return true;
    }

    @Override
    public final SettingUpRelationRecord collectRecord() {
        // Returns null before any rows exist, which the presenter treats as no form data.
        if (this.getAdapter().items == null || this.getAdapter().items.size() == 0) {
            return null;
        }
        if (this.record == null) {
            this.record = new SettingUpRelationRecord();
        }
        // Values are written into the record held since showRecord, so the returned object is that
        // same instance, with a new base info attached when it had none.
        InheritBaseInfo baseInfo = this.record.getBaseInfo();
        if (baseInfo == null) {
            baseInfo = new InheritBaseInfo();
        }

        // The work unit name is read from the subtitle because that row's payload holds the id.
        String hospitalName = this.getAdapter().getItem(0).subtitle;
        baseInfo.setHospitalId((String) getItemValue(0));
        baseInfo.setHospitalName(hospitalName);
        baseInfo.setTitleName((String) getItemValue(1));
        baseInfo.setPosition((String) getItemValue(2));
        baseInfo.setOfficeName((String) getItemValue(3));
        baseInfo.setPracticeTime((Date) getItemValue(4));
        baseInfo.setCreditCardNo((String) getItemValue(5));
        baseInfo.setCertificateNo((String) getItemValue(6));

        this.record.setBaseInfo(baseInfo);

        return this.record;
    }

    @Override
    public final void showLoading(String message) {
        showDialog(message);
    }

    @Override
    public final void showError(String error) {
        showToast(error);
    }

    @Override
    public final void dismissLoading() {
        dismissDialog();
    }

    private Object getItemValue(int position) {
        List<SimpleItemAdapter.SimpleItem> items = getAdapter().items;
        // A position past the end of the list, or an empty slot, gives null, the same as a missing
        // value.
        if (items.size() > position && items.get(position) != null) {
            return items.get(position).payload;
        }
        return null;
    }

    private static SimpleItemAdapter.SimpleItem createItem(String title, String subtitle) {
        // The subtitle doubles as payload, so a row without text has a null payload and fails
        // validation.
        return new SimpleItemAdapter.SimpleItem(title, subtitle, subtitle);
    }

    /**
     * 创建一条带有payload的item
     */
    private static SimpleItemAdapter.SimpleItem createItemWithValue(String title, String subtitle, Object payload) {
        return new SimpleItemAdapter.SimpleItem(title, subtitle, payload);
    }

    /**
     * Set by the hosting screen; onNextStep does nothing while it is null.
     */
    private FollowMasterEditActivity.OnNextStepListener on;

    public void setOnNextStepListener(final FollowMasterEditActivity.OnNextStepListener on) {
        this.on = on;
    }

    @Override
    public final void onNextStep(SettingUpRelationRecord info, ApplyFollowMasterCommand command) {
        if (this.on != null) {
            this.on.onNextStep(info, command);
        }
    }
}
