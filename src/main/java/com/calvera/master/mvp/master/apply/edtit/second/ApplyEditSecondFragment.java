/*
 * Shows step two of the application form, work information, as a fixed list of seven tappable
 * items and turns it back into an ApplyAuthMasterRecord. The presenter drives it: on resume it
 * calls showRecord, on pause and submit it calls collectRecord, and after a save it calls
 * onSaveSuccess, which hands off to the activity's next-step listener. Each item keeps a display
 * subtitle and a payload, and collectRecord reads the payloads by position. The item order built
 * in showRecord is therefore a contract shared by the click handler, onActivityResult,
 * validateInput and collectRecord. Position 0 holds an organization id, position 4 a Date, and the
 * rest Strings.
 */
package com.calvera.master.mvp.master.apply.edtit.second;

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
import com.calvera.master.model.command.ApplyAuthMasterCommand;
import com.calvera.master.model.entity.ApplyAuthMasterRecord;
import com.calvera.master.model.entity.InheritBaseInfo;
import com.calvera.master.mvp.master.apply.edtit.ApplyEditActivity;
import com.calvera.master.mvp.master.apply.edtit.adapter.SimpleItemAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mrouter.RouterHolder;

/**
 * 申请编辑第二步（工作信息填写）的Fragment
 *  
 */
public class ApplyEditSecondFragment extends IBaseFragment implements ApplyEditSecondContract.View2 {

    private ApplyEditSecondContract.Presenter presenter;

    /**
     * The record currently shown. collectRecord writes into this same instance, so the presenter
     * and this fragment end up holding one shared object.
     */
    private ApplyAuthMasterRecord record;
    /**
     * Day-precision pattern used both to show the practice time and to format dates picked in the
     * dialog.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private IRecyclerView recyclerView;
    private TextView titleView;
    private TextView saveView;
    private TextView nextView;
    /**
     * Captured in onAttach and used as the context for the date dialog and the edit popup.
     */
    private Activity activity;

    private ApplyEditActivity.OnNextStepListener nextStepListener;

    @Override
    public void setPresenter(ApplyEditSecondContract.Presenter presenter) {
        this.presenter = presenter;
    }


    public static ApplyEditSecondFragment newInstance() {
        return new ApplyEditSecondFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.master_fragment_apply_master_edit;
    }

    @Override
    public void initView() {

    }

    private SimpleItemAdapter adapter;

    /**
     * Creates the adapter lazily. showRecord and onActivityResult use the field directly, so this
     * must have run first, as reset does.
     */
    SimpleItemAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SimpleItemAdapter(getContext());
        }
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume lets the presenter show its record again. On pause the presenter keeps a
        // snapshot of the list, so edits made before leaving are restored.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    /**
     * Binds the list and the bottom bar, and installs the click handlers whose cases depend on the
     * item order set in showRecord.
     */
    @Override
    public void reset() {
        recyclerView = (IRecyclerView) findView(R.id.master_list_apply_edit);
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setAdapter(getAdapter());
        titleView = (TextView) findView(R.id.tv_master_apply_edt_title);
        saveView = (TextView) findView(R.id.tv_master_apply_edt_save);
        nextView = (TextView) findView(R.id.tv_master_apply_edt_next);
        titleView.setText("第二步：工作信息填写");
        saveView.setText("保存");
        nextView.setText("下一步");

        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is submitted only when the four required items have values; otherwise
                // validateInput has already shown a toast.
                if (validateInput()) {
                    presenter.submit();
                }
            }
        });

        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, final int position) {
                // Position 0 opens an organization search, position 4 opens a date picker, and
                // every other position opens a free-text editor.
                switch (position) {
                    case 0: {
                        // Request code 2 is the one onActivityResult handles for the chosen
                        // organization.
                        RouterHolder.Router.getInstance().openForResult(ApplyEditSecondFragment.this, AppRouteUris.USER_ORGANIZATION_SEARCH_APPLY, 2);
                        break;
                    }
                    case 4: {
                        new DatePickerDialog2(activity, new DatePickerDialog2.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(Date date) {
                                SimpleItemAdapter.SimpleItem item = getAdapter().getItem(4);
                                // The payload keeps the Date itself for collectRecord's cast,
                                // while the subtitle shows it formatted.
                                item.payload = date;
                                item.subtitle = dateFormat.format(date);
                                getAdapter().replaceItem(4, item);

                            }
                        }).show();
                        break;
                    }
                    default: {
                        Object itemValue = getItemValue(position);
                        // Positions other than 0 and 4 hold String payloads, so the cast holds; a
                        // null payload starts the editor empty.
                        String value = itemValue == null ? "" : (String) itemValue;
                        String title = getAdapter().getItem(position).title;
                        // 截取标题部分型如:身份证号(唯一标识)，那么显示的标题就是身份证号
                        if (title.contains("(")) {
                            title = title.substring(0, title.indexOf("("));
                        } else if (title.contains("（")) {
                            title = title.substring(0, title.indexOf("（"));
                        }
                        EditPopupWindow editPopupWindow = new EditPopupWindow(activity, 281,
                                value, "请输入" + title, new EditPopupWindow.OnConfirmListener() {
                            @Override
                            public void onConfirm(String editStr) {
                                SimpleItemAdapter.SimpleItem item = getAdapter().getItem(position);
                                item.subtitle = editStr;
                                // Subtitle and payload get the same text. validateInput checks
                                // only for null, so any confirmed text, even an empty one, counts
                                // as filled.
                                item.payload = editStr;
                                getAdapter().replaceItem(position, item);
                            }
                        });
                        editPopupWindow.unitName = title;
                        editPopupWindow.show();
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
                // A cancelled search or a result with no data leaves item 0 unchanged.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return;
                }
                // The chosen organization comes back as JSON in the "hospital_data" extra.
                Organization hospital = JsonUtils.fromJson(data.getStringExtra("hospital_data"), Organization.class);
                String orgId = hospital.getId(); // Id
                String orgName = hospital.getName(); // 名字
                // Item 0 changes only when both id and name are non-empty. The id becomes the
                // payload that is submitted, and the name becomes the text shown.
                if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(orgName)) {
                    SimpleItemAdapter.SimpleItem item = getAdapter().getItem(0);
                    item.payload = orgId;
                    item.subtitle = orgName;
                    adapter.replaceItem(0, item);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showRecord(ApplyAuthMasterRecord record) {
        // A null record, or one without base info, is replaced by empty objects, so the list still
        // shows seven blank items.
        if (record == null) {
            record = new ApplyAuthMasterRecord();
        }
        if (record.getBaseInfo() == null) {
            record.setBaseInfo(new InheritBaseInfo());
        }
        // If this is the instance already shown, nothing is rebuilt. That way a resume after the
        // presenter's pause snapshot does not wipe the list.
        if (this.record == record) {
            return;
        }
        this.record = record;
        List<SimpleItemAdapter.SimpleItem> items = new ArrayList<>();
        String date = null;
        Date practiceTime = null;
        // SimpleDateFormat.format throws on a null Date. When no practice time is set, the catch
        // leaves date null and the item blank.
        try {
            practiceTime = record.getBaseInfo().getPracticeTime();
            date = dateFormat.format(practiceTime);
        } catch (Exception e) {
        }
        // This order fixes positions 0–6 as read back by getItemValue in validateInput and
        // collectRecord.
        items.add(createItemWithValue("工作单位", record.getBaseInfo().getHospitalName(), record.getBaseInfo().getHospitalId()));
        items.add(createItem("职称", record.getBaseInfo().getTitleName()));
        items.add(createItem("职务", record.getBaseInfo().getPosition()));
        items.add(createItem("科室", record.getBaseInfo().getOfficeName()));
        // Its payload is the Date, or null; its subtitle is the formatted text.
        items.add(createItemWithValue("执业时间（非必填）", date, practiceTime));
        items.add(createItem("学分卡号（非必填）", record.getBaseInfo().getCreditCardNo()));
        items.add(createItem("医生资格证编号（非必填）", record.getBaseInfo().getCertificateNo()));
        adapter.setItems(items);
    }

    /**
     * Checks the required positions 0–3 in order, toasts the first one that is missing and returns
     * false. Positions 4–6 are optional.
     */
    public boolean validateInput() {
        if (getItemValue(0) == null) {
            showToast("请选择工作单位");
        } else if (getItemValue(1) == null) {
            showToast("请输入职称");
        } else if (getItemValue(2) == null) {
            showToast("请输入职务");
        } else if (getItemValue(3) == null) {
            showToast("请输入科室");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public ApplyAuthMasterRecord collectRecord() {
        // An empty list gives null; the presenter then keeps the record it already has.
        if (getAdapter().items == null || getAdapter().items.size() == 0) {
            return null;
        }
        if (record == null) {
            record = new ApplyAuthMasterRecord();
        }
        // Writes back into the existing record and its base info where present, rather than
        // building a new record each call.
        InheritBaseInfo baseInfo = record.getBaseInfo();
        if (baseInfo == null) {
            baseInfo = new InheritBaseInfo();
        }
        String orgName = getAdapter().getItem(0).subtitle;
        // The hospital id comes from item 0's payload and the shown name from its subtitle, set as
        // a pair in onActivityResult.
        baseInfo.setHospitalId((String) getItemValue(0));
        baseInfo.setHospitalName(orgName);
        baseInfo.setTitleName((String) getItemValue(1));
        baseInfo.setPosition((String) getItemValue(2));
        baseInfo.setOfficeName((String) getItemValue(3));
        baseInfo.setPracticeTime((Date) getItemValue(4));
        baseInfo.setCreditCardNo((String) getItemValue(5));
        baseInfo.setCertificateNo((String) getItemValue(6));
        record.setBaseInfo(baseInfo);
        return record;
    }

    /**
     * Returns the payload at a position. It returns null when the position is past the end of the
     * list or the item is null.
     */
    private Object getItemValue(int position) {
        List<SimpleItemAdapter.SimpleItem> list = getAdapter().items;
        if (list.size() > position && list.get(position) != null) {
            return list.get(position).payload;
        }
        return null;
    }

    @Override
    public void showLoading() {
        showDialog("正在加载,请稍后");
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showToast(String msg) {
        super.showToast((CharSequence) msg);
    }

    private static SimpleItemAdapter.SimpleItem createItem(String title, String subtitle) {
        // The subtitle doubles as the payload, so a field with no value starts null and fails
        // validation when required.
        return new SimpleItemAdapter.SimpleItem(title, subtitle, subtitle);
    }

    private static SimpleItemAdapter.SimpleItem createItemWithValue(String title, String subtitle, Object payload) {
        return new SimpleItemAdapter.SimpleItem(title, subtitle, payload);
    }

    public void setOnNextStepListener(ApplyEditActivity.OnNextStepListener listener) {this.nextStepListener = listener;}


    @Override
    public void onSaveSuccess(ApplyAuthMasterRecord record, ApplyAuthMasterCommand command) {
        if (nextStepListener != null) {
            nextStepListener.onNextStep(record, command);
        }
    }
}
