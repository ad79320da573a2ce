/*
 * Shows the basic-information form as a fixed list of sixteen rows in a SimpleItemAdapter, and
 * keeps each row's value in its item payload. Tapping a row opens a photo, date, gender or text
 * picker that writes the choice back into that row, and the next button validates the rows before
 * asking the presenter to save. The presenter feeds data in through showRecord and reads it back
 * through collectRecord, and both map rows to fields by position. The row order built in
 * showRecord must therefore match the indices used in the click handler, checkInput, collectRecord
 * and setHeadImage. The presenter is started on resume and stopped on pause, and a saved result
 * goes to the listener set by the host activity.
 */
package com.calvera.master.mvp.master.apply.edtit.first;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baseresource.common.activity.PhotoCaptureActivity;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.baseresource.view.dialog.PhotoSelectDialog;
import com.calvera.baseresource.view.dialog.SexSelectDialog;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 申请专家过程记录，基本信息页
 */
public class ApplyEditFirstFragment extends IBaseFragment implements ApplyEditFirstContract.ApplyEditFirstView {

    private IRecyclerView listView;
    SimpleItemAdapter adapter;
    private TextView titleView;
    private TextView saveView;
    private TextView nextView;

    /**
     * Set through setPresenter, and it must be set before onResume: onResume, onPause, the next
     * button and the restore dialog all call it without a null check.
     */
    private ApplyEditFirstContract.ApplyEditFirstPresenter presenter;
    /**
     * Captured in onAttach and used as the context for every dialog and popup opened from a list
     * row.
     */
    private Activity activity;
    /**
     * Optional; while it is null, notifyNextStep drops the saved result.
     */
    private ApplyEditActivity.OnNextStepListener nextStepListener;
    /**
     * Shared by showRecord and both date pickers, so the date rows are formatted the same way
     * whether loaded or picked.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The record last passed to showRecord. collectRecord writes the form values back into this
     * same object, so record fields that this page does not show survive the round trip.
     */
    private ApplyAuthMasterRecord record;

    public ApplyEditFirstFragment() {
    }

    public static ApplyEditFirstFragment newInstance() {
        return new ApplyEditFirstFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.master_fragment_apply_master_edit;
    }

    @Override
    public void initView() {
        // The list holds a fixed set of rows, so refresh and load-more are turned off.
        listView = (IRecyclerView) findView(R.id.master_list_apply_edit);
        listView.setEnableRefresh(false);
        listView.setEnableLoadMore(false);
        listView.setAdapter(getAdapter());

        titleView = (TextView) findView(R.id.tv_master_apply_edt_title);
        saveView = (TextView) findView(R.id.tv_master_apply_edt_save);
        nextView = (TextView) findView(R.id.tv_master_apply_edt_next);
        titleView.setText("第一步：基本信息填写");
        saveView.setText("保存");
        nextView.setText("下一步");

        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save is requested only after every row passes checkInput; the outcome comes back
                // through the view callbacks the presenter calls.
                if (checkInput()) {
                    presenter.save();
                }
            }
        });

        listView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, final int position) {
                if (position == 0) {
                    //设置头像
                    new PhotoSelectDialog(activity, new PhotoSelectDialog.OnPhotoSelectListener() {
                        @Override
                        public void onSelect(int selectIndex) {
                            // Index 0 and index 1 start PhotoCaptureActivity in two different
                            // capture modes, and any other index does nothing; the picked image
                            // comes back through onActivityResult.
                            switch (selectIndex) {
                                case 0:
                                    PhotoCaptureActivity.start(ApplyEditFirstFragment.this, PhotoCaptureActivity.CaptureMode.ZOOM_AFTER_TAKE_PHOTO);
                                    break;
                                case 1:
                                    PhotoCaptureActivity.start(ApplyEditFirstFragment.this, PhotoCaptureActivity.CaptureMode.ZOOM_AFTER_PICTURE_CAPTURE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).showDialog();
                    return;
                }
                if (position == 5) {
                    //选择出生年月
                    new DatePickerDialog2(activity, new DatePickerDialog2.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(Date date) {
                            SimpleItemAdapter.SimpleItem item = getAdapter().getItem(position);
                            // The Date goes into payload for collectRecord, and the yyyy-MM-dd
                            // text goes into subtitle for display; replaceItem then redraws the
                            // row.
                            item.payload = date;
                            item.subtitle = dateFormat.format(date);
                            getAdapter().replaceItem(position, item);
                        }
                    }).show();
                    return;
                }
                if (position == 12) {
                    //选择毕业时间
                    new DatePickerDialog2(activity, new DatePickerDialog2.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(Date date) {
                            SimpleItemAdapter.SimpleItem item = getAdapter().getItem(position);
                            item.payload = date;
                            item.subtitle = dateFormat.format(date);
                            getAdapter().replaceItem(position, item);
                        }
                    }).show();
                    return;
                }
                // This cast is safe only because rows 5 and 12, whose payload is a Date, have
                // already returned above; without those returns it would throw ClassCastException.
                // A null payload becomes an empty starting text.
                String defauText = (String) getItemValue(position);
                if (defauText == null) {
                    defauText = "";
                }
                /*
                 * 编辑item
                 */
                final String title = getAdapter().getItem(position).title;
                // The label used for the hint and the unit is the title cut before the first ASCII
                // or full-width opening parenthesis. For example, a title "Weight(kg)" gives
                // "Weight". The titles built in showRecord have no parenthesis, so they pass
                // through whole.
                String field = title;
                if (field.contains("(")) {
                    field = field.substring(0, field.indexOf("("));
                } else if (field.contains("（")) {
                    field = field.substring(0, field.indexOf("（"));
                }
                // Gender returns here, before any text popup is built.
                if (position == 2) {
                    //选择性别
                    new SexSelectDialog(activity, new SexSelectDialog.OnSexSelectListener() {
                        @Override
                        public void onSelect(int selectIndex) {
                            String result = null;
                            // Only index 0 or index 1 maps to a gender text; any other index
                            // returns and leaves the row unchanged.
                            switch (selectIndex) {
                                case 0:
                                    result = "男";
                                    break;
                                case 1:
                                    result = "女";
                                    break;
                                default:
                                    result = null;
                                    break;
                            }
                            if (result == null) {
                                return;
                            }
                            SimpleItemAdapter.SimpleItem item = ApplyEditFirstFragment.this.adapter.getItem(position);
                            // Payload and subtitle get the same text, so the stored value is
                            // exactly what is shown.
                            item.payload = item.subtitle = result;
                            ApplyEditFirstFragment.this.adapter.replaceItem(position, item);

                        }
                    }).showDialog();
                    return;
                }
                // input type codes understood by EditPopupWindow
                int inputType;
                // Positions 1, 4, 8, 9 and 10 each get their own code, and every other text row
                // falls back to 281.
                switch (position) {
                    case 1:
                        inputType = 273;
                        break;
                    case 8:
                        inputType = 288;
                        break;
                    case 4:
                        inputType = 290;
                        break;
                    case 10:
                        inputType = 291;
                        break;
                    case 9:
                        inputType = 289;
                        break;
                    default:
                        inputType = 281;
                        break;
                }
                // The popup opens with the row's current text and a hint of the prompt plus the
                // label. On confirm, the typed string becomes both subtitle and payload, so
                // confirming an empty box stores an empty string rather than null.
                EditPopupWindow popupWindow = new EditPopupWindow(activity, inputType, defauText, "请输入" + field, new EditPopupWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm(String value) {
                        SimpleItemAdapter.SimpleItem item = getAdapter().getItem(position);
                        item.subtitle = value;
                        item.payload = value;
                        getAdapter().replaceItem(position, item);
                    }
                });
                // The unit name is the same label that is cut from the title above.
                popupWindow.unitName = field;
                popupWindow.show();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setPresenter(ApplyEditFirstContract.ApplyEditFirstPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        // Each resume runs presenter.start, which shows the draft again; each pause runs
        // presenter.stop, which snapshots the form.
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    SimpleItemAdapter getAdapter() {
        // Created on first use and then reused, so the rows and the click handlers work on one
        // instance. The first call needs the fragment attached, because it passes getContext().
        if (adapter == null) {
            adapter = new SimpleItemAdapter(getContext(), false, new int[]{7, 10});
        }
        return adapter;
    }

    @Override
    public void showRecord(ApplyAuthMasterRecord record) {
        if (record == null) {
            record = new ApplyAuthMasterRecord();
        }
        if (record.getBaseInfo() == null) {
            record.setBaseInfo(new InheritBaseInfo());
        }
        if (this.record != record) {
            this.record = record;
        } else {
            return;
        }
        List<SimpleItemAdapter.SimpleItem> items = new ArrayList<>();
        String headUrl = null;
        String headId = null;
        // A missing image map throws here before headId is read. Both values stay null, so the
        // head row shows empty instead of failing.
        try {
            headUrl = record.getBaseInfo().getHeadImageMap().get("default");
            headId = record.getHeadImageId();
        } catch (Exception ex) {

        }
        SimpleItemAdapter.SimpleItem head = new SimpleItemAdapter.SimpleItem("头像", headUrl, SimpleItemAdapter.SimpleItem.ItemType.IMAGE, headId);

        String dateText0 = null;

        Date birthDay = null;
        // A null birthday makes format throw, and the exception is swallowed, so the row gets null
        // text and a null payload; the graduation date below works the same way.
        try {
            birthDay = record.getBaseInfo().getBirthday();
            dateText0 = dateFormat.format(birthDay);
        } catch (Exception ex) {

        }


        String graduateDateText = null;

        Date graduateDate = null;
        try {
            graduateDate = record.getBaseInfo().getGraduateDate();


            graduateDateText = dateFormat.format(graduateDate);
        } catch (Exception ex) {

        }

        // This order defines the positions used by onItemBind, checkInput, collectRecord and
        // setHeadImage, so inserting or moving a row shifts all of them.
        items.add(head);
        // Name and mobile come from the record itself; every other text row comes from its base
        // info.
        items.add(createTextItem("姓名", record.getInitiatorUserName()));
        items.add(createTextItem("性别", record.getBaseInfo().getGender()));
        items.add(createTextItem("民族", record.getBaseInfo().getNation()));
        items.add(createTextItem("身份证号", record.getBaseInfo().getIdCard()));
        // Date rows keep the Date as payload and the formatted text as subtitle, unlike text rows,
        // where both hold the same string.
        items.add(createItem("出生年月", dateText0, birthDay));
        items.add(createTextItem("出生地", record.getBaseInfo().getBirthPlace()));
        items.add(createTextItem("家庭住址", record.getBaseInfo().getHomePlace()));
        items.add(createTextItem("手机号", record.getInitiatorUserMobile()));
        items.add(createTextItem("电子邮箱", record.getBaseInfo().getEmail()));
        items.add(createTextItem("微信号", record.getBaseInfo().getWechat()));
        items.add(createTextItem("毕业学校", record.getBaseInfo().getGraduateSchool()));
        items.add(createItem("毕业时间", graduateDateText, graduateDate));
        items.add(createTextItem("学历", record.getBaseInfo().getEducation()));
        items.add(createTextItem("学位", record.getBaseInfo().getDegree()));
        items.add(createTextItem("专业", record.getBaseInfo().getProfession()));
        adapter.setItems(items);
    }

    /**
     * Checks the rows in display order and stops at the first missing one with a toast naming it.
     * Only a null payload counts as missing, so any confirmed text, even an empty one, passes.
     */
    public boolean checkInput() {
        if (getItemValue(0) == null) {
            showToast("请上传头像");
            return false;
        }
        if (getItemValue(1) == null) {
            showToast("请输入姓名");
            return false;
        }
        if (getItemValue(2) == null) {
            showToast("请输入性别");
            return false;
        }
        if (getItemValue(3) == null) {
            showToast("请输入民族");
            return false;
        }
        if (getItemValue(4) == null) {
            showToast("请输入身份证号");
            return false;
        }
        if (getItemValue(5) == null) {
            showToast("请输入生日");
            return false;
        }
        if (getItemValue(6) == null) {
            showToast("请输入出生地");
            return false;
        }
        if (getItemValue(7) == null) {
            showToast("请输入家庭地址");
            return false;
        }
        if (getItemValue(8) == null) {
            showToast("请输入手机号码");
            return false;
        }
        if (getItemValue(9) == null) {
            showToast("请输入电子邮箱");
            return false;
        }
        if (getItemValue(10) == null) {
            showToast("请输入微信号");
            return false;
        }
        if (getItemValue(11) == null) {
            showToast("请输入毕业学校");
            return false;
        }
        if (getItemValue(12) == null) {
            showToast("请输入毕业时间");
            return false;
        }
        if (getItemValue(13) == null) {
            showToast("请输入学历");
            return false;
        }
        if (getItemValue(14) == null) {
            showToast("请输入学位");
            return false;
        }
        if (getItemValue(15) == null) {
            showToast("请输入专业");
            return false;
        }
        return true;
    }

    @Override
    public ApplyAuthMasterRecord collectRecord() {
        // Returns null while the list is still empty, which the presenter's start treats as
        // nothing to adopt.
        if (getAdapter().items == null || getAdapter().items.size() == 0) {
            return null;
        }
        if (this.record == null) {
            this.record = new ApplyAuthMasterRecord();
        }

        // A missing record or base info is created here, so the returned record is always complete
        // enough for buildCommand.
        InheritBaseInfo baseInfo = this.record.getBaseInfo();
        if (baseInfo == null) {
            baseInfo = new InheritBaseInfo();
        }

        // Row 0's payload is the uploaded image id, not the URL shown in that row.
        this.record.setHeadImageId((String) getItemValue(0));
        // The initiator id is not a form row; it comes from currentUser in the base fragment.
        this.record.setInitiatorUserId(currentUser.getId());
        this.record.setInitiatorUserName((String) getItemValue(1));
        baseInfo.setGender((String) getItemValue(2));
        baseInfo.setNation((String) getItemValue(3));
        baseInfo.setIdCard((String) getItemValue(4));
        // The casts rely on the payload types set by showRecord and the pickers: Date at rows 5
        // and 12, and String everywhere else.
        baseInfo.setBirthday((Date) getItemValue(5));
        baseInfo.setBirthPlace((String) getItemValue(6));
        baseInfo.setHomePlace((String) getItemValue(7));
        this.record.setInitiatorUserMobile((String) getItemValue(8));
        baseInfo.setEmail((String) getItemValue(9));
        baseInfo.setWechat((String) getItemValue(10));
        baseInfo.setGraduateSchool((String) getItemValue(11));
        baseInfo.setGraduateDate((Date) getItemValue(12));
        baseInfo.setEducation((String) getItemValue(13));
        baseInfo.setDegree((String) getItemValue(14));
        baseInfo.setProfession((String) getItemValue(15));
        this.record.setBaseInfo(baseInfo);

        return this.record;
    }

    /**
     * Returns null for a position past the end of the list or for a null slot, so checkInput and
     * collectRecord see a missing value instead of an IndexOutOfBoundsException.
     */
    private Object getItemValue(int position) {
        List<SimpleItemAdapter.SimpleItem> items = getAdapter().items;
        if (items.size() <= position || items.get(position) == null) {
            return null;
        }
        return items.get(position).payload;
    }

    @Override
    public void showLoading(String msg) {
        showDialog(msg);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    private static SimpleItemAdapter.SimpleItem createTextItem(String title, String subTitle) {
        // Text rows use one string as both subtitle and payload, so a null field stays null in
        // both and fails checkInput.
        return new SimpleItemAdapter.SimpleItem(title, subTitle, subTitle);
    }

    private static SimpleItemAdapter.SimpleItem createItem(String title, String subTitle, Object payload) {
        return new SimpleItemAdapter.SimpleItem(title, subTitle, payload);
    }

    @Override
    public void showRestoreDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("您正在填写资料是否继续填写")
                .setPositiveButton("继续填写", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("重新填写", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.reset();
                    }
                })
                .create().show();
    }

    public void setOnNextStepListener(ApplyEditActivity.OnNextStepListener nextStepListener) {
        this.nextStepListener = nextStepListener;
    }

    @Override
    public void notifyNextStep(ApplyAuthMasterRecord collectRecord, ApplyAuthMasterCommand buildCommand) {
        if (nextStepListener != null) {
            nextStepListener.onNextStep(collectRecord, buildCommand);
        }
    }

    @Override
    public void setHeadImage(String url, String id) {
        SimpleItemAdapter.SimpleItem item = getAdapter().getItem(0);
        item.subtitle = url;
        item.payload = id;
        getAdapter().replaceItem(0, item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String imagePath = FilePathUtils.getPath(getContext(), uri);
            File file = new File(imagePath);
            presenter.uploadHeadImage(file);
        }
    }
}
