/*
 * Collects the second step of a medical expert authentication application: hospital, office,
 * position, profession, title, practice date, ID number and certificate number. These values live
 * in an ExpertInfoViewModel bound to the layout. On start, the saved draft command and the last
 * queried apply record are read from ConfigStore, and the record's values prefill the form.
 * Hospital and office come back from routed picker screens through onActivityResult. Professions
 * and titles are fetched over the network once, cached in fields and chosen in popups, and the
 * title list depends on the chosen profession. onNext validates the required fields, copies the
 * form into the draft command, saves it and opens ExpertCommandFinalActivity.
 */
package com.calvera.expert.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.MedicalWorkerProfession;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.base.entity.Title;
import com.calvera.baselibrary.model.base.qo.MedicalWorkerProfessionQO;
import com.calvera.baselibrary.model.base.qo.TitleQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.expert.ApplyAuthMedicalExpertCommand;
import com.calvera.baselibrary.model.expert.MedicalExpertAuthApplyRecord;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseLogicDataBindingActivity;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ExpertCommandNextBinding;
import com.calvera.expert.api.ExpertApi;
import com.calvera.expert.popup.IdentifyPopup;
import com.calvera.expert.popup.SameTypeIdentifyPopup;
import com.calvera.expert.viewmodel.ExpertInfoViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写公司信息
 *
 */
public class ExpertCommandNextActivity extends BaseLogicDataBindingActivity {
    /**
     * 数据绑定
     */
    private ExpertCommandNextBinding binding;
    /**
     * 视图模型
     */
    ExpertInfoViewModel viewModel;
    /**
     * 回调接口
     */
    private ExpertInfoViewModel.ExpertInfoListener formCallback;
    /**
     * 省
     */
    private Province province;
    /**
     * 市
     */
    private City city;
    /**
     * 县区
     */
    private Area area;
    /**
     * 所属医院
     */
    private Hospital hospital;
    /**
     * 所属上级科室
     */
    private AdministrativeOffice parentOffice;
    /**
     * 所属科室
     */
    private AdministrativeOffice childOffice;
    /**
     * 专业
     */
    MedicalWorkerProfession profession;
    /**
     * 专业弹窗选择列表
     */
    SameTypeIdentifyPopup<MedicalWorkerProfession> professionAdapter;

    /**
     * 本地存储的专业列表
     */
    List<MedicalWorkerProfession> professionList;
    /**
     * 职称
     */
    Title title;
    /**
     * 职称弹窗选择列表
     */
    SameTypeIdentifyPopup<Title> titleAdapter;
    /**
     * 本地存储职称
     */
    Map<String, List<Title>> titlesByProfessionId = new HashMap<>();

    /**
     * Draft command read from ConfigStore in initListeners; onNext writes the form into it and
     * saves it back.
     */
    private ApplyAuthMedicalExpertCommand command = null;

    //查询的专家信息
    private MedicalExpertAuthApplyRecord applyRecord = null;

    /**
     * 传递过来的图片ID
     */
    private String headIconId;

    /**
     * 显示专业
     */
    private void showProfessions() {
        // Professions are fetched once and kept in professionList. While the list is null, a tap
        // sends the request below, and its success handler calls this method again to reach this
        // cached branch.
        if (this.professionList != null) {
            // The popup is built on first use and reused for later taps; bindItem shows each
            // profession by its name.
            if (this.professionAdapter == null) {
                this.professionAdapter = new SameTypeIdentifyPopup<MedicalWorkerProfession>(this, DisplayState.screenWidth / 2) {
                    @Override
                    public void bindItem(TextView textView, MedicalWorkerProfession item) {
                        textView.setText(item.getName());
                    }
                };
            }

            this.professionAdapter.showSingle(this.professionList, new IdentifyPopup.ResultCallback<MedicalWorkerProfession>() {
                @Override
                public void onResult(MedicalWorkerProfession selectedItem) {
                    String previousId;

                    if (ExpertCommandNextActivity.this.profession != null) {
                        previousId = ExpertCommandNextActivity.this.profession.getId();
                    } else {
                        previousId = null;
                    }

                    // The stored title belongs to the old profession. It is cleared when the id
                    // changes or when there was no earlier choice. The viewModel title and titleId
                    // are cleared when the shown profession changes, so a new title must be picked.
                    if (!TextUtils.equals(previousId, selectedItem.getId())
                            || TextUtils.isEmpty(previousId)) {
                        // 专业不同或第一次选
                        ExpertCommandNextActivity.this.title = null;
                        // Example: a restored record set viewModel.professionId to P1 while
                        // profession is still null. Picking P1 clears only the stored title object
                        // and keeps the shown title and titleId. Picking P2 also clears the
                        // viewModel title and titleId.
                        if (!TextUtils.equals(ExpertCommandNextActivity.this.viewModel.professionId.get(), selectedItem.getId())) {
                            ExpertCommandNextActivity.this.viewModel.title.set(null);
                            ExpertCommandNextActivity.this.viewModel.titleId.set(null);
                        }
                    }

                    // The new choice is stored only after the comparison above, which needs the
                    // previous value.
                    profession = selectedItem;

                    // 更新专业
                    ExpertCommandNextActivity.this.viewModel.professionId.set(profession.getId());
                    // professionId and professionName are the values onNext validates and submits.
                    ExpertCommandNextActivity.this.viewModel.professionName.set(profession.getName());

                }
            });
            return;
        }

        // Reached only when there is no cached list; the query asks for every profession as a list
        // result.
        MedicalWorkerProfessionQO queryObj = new MedicalWorkerProfessionQO();
        queryObj.setResultType(BaseQO.RESULT_TYPE_LIST);
        // The loading indicator is dismissed in both the success and the failure callbacks.
        showDefaultLoading();
        PostEngine.requestObject(ExpertApi.professionListPath, queryObj, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                dismissLoading();
                ExpertCommandNextActivity.this.professionList = jsonResultO.getList(MedicalWorkerProfession.class);
                if (ExpertCommandNextActivity.this.professionList != null && ExpertCommandNextActivity.this.professionList.size() > 0) {
                    showProfessions();
                } else {
                    // An empty list is reset to null so the next tap requests the professions
                    // again instead of opening an empty popup.
                    ExpertCommandNextActivity.this.professionList = null;
                    ToastUtils.showToast(ExpertCommandNextActivity.this, "暂未获取到专业列表!");
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // On failure the cache stays null, so the next tap retries; the server message is
                // shown as a toast.
                dismissLoading();
                ToastUtils.showToast(ExpertCommandNextActivity.this, jsonResultO.getMessage());
            }
        });
    }


    /**
     * 显示职称
     */
    private void showTitles() {
        // Titles need a chosen profession with a non-empty id; otherwise a toast asks the user to
        // pick a profession first.
        if (profession != null && !TextUtils.isEmpty(profession.getId())) {
            // Titles are cached per profession id, so switching back to an earlier profession
            // reuses its list without a request.
            if (titlesByProfessionId.containsKey(profession.getId())) {
                final List<Title> currentTitles = titlesByProfessionId.get(profession.getId());
                if (titleAdapter == null) {
                    titleAdapter = new SameTypeIdentifyPopup<Title>(this, DisplayState.screenWidth / 2) {
                        @Override
                        public void bindItem(TextView textView, Title item) {
                            textView.setText(item.getName());
                        }
                    };
                }

                titleAdapter.showSingle(currentTitles, new IdentifyPopup.ResultCallback<Title>() {
                    @Override
                    public void onResult(Title selectedItem) {

                        // The title object and the viewModel title and titleId are set together;
                        // onNext submits titleId from the viewModel.
                        title = selectedItem;

                        String position = title.getName();
                        // 更新职称
                        ExpertCommandNextActivity.this.viewModel.title.set(title.getName());
                        ExpertCommandNextActivity.this.viewModel.titleId.set(title.getId());

                    }
                });
            } else {
                TitleQO titleQO = new TitleQO();
                titleQO.setResultType(BaseQO.RESULT_TYPE_LIST);
                // The query is filtered by the current profession id, and a non-empty result is
                // cached under that same id.
                titleQO.setProfessionId(this.profession.getId());
                showDefaultLoading();
                PostEngine.requestObject(ExpertApi.titleQueryPath, titleQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        dismissLoading();
                        List<Title> titles = jsonResultO.getList(Title.class);
                        // Only a non-empty result is cached; a null or empty list leaves no map
                        // entry, so the next tap requests again.
                        if (titles != null && titles.size() > 0) {
                            titlesByProfessionId.put(profession.getId(), titles);
                            // The second call now takes the cached branch and opens the popup.
                            showTitles();
                        } else {
                            ToastUtils.showToast(ExpertCommandNextActivity.this, "暂未获取到职称列表!");
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        dismissLoading();
                        ToastUtils.showToast(ExpertCommandNextActivity.this, jsonResultO.getMessage());
                    }
                });
            }
        } else {
            ToastUtils.showToast(this, "请先选择专业!");
        }

    }


    @Override
    protected void initBinding() {
        this.binding = (ExpertCommandNextBinding) DataBindingUtil.setContentView(this, R.layout.activity_expert_command_next);
        // The viewModel made here is the one that initListeners fills from the stored record and
        // that the form callbacks update.
        this.viewModel = new ExpertInfoViewModel();
        this.binding.setViewModel(viewModel);
        // FormActionListener receives the layout's click actions through the binding and turns
        // them into pickers, popups and the final submit.
        this.formCallback = new FormActionListener();
        this.binding.setCallback(this.formCallback);
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // 恢复草稿命令
        command = ConfigStore.getExpertCommand(this);
        // 恢复查询内容
        applyRecord = ConfigStore.getExpertQueryRecord(this);
        // 初始化视图模型
        ExpertInfoViewModel model = this.viewModel;
        // With no stored record the form keeps the fresh viewModel's values. Otherwise each name
        // is copied together with its id, so onNext can submit the ids without the user picking
        // them again.
        if (null == this.applyRecord) {
            // 无查询记录
        } else {
            // 数据载入
            model.hospitalName.set(this.applyRecord.getHospitalName());
            model.hospitalId.set(this.applyRecord.getHospitalId());

            model.officeName.set(this.applyRecord.getOfficeName());
            model.officeId.set(this.applyRecord.getAdministrativeOfficeId());

            model.position.set(this.applyRecord.getPosition());
            model.professionName.set(this.applyRecord.getMedicalExpertProfessionName());
            model.professionId.set(this.applyRecord.getMedicalExpertProfessionId());

            model.title.set(this.applyRecord.getTitle());
            model.titleId.set(this.applyRecord.getTitleId());
            // The practice date is stored as a date object and shown as yyyy-MM-dd text; a null
            // date leaves the field unset.
            if (this.applyRecord.getPracticeDate() != null) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                model.practiceDate.set(df.format(this.applyRecord.getPracticeDate()));
            }

            model.creditCardNo.set(this.applyRecord.getCreditCardNo());
            model.certificateNumber.set(this.applyRecord.getCertificateNumber());
        }
        this.viewModel = model;
        Intent intent = getIntent();
        // headIconId is null when the starting intent lacks the extra; onNext forwards it only
        // when it is non-empty.
        headIconId = intent.getStringExtra("headIconId");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when a picker returns RESULT_OK with data; a cancelled picker
        // leaves the current selection unchanged.
        if (resultCode == RESULT_OK && data != null) {
            Intent intent;
            switch (requestCode) {
                // 选择省市区后选择医院
                case 48:
                    // Case 48 is the result of the region picker opened by onSelectHospital;
                    // province, city and area arrive as JSON extras and are parsed back into
                    // objects.
                    province = JsonUtils.fromJson(data.getStringExtra("PROVINCE_KEY"), Province.class);
                    city = JsonUtils.fromJson(data.getStringExtra("city_data"), City.class);
                    area = JsonUtils.fromJson(data.getStringExtra("area_data"), Area.class);
                    // 清空医院
                    hospital = null;
                    // 路由
                    intent = new Intent();
                    // The region is forwarded to the hospital picker, and hospital is sent only
                    // after being cleared, so a new region does not carry over the previous
                    // hospital; the picker's result returns as case 49.
                    intent.putExtra("PROVINCE_KEY", JsonUtils.toJson(province));
                    intent.putExtra("city_data", JsonUtils.toJson(city));
                    intent.putExtra("area_data", JsonUtils.toJson(area));
                    intent.putExtra("hospital_data", JsonUtils.toJson(hospital));
                    mrouter.RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.USER_HOSPITAL_DOCTOR, 49, intent);
                    break;
                // 显示医院
                case 49:
                    // Only the hospital name and id go into the viewModel; province, city and area
                    // stay in this activity.
                    hospital = JsonUtils.fromJson(data.getStringExtra("hospital_data"), Hospital.class);
                    viewModel.hospitalName.set(hospital.getName());
                    viewModel.hospitalId.set(hospital.getId());
                    break;
                // 显示科室
                case 50:
                    // The child office is the one shown and submitted; the parent office is kept
                    // only so onSelectOffice can pass both back to the picker.
                    childOffice = JsonUtils.fromJson(data.getStringExtra("office_child"), AdministrativeOffice.class);
                    parentOffice = JsonUtils.fromJson(data.getStringExtra("office_parent"), AdministrativeOffice.class);
                    viewModel.officeName.set(childOffice.getName());
                    viewModel.officeId.set(childOffice.getId());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 判断是否为空
     */
    private static boolean isBlank(String text) {
        // Whitespace-only text counts as blank: "  " trims to "" and returns true, as does null.
        return (text == null) || "".equals(text.trim());
    }

    /**
     * 表单操作回调
     */
    private final class FormActionListener implements ExpertInfoViewModel.ExpertInfoListener {

        /**
         * 返回
         */
        @Override
        public void onBack() {
            ExpertCommandNextActivity.this.onBackPressed();
        }

        /**
         * 选择医院
         */
        @Override
        public void onSelectHospital() {
            // 路由
            Intent intent = new Intent();
            // Starts the two-step hospital choice: request code 48 routes the region result to
            // onActivityResult, which then opens the hospital picker.
            mrouter.RouterHolder.Router.getInstance().openForResult(ExpertCommandNextActivity.this, AppRouteUris.USER_HOSPITAL_CITY, 48, intent);
        }

        /**
         * 专业
         */
        @Override
        public void onSelectProfession() {
            ExpertCommandNextActivity.this.showProfessions();
        }

        /**
         * 职称
         */
        @Override
        public void onSelectTitle() {
            ExpertCommandNextActivity.this.showTitles();
        }

        /**
         * 职务
         */
        @Override
        public void onEditPosition() {
            // The text view also holds the state: while it still shows the hint string, the editor
            // opens empty instead of prefilled with the hint.
            final TextView view = binding.mCountText;
            String viewText = view.getText().toString();

            if (TextUtils.equals(viewText, getString(R.string.expert_apply_job_hint))) {
                viewText = "";
            }

            EditPopupWindow popupWindow = new EditPopupWindow(ExpertCommandNextActivity.this,
                    281,
                    viewText,
                    getString(R.string.expert_apply_job_hint),
                    new EditPopupWindow.OnConfirmListener() {
                        @Override
                        public void onConfirm(String editText) {
                            // Blank input is ignored, so an existing value cannot be cleared
                            // through this popup.
                            if (isBlank(editText)) {
                                return;
                            }

                            view.setText(editText);

                            // The view's resource id picks which viewModel field receives the
                            // text, so one handler body fits the job, ID number, certificate
                            // number and date views. A view with none of these ids only has its
                            // text changed.
                            int viewId = view.getId();
                            if (viewId == R.id.job) {
                                ExpertCommandNextActivity.this.viewModel.position.set(view.getText().toString());

                            } else if (viewId == R.id.creditId) {
                                ExpertCommandNextActivity.this.viewModel.creditCardNo.set(view.getText().toString());

                            } else if (viewId == R.id.doctorNumber) {
                                ExpertCommandNextActivity.this.viewModel.certificateNumber.set(view.getText().toString());

                            } else if (viewId == R.id.job_date) {
                                ExpertCommandNextActivity.this.viewModel.practiceDate.set(view.getText().toString());
                            }
                        }
                    });
            popupWindow.show();
        }

        /**
         * 科室
         */
        @Override
        public void onSelectOffice() {
            // 路由
            Intent intent = new Intent();
            // The current offices are passed to the picker, and its result returns under request
            // code 50.
            intent.putExtra("office_child", JsonUtils.toJson(childOffice));
            intent.putExtra("office_parent", JsonUtils.toJson(parentOffice));
            mrouter.RouterHolder.Router.getInstance().openForResult(ExpertCommandNextActivity.this, AppRouteUris.DOCTOR_FILTER_OFFICE, 50, intent);
        }

        /**
         * 执业时间
         */
        @Override
        public void onSelectPracticeDate() {
            final TextView tv = binding.mLabelText;
            final StringBuffer sb = new StringBuffer();
            // The dialog opens on today's date, taken from the device calendar.
            Calendar calendar = Calendar.getInstance();
            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH);
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(ExpertCommandNextActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    // DatePicker months are zero-based, hence month + 1. The parts are joined
                    // without zero padding, so month index 0 and day 5 give year-1-5, unlike the
                    // yyyy-MM-dd text used when a record is loaded.
                    sb.append(year + "-" + (month + 1) + "-" + day);

                    tv.setText(sb.toString());

                    // As in the edit popups, the view id decides which viewModel field receives
                    // the text.
                    int viewId = tv.getId();
                    if (viewId == R.id.job) {
                        ExpertCommandNextActivity.this.viewModel.position.set(tv.getText().toString());

                    } else if (viewId == R.id.creditId) {
                        ExpertCommandNextActivity.this.viewModel.creditCardNo.set(tv.getText().toString());

                    } else if (viewId == R.id.doctorNumber) {
                        ExpertCommandNextActivity.this.viewModel.certificateNumber.set(tv.getText().toString());

                    } else if (viewId == R.id.job_date) {
                        ExpertCommandNextActivity.this.viewModel.practiceDate.set(tv.getText().toString());
                    }
                }
            }, mYear, mMonth, mDay) {
                // 不调用父类的 onStop
                @Override
                protected void onStop() {
                }
            };
            datePickerDialog.show();
        }

        /**
         * 身份证号
         */
        @Override
        public void onEditCreditCardNo() {
            // The ID number popup follows the same pattern as onEditPosition, with its own hint
            // string serving as the empty marker.
            final TextView view = binding.mNumberText;
            String viewText = view.getText().toString();

            if (TextUtils.equals(viewText, getString(R.string.expert_apply_credit_id_hint))) {
                viewText = "";
            }

            EditPopupWindow popupWindow = new EditPopupWindow(ExpertCommandNextActivity.this,
                    281,
                    viewText,
                    getString(R.string.expert_apply_credit_id_hint),
                    new EditPopupWindow.OnConfirmListener() {
                        @Override
                        public void onConfirm(String editText) {
                            // 为空则不处理
                            if (isBlank(editText)) {
                                return;
                            }

                            view.setText(editText);
                            int viewId = view.getId();
                            if (viewId == R.id.job) {
                                ExpertCommandNextActivity.this.viewModel.position.set(view.getText().toString());

                            } else if (viewId == R.id.creditId) {
                                ExpertCommandNextActivity.this.viewModel.creditCardNo.set(view.getText().toString());

                            } else if (viewId == R.id.doctorNumber) {
                                ExpertCommandNextActivity.this.viewModel.certificateNumber.set(view.getText().toString());

                            } else if (viewId == R.id.job_date) {
                                ExpertCommandNextActivity.this.viewModel.practiceDate.set(view.getText().toString());
                            }

                        }
                    });
            popupWindow.show();
        }

        /**
         * 执业证书编号
         */
        @Override
        public void onEditCertificateNumber() {
            // Same pattern for the certificate number, with the doctor number hint serving as the
            // empty marker.
            final TextView view = binding.mSubtitleText;
            String viewText = view.getText().toString();

            if (TextUtils.equals(viewText, getString(R.string.expert_apply_doctor_number_hint))) {
                viewText = "";
            }

            EditPopupWindow popupWindow = new EditPopupWindow(ExpertCommandNextActivity.this,
                    281,
                    viewText,
                    getString(R.string.expert_apply_doctor_number_hint),
                    new EditPopupWindow.OnConfirmListener() {
                        @Override
                        public void onConfirm(String editText) {
                            // 为空则不处理
                            if (isBlank(editText)) {
                                return;
                            }
                            view.setText(editText);
                            int viewId = view.getId();
                            if (viewId == R.id.job) {
                                ExpertCommandNextActivity.this.viewModel.position.set(view.getText().toString());

                            } else if (viewId == R.id.creditId) {
                                ExpertCommandNextActivity.this.viewModel.creditCardNo.set(view.getText().toString());

                            } else if (viewId == R.id.doctorNumber) {
                                ExpertCommandNextActivity.this.viewModel.certificateNumber.set(view.getText().toString());

                            } else if (viewId == R.id.job_date) {
                                ExpertCommandNextActivity.this.viewModel.practiceDate.set(view.getText().toString());
                            }
                        }
                    });
            popupWindow.show();
        }

        /**
         * 校验表单并进入下一步
         */
        @Override
        public void onNext() {
            // Fields are checked in the order hospital, position, office, profession, title, and
            // only the first missing one is reported. Practice date, ID number and certificate
            // number are not required here.
            boolean result = true;

            if (isBlank(viewModel.hospitalName.get())) {
                result = false;
                ToastUtils.showToast(ExpertCommandNextActivity.this, getString(R.string.expert_apply_company_hint));
            } else if (isBlank(viewModel.position.get())) {
                result = false;
                ToastUtils.showToast(ExpertCommandNextActivity.this, getString(R.string.expert_apply_job_hint));
            } else if (isBlank(viewModel.officeName.get())) {
                result = false;
                ToastUtils.showToast(ExpertCommandNextActivity.this, getString(R.string.expert_apply_office_hint));
            } else if (isBlank(viewModel.professionName.get())) {
                result = false;
                ToastUtils.showToast(ExpertCommandNextActivity.this, getString(R.string.expert_apply_profession_hint));
            } else if (isBlank(viewModel.title.get())) {
                result = false;
                ToastUtils.showToast(ExpertCommandNextActivity.this, getString(R.string.expert_apply_job_title_hint));
            }
            if (result) {
                Intent finalIntent = new Intent(ExpertCommandNextActivity.this, ExpertCommandFinalActivity.class);
                ExpertInfoViewModel model = viewModel;
                // The draft restored in initListeners is updated in place with the form's ids and
                // text values.
                ApplyAuthMedicalExpertCommand expertCommand = command;
                if (null == model) {
                    // 无视图模型，不更新命令
                } else {
                    // 将表单内容写入命令
                    expertCommand.setHospitalId(model.hospitalId.get());
                    expertCommand.setTitle(model.title.get());
                    expertCommand.setTitleId(model.titleId.get());
                    expertCommand.setPosition(model.position.get());
                    expertCommand.setProfessionId(model.professionId.get());
                    expertCommand.setAdministrativeOfficeId(model.officeId.get());
                    expertCommand.setPracticeDate(model.practiceDate.get());

                    expertCommand.setCreditCardNo(model.creditCardNo.get());
                    expertCommand.setCertificateNumber(model.certificateNumber.get());
                }
                command = expertCommand;
                // Saving before navigating stores the updated draft in ConfigStore, the same place
                // initListeners reads it from.
                ConfigStore.saveExpertCommand(ExpertCommandNextActivity.this, command);
                //加固,防止传入的图片ID为空
                if (headIconId != null && !"".equals(headIconId)) {
                    finalIntent.putExtra("headIconId", headIconId);
                }
                // This activity is not finished, so going back from the final step returns to the
                // filled form.
                startActivity(finalIntent);
            }
        }
    }
}
