/*
 * Shows the first step of an apprentice application as a fixed sixteen-row list and lets the user
 * edit each row through a photo picker, a date picker, a sex picker or a text popup. Each row
 * keeps its value in payload and its displayed text in subtitle. showRecord builds the rows from a
 * SettingUpRelationRecord, validateInput requires every payload before presenter.onNextClick runs,
 * and collectRecord copies the payloads back into the record by index. Row order in showRecord
 * must therefore match the indices in the click handler, in validation and in collection. The
 * presenter is started in onResume and stopped in onPause, and a picked photo reaches
 * presenter.uploadHeadImage through onActivityResult.
 */
package com.calvera.master.mvp.apprentice.apply.edtit.first;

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
import com.calvera.master.model.command.ApplyFollowMasterCommand;
import com.calvera.master.model.entity.InheritBaseInfo;
import com.calvera.master.model.entity.SettingUpRelationRecord;
import com.calvera.master.mvp.apprentice.apply.edtit.FollowMasterEditActivity;
import com.calvera.master.mvp.master.apply.edtit.adapter.SimpleItemAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ApplyEditFirstFragment extends IBaseFragment
        implements ApplyEditFirstContract.ApplyEditFirstView {

    private IRecyclerView recyclerView;
    private TextView titleView, saveView, nextView;
    SimpleItemAdapter adapter;

    private Activity activity;

    /**
     * Shared day-level format, used both to show stored dates and to label dates picked in the
     * dialogs, so both show the same yyyy-MM-dd text.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private ApplyEditFirstContract.ApplyEditFirstPresenter presenter;

    @Override
    public final void setPresenter(ApplyEditFirstContract.ApplyEditFirstPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, otherwise a ClassCastException is
        // thrown; the activity is used as the owner of every dialog and popup.
        this.activity = (Activity) context;
    }

    public static ApplyEditFirstFragment newInstance() {
        return new ApplyEditFirstFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.master_fragment_apply_master_edit;
    }

    @Override
    public final void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is used without a null check, so setPresenter must be called before the
        // fragment first resumes.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    /**
     * Creates the adapter lazily on first use and returns the same instance afterwards, so
     * setItems, item edits and getItemValue all work on one list.
     */
    final SimpleItemAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SimpleItemAdapter(getContext(), false, new int[]{7, 10});
        }
        return adapter;
    }

    @Override
    public final void initData() {
        recyclerView = (IRecyclerView) findView(R.id.master_list_apply_edit);

        // The list is a fixed form and not a paged feed, so pull-to-refresh and load-more are
        // turned off.
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setAdapter(getAdapter());

        titleView = (TextView) findView(R.id.tv_master_apply_edt_title);
        saveView = (TextView) findView(R.id.tv_master_apply_edt_save);
        nextView = (TextView) findView(R.id.tv_master_apply_edt_next);

        titleView.setText("第一步：基本信息填写");
        saveView.setText("保存");
        nextView.setText("下一步");

        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed validation shows a toast for the first missing field and never reaches
                // the presenter.
                if (validateInput()) {
                    presenter.onNextClick();
                }
            }
        });

        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, final int position) {
                String value;
                String title;
                // Row index chooses the editor: 0 opens the photo source dialog, 5 and 12 open
                // date pickers, and every other row goes through the default branch. These indices
                // match the order of rows built in showRecord.
                switch (position) {
                    case 0: {
                        PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(activity, new PhotoSelectDialog.OnPhotoSelectListener() {
                            @Override
                            public void onSelect(int which) {
                                // Choice 0 takes a new photo and choice 1 picks an existing
                                // picture; any other choice does nothing. The chosen image comes
                                // back through onActivityResult.
                                switch (which) {
                                    case 0:
                                        PhotoCaptureActivity.start(ApplyEditFirstFragment.this, PhotoCaptureActivity.CaptureMode.ZOOM_AFTER_TAKE_PHOTO);
                                        break;
                                    case 1:
                                        PhotoCaptureActivity.start(ApplyEditFirstFragment.this, PhotoCaptureActivity.CaptureMode.ZOOM_AFTER_PICTURE_CAPTURE);
                                        break;
                                }
                            }
                        });
                        photoSelectDialog.showDialog();
                        break;
                    }
                    case 5: {
                        DatePickerDialog2 datePickerDialog = new DatePickerDialog2(activity, new DatePickerDialog2.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(Date date) {
                                // The payload keeps the Date itself, because collectRecord casts
                                // rows 5 and 12 to Date, while the subtitle only holds the
                                // formatted text.
                                SimpleItemAdapter.SimpleItem item = getAdapter().getItem(5);
                                item.payload = date;
                                item.subtitle = dateFormat.format(date);
                                getAdapter().replaceItem(5, item);
                            }
                        });
                        datePickerDialog.show();
                        break;
                    }
                    case 12: {
                        DatePickerDialog2 datePickerDialog = new DatePickerDialog2(activity, new DatePickerDialog2.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(Date date) {
                                SimpleItemAdapter.SimpleItem item = getAdapter().getItem(12);
                                item.payload = date;
                                item.subtitle = dateFormat.format(date);
                                getAdapter().replaceItem(12, item);
                            }
                        });
                        datePickerDialog.show();
                        break;
                    }
                    default: {
                        // Rows reaching this branch hold String payloads, so the cast holds; a
                        // null value becomes an empty string, so the popup opens blank.
                        value = (String) getItemValue(position);
                        if (value == null) {
                            value = "";
                        }
                        // Cuts any bracketed suffix, in ASCII or full-width form, from the title
                        // used in the hint and unit name; for example a title "学位（必填）" becomes
                        // "学位".
                        title = getAdapter().getItem(position).title;
                        if (title.contains("(")) {
                            title = title.substring(0, title.indexOf("("));
                        } else if (title.contains("（")) {
                            title = title.substring(0, title.indexOf("（"));
                        }
                        // input type code passed to the edit popup
                        int inputStyle = 281;
                        // Rows 1, 4, 8, 9 and 10 get their own input type codes and the rest keep
                        // the default. Row 2 leaves the switch with a return, so no text popup is
                        // shown for it.
                        switch (position) {
                            case 1:
                                inputStyle = 273;
                                break;
                            case 2: {
                                SexSelectDialog sexSelectDialog = new SexSelectDialog(activity, new SexSelectDialog.OnSexSelectListener() {
                                    @Override
                                    public void onSelect(int which) {
                                        String sex;
                                        switch (which) {
                                            case 0:
                                                sex = "男";
                                                break;
                                            case 1:
                                                sex = "女";
                                                break;
                                            default:
                                                // A choice other than the two options leaves the row
                                                // unchanged.
                                                return;
                                        }
                                        SimpleItemAdapter.SimpleItem item = ApplyEditFirstFragment.this.adapter.getItem(position);
                                        item.subtitle = sex;
                                        // The payload is set to the shown text, so collectRecord
                                        // stores the same "男" or "女" string as the gender.
                                        item.payload = item.subtitle;
                                        ApplyEditFirstFragment.this.adapter.replaceItem(position, item);
                                    }
                                });
                                sexSelectDialog.showDialog();
                                return;
                            }
                            case 4:
                                inputStyle = 290;
                                break;
                            case 10:
                                inputStyle = 291;
                                break;
                            case 8:
                                inputStyle = 288;
                                break;
                            case 9:
                                inputStyle = 289;
                                break;
                        }
                        // The popup opens prefilled with the current value. On confirm the entered
                        // text is written to both subtitle and payload. An empty confirmation
                        // therefore stores an empty string, which validateInput accepts because it
                        // only checks for null.
                        EditPopupWindow window = new EditPopupWindow(activity, inputStyle, value, "请输入" + title, new EditPopupWindow.OnConfirmListener() {
                            @Override
                            public void onConfirm(String etInput) {
                                SimpleItemAdapter.SimpleItem item = getAdapter().getItem(position);
                                item.subtitle = etInput;
                                item.payload = etInput;
                                getAdapter().replaceItem(position, item);
                            }
                        });
                        window.unitName = title;
                        window.show();
                    }
                }
            }
        });

    }

    @Override
    public final void showRecord(SettingUpRelationRecord record) {
        // A null record, or a record without base info, is replaced by empty objects, so the
        // getters below can be called without null checks.
        if (record == null) {
            record = new SettingUpRelationRecord();
        }
        if (record.getBaseInfo() == null) {
            record.setBaseInfo(new InheritBaseInfo());
        }
        // The list is rebuilt only when a different record object arrives. Passing the same
        // instance again, for example when the presenter reloads on resume, keeps the edits
        // already made in the rows.
        if (this.record != record) {
            this.record = record;

            List<SimpleItemAdapter.SimpleItem> list = new ArrayList<>();

            String headImage = null;
            String headImageId = null;
            // A head-image lookup that fails, for example on a missing image map, is swallowed and
            // leaves the image row empty.
            try {
                headImage = record.getBaseInfo().getHeadImageMap().get("default");
                headImageId = record.getHeadImageId();
            } catch (Exception e) {
                //do nothing.
            }

            Date birth = record.getBaseInfo().getBirthday();
            String birthday = null;
            // Formatting a missing date throws; the catch leaves the subtitle null, and the
            // payload passed below stays null too.
            try {
                birthday = dateFormat.format(birth);
            } catch (Exception e) {
            }

            Date graduate = record.getBaseInfo().getGraduateDate();
            String graduateDate = null;
            try {
                graduateDate = dateFormat.format(graduate);
            } catch (Exception e) {
            }

            // Row 0 shows the image location but carries the image id as its payload, and that id
            // is what validation and collection read.
            list.add(new SimpleItemAdapter.SimpleItem("头像", headImage, SimpleItemAdapter.SimpleItem.ItemType.IMAGE, headImageId));
            list.add(createTextItem("姓名", record.getApprenticeUserName()));
            list.add(createTextItem("性别", record.getBaseInfo().getGender()));
            list.add(createTextItem("民族", record.getBaseInfo().getNation()));
            list.add(createTextItem("身份证号", record.getBaseInfo().getIdCard()));
            list.add(createItem("出生年月", birthday, birth));
            list.add(createTextItem("出生地", record.getBaseInfo().getBirthPlace()));
            list.add(createTextItem("家庭住址", record.getBaseInfo().getHomePlace()));
            list.add(createTextItem("手机号", record.getApprenticeUserMobile()));
            list.add(createTextItem("电子邮箱", record.getBaseInfo().getEmail()));
            list.add(createTextItem("微信号", record.getBaseInfo().getWechat()));
            list.add(createTextItem("毕业学校", record.getBaseInfo().getGraduateSchool()));
            list.add(createItem("毕业时间", graduateDate, graduate));
            list.add(createTextItem("学历", record.getBaseInfo().getEducation()));
            list.add(createTextItem("学位", record.getBaseInfo().getDegree()));
            list.add(createTextItem("专业", record.getBaseInfo().getProfession()));

            adapter.setItems(list);
        }
    }

    /**
     * Checks rows 0 to 15 in order and stops at the first null payload with a toast naming that
     * field. It returns true only when all sixteen rows have a payload.
     */
    public final boolean validateInput() {
        if (getItemValue(0) == null) {
            showToast("请上传头像");
        } else if (getItemValue(1) == null) {
            showToast("请输入姓名");
        } else if (getItemValue(2) == null) {
            showToast("请输入性别");
        } else if (getItemValue(3) == null) {
            showToast("请输入民族");
        } else if (getItemValue(4) == null) {
            showToast("请输入身份证号");
        } else if (getItemValue(5) == null) {
            showToast("请输入生日");
        } else if (getItemValue(6) == null) {
            showToast("请输入出生地");
        } else if (getItemValue(7) == null) {
            showToast("请输入家庭地址");
        } else if (getItemValue(8) == null) {
            showToast("请输入手机号码");
        } else if (getItemValue(9) == null) {
            showToast("请输入电子邮箱");
        } else if (getItemValue(10) == null) {
            showToast("请输入微信号");
        } else if (getItemValue(11) == null) {
            showToast("请输入毕业学校");
        } else if (getItemValue(12) == null) {
            showToast("请输入毕业时间");
        } else if (getItemValue(13) == null) {
            showToast("请输入学历");
        } else if (getItemValue(14) == null) {
            showToast("请输入学位");
        } else if (getItemValue(15) == null) {
            showToast("请输入专业");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public final SettingUpRelationRecord collectRecord() {
        // An empty list means showRecord has not filled the form yet; callers then receive null
        // instead of a record.
        if (getAdapter().items == null || getAdapter().items.size() == 0) {
            return null;
        } else {
            if (this.record == null) {
                this.record = new SettingUpRelationRecord();
            }
            // The record last shown is reused, so fields that are not on this form stay as they
            // were; a missing base info is created here and attached below.
            InheritBaseInfo baseInfo = this.record.getBaseInfo();
            if (baseInfo == null) {
                baseInfo = new InheritBaseInfo();
            }

            this.record.setHeadImageId((String) getItemValue(0));
            // The apprentice id always comes from the base fragment's current user, never from the
            // form.
            this.record.setApprenticeUserId(currentUser.getId());
            this.record.setApprenticeUserName((String) getItemValue(1));
            baseInfo.setGender((String) getItemValue(2));
            baseInfo.setNation((String) getItemValue(3));
            baseInfo.setIdCard((String) getItemValue(4));
            baseInfo.setBirthday((Date) getItemValue(5));
            baseInfo.setBirthPlace((String) getItemValue(6));
            baseInfo.setHomePlace((String) getItemValue(7));
            this.record.setApprenticeUserMobile((String) getItemValue(8));
            baseInfo.setEmail((String) getItemValue(9));
            baseInfo.setWechat((String) getItemValue(10));
            baseInfo.setGraduateSchool((String) getItemValue(11));
            baseInfo.setGraduateDate((Date) getItemValue(12)
            );
            baseInfo.setEducation((String) getItemValue(13));
            baseInfo.setDegree((String) getItemValue(14));
            baseInfo.setProfession((String) getItemValue(15));
            this.record.setBaseInfo(baseInfo);
            return this.record;
        }
    }


    private Object getItemValue(int position) {
        List<SimpleItemAdapter.SimpleItem> items = getAdapter().items;
        // An index past the end or a null row yields null, which validateInput treats as a missing
        // field.
        return items.size() > position && items.get(position) != null ? items.get(position).payload : null;
    }

    @Override
    public final void showLoading(String hint) {
        showDialog(hint);
    }

    @Override
    public final void goBack() {
        // In this view, going back only closes the loading dialog opened by showLoading.
        dismissDialog();
    }

    @Override
    public final void showError(String error) {
        showToast(error);
    }

    /**
     * Text rows use the same string as displayed text and as payload, so a null value leaves the
     * row counted as missing.
     */
    private static SimpleItemAdapter.SimpleItem createTextItem(String title, String value) {
        return new SimpleItemAdapter.SimpleItem(title, value, value);
    }

    private static SimpleItemAdapter.SimpleItem createItem(String title, String subtitle, Object payload) {
        return new SimpleItemAdapter.SimpleItem(title, subtitle, payload);
    }

    @Override
    public final void showExitConfirm() {
        // The positive button only closes the dialog so editing continues; the negative button
        // asks the presenter to discard the draft.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("您正在填写资料是否继续填写")
                .setPositiveButton("继续填写", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("重新填写", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.discardDraft();
                    }
                }).create();
        dialog.show();
    }

    /**
     * Set by the hosting activity. Without it, notifyNextStep does nothing and the flow stays on
     * this step.
     */
    private FollowMasterEditActivity.OnNextStepListener nextStepListener;

    public void setOnNextStepListener(FollowMasterEditActivity.OnNextStepListener nextStepListener) {
        this.nextStepListener = nextStepListener;
    }

    @Override
    public final void notifyNextStep(SettingUpRelationRecord record, ApplyFollowMasterCommand command) {
        // A missing listener is ignored instead of raising an error.
        if (nextStepListener != null) {
            nextStepListener.onNextStep(record, command);
        }
    }

    private SettingUpRelationRecord record;

    @Override
    public final void setHeadImage(String headImage, String headImageId) {
        // Assumes showRecord has already built row 0. The subtitle gets the image to display and
        // the payload gets the id read by validateInput and collectRecord.
        SimpleItemAdapter.SimpleItem item = getAdapter().getItem(0);
        item.subtitle = headImage;
        item.payload = headImageId;
        getAdapter().replaceItem(0, item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1 and RESULT_OK are handled. The returned content Uri is
        // resolved to a file path, and new File throws NullPointerException if no path is found.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String path = FilePathUtils.getPath(getContext(), uri);
            File image = new File(path);
            presenter.uploadHeadImage(image);
        }
    }
}
