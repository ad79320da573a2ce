/*
 * Runs the second page of a membership application. It receives an ApplyAuthMedicalWorkerCommand
 * as JSON through start() and applyTransition(), and fills an ApplyAuthViewModel from the current
 * Doctor user when there is one. CommandActionListener handles the layout's callbacks. Through it
 * the user picks a city, then a hospital, then an office through routed pages tied together by
 * onActivityResult. Profession, title and society come from list pickers whose lists are loaded on
 * first use and kept. onDelete() validates the form and asks the repository for a membership
 * check. MembershipCheckObserver then merges the form into the command and starts
 * MemberApplyCommandFinalActivity.
 */
package com.calvera.membership.apply.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.MedicalWorkerProfession;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.base.entity.Title;
import com.calvera.baselibrary.model.base.qo.MedicalWorkerProfessionQO;
import com.calvera.baselibrary.model.base.qo.TitleQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.model.user.command.doctor.ApplyAuthMedicalWorkerCommand;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.CascadePopup;
import com.calvera.baselibrary.view.ListPickerAdapter;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
import com.calvera.membership.apply.mapper.MemberApplyProgressMapper;
import com.calvera.membership.apply.viewmodel.ApplyAuthViewModel;
import com.calvera.membership.binding.ActivityMemberApplyCommandNextBinding;
import com.calvera.membership.model.vo.SocietyVO;
import mrouter.RouterHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 执业信息 （二）
 */
public class MemberApplyCommandNextActivity extends BaseBindToolbarActivity {

    /**
     * Data binding for the page layout, inflated in initView and read by the text-entry and date
     * callbacks to reach their target TextViews.
     */
    private ActivityMemberApplyCommandNextBinding binding;

    /**
     * Form state shared by the layout, the pickers and validation; every picker writes its choice
     * here, and onDelete reads it back.
     */
    ApplyAuthViewModel viewModel;

    /**
     * Receiver for all layout actions; it is bound to the layout in initView.
     */
    private CommandActionListener actionListener;

    /**
     * Location chosen on the city page (request 48); it is kept so it can be forwarded to the
     * hospital page.
     */
    private Province province;

    private City city;

    private Area area;

    /**
     * Hospital chosen on the hospital page (request 49); it is cleared whenever a new city is
     * chosen.
     */
    private Hospital hospital;

    /**
     * Created lazily by onSave or SocietyListObserver, whichever runs first, and reused afterwards
     * so the same popup adapter is refreshed.
     */
    private ListPickerAdapter<SocietyVO> societyPicker;

    /**
     * Created in loadData; onSave and onDelete call it, so loadData must run before those actions
     * are usable.
     */
    private MemberApplyProgressMapper repository;

    /**
     * Kept after request 50 so onPickTitle can hand the current choice back to the office page
     * when it is reopened.
     */
    private AdministrativeOffice parentOffice, childOffice;

    /**
     * 来自上页的dto
     */
    private ApplyAuthMedicalWorkerCommand applyCommand = null;

    /**
     * Serialises the command to JSON under the "COMMAND" extra; applyTransition reads the same
     * key, so the two must stay in step.
     */
    public static void start(Context context, ApplyAuthMedicalWorkerCommand dto){
        Intent intent = new Intent(context, MemberApplyCommandNextActivity.class);
        intent.putExtra("COMMAND", JsonUtils.toJson(dto));
        context.startActivity(intent);
    }

    @Override
    protected final void applyTransition(Intent intent) {
        // Rebuilds the command handed over by start(); it is later merged with the form in
        // MembershipCheckObserver and forwarded.
        applyCommand = JsonUtils.fromJson(intent.getStringExtra("COMMAND"), ApplyAuthMedicalWorkerCommand.class);
    }

    @Override
    protected final void initView() {
        // The listener and view model are created before the binding so that the layout is bound
        // to live objects at once.
        actionListener = new CommandActionListener();
        viewModel = new ApplyAuthViewModel();

        binding = inflate4(R.layout.activity_member_apply_command_next);
        binding.setViewModel(viewModel);
        binding.setListener(actionListener);
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void loadData() {
        // Creates the repository, then fills the form only for doctor or medical-worker users
        // whose user object is non-null; other users start with an empty form.
        repository = new MemberApplyProgressMapper();
        if (isDoctorOrMedicalWorker()){
            Doctor mWorker = (Doctor) getCurrentUser();
            if (mWorker != null){
                if (mWorker.getPracticeDate() != null){
                    // Uses the same year-month-day pattern with zero padding that onPickOffice
                    // writes, so a loaded date and a picked date look alike.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    viewModel.practiceDate.set(format.format(mWorker.getPracticeDate()));
                }
                // Both the id and the display name are set for hospital, office, profession and
                // title, because validation checks names while the merged command carries the ids.
                viewModel.hospitalId.set(mWorker.getUnitId());
                viewModel.name.set(mWorker.getUnitName());
                viewModel.administrativeOfficeId.set(mWorker.getAdministrativeOfficeId());
                viewModel.administrativeOffice.set(mWorker.getAdministrativeOfficeName());
                viewModel.professionId.set(mWorker.getProfessionId());
                viewModel.professionName.set(mWorker.getProfessionName());
                viewModel.titleId.set(mWorker.getTitleId());
                viewModel.title.set(mWorker.getTitle());
                viewModel.unitDuty.set(mWorker.getPosition());
                viewModel.creditCardNo.set(mWorker.getCreditCardNo());
                viewModel.medicalCardNo.set(mWorker.getMeidicalCardNo());
            }
        }
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle style = super.createToolbarConfig();
        style.title.set("会员申请");
        return style;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks or results without data are ignored, so earlier choices stay as they
        // were.
        if (resultCode == Activity.RESULT_OK && data != null){
            switch (requestCode){
                // Result of the city page opened by onNext2. It stores province, city and area,
                // then at once opens the hospital page with request 49 and passes the location
                // along.
                case 48:
                    // 选择城市
                    province = JsonUtils.fromJson(data.getStringExtra("PROVINCE_KEY"), Province.class);
                    city = JsonUtils.fromJson(data.getStringExtra("city_data"), City.class);
                    area = JsonUtils.fromJson(data.getStringExtra("area_data"), Area.class);
                    // The previous hospital is dropped before forwarding, so a hospital picked
                    // under an earlier city is not sent with the new location.
                    hospital = null;
                    Intent output = new Intent();
                    output.putExtra("PROVINCE_KEY", JsonUtils.toJson(province));
                    output.putExtra("city_data", JsonUtils.toJson(city));
                    output.putExtra("area_data", JsonUtils.toJson(area));
                    output.putExtra("hospital_data", JsonUtils.toJson(hospital));
                    RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.USER_HOSPITAL_DOCTOR, 49, output);
                    break;
                case 49:
                    // 选择 医院
                    hospital = JsonUtils.fromJson(data.getStringExtra("hospital_data"), Hospital.class);
                    viewModel.name.set(hospital.getName());
                    viewModel.hospitalId.set(hospital.getId());
                    break;
                case 50:
                    // 选择科室
                    childOffice = JsonUtils.fromJson(data.getStringExtra("office_child"), AdministrativeOffice.class);
                    parentOffice = JsonUtils.fromJson(data.getStringExtra("office_parent"), AdministrativeOffice.class);
                    viewModel.administrativeOffice.set(childOffice.getName());
                    viewModel.administrativeOfficeId.set(childOffice.getId());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Null means not loaded yet. onCancel loads it on demand and sets it back to null after an
     * empty reply, so the next tap asks again.
     */
    List<MedicalWorkerProfession> professionList;
    ListPickerAdapter<MedicalWorkerProfession> professionPicker;
    ListPickerAdapter<Title> titlePicker;
    /**
     * Titles cached per profession id, so each profession is fetched once. Only non-empty lists
     * are stored, so an empty reply is queried again next time.
     */
    Map<String, List<Title>> titlesByProfession = new HashMap<>();

    /**
     * Handles the layout's actions. Each method is described by what it does, since the names do
     * not say which field it serves.
     */
    private final class CommandActionListener implements ApplyAuthViewModel.Callback{

        @Override
        public final void onNext2() {
            Intent intent = new Intent();
            RouterHolder.Router.getInstance().openForResult(MemberApplyCommandNextActivity.this, AppRouteUris.USER_HOSPITAL_CITY, 48, intent);
        }

        @Override
        public final void onSave(ApplyAuthViewModel viewModel) {
            // When societies are already loaded, it shows a picker one third of the screen wide.
            // Otherwise it queries them, and SocietyListObserver shows the same picker once they
            // arrive.
            if (viewModel.societies.size() > 0) {
                if (societyPicker == null) {
                    societyPicker = new ListPickerAdapter<SocietyVO>(MemberApplyCommandNextActivity.this, DisplayState.screenWidth/3) {
                        @Override
                        public void bindParent(TextView textView, SocietyVO item) {
                            SocietyVO society = item;
                            textView.setText(society.getName());
                        }
                    };
                }
                // A choice sets remark to the society name, which is the field validation checks,
                // and applyOrgId, which is the id sent to the membership check.
                societyPicker.refreshItems(MemberApplyCommandNextActivity.this.viewModel.societies, new CascadePopup.SelectCallback(){
                    @Override
                    public void onSelect(Object item) {
                        final SocietyVO society = (SocietyVO)item;
                        MemberApplyCommandNextActivity.this.viewModel.remark.set(society.getName());
                        MemberApplyCommandNextActivity.this.viewModel.applyOrgId.set(society.getId());
                    }
                });
            } else {
                // 查询社团列表
                repository.societyListQuery(new SocietyListObserver());
            }
        }

        @Override
        public final void onCancel() {
            // Shows the profession picker, half the screen wide, when the list is loaded.
            // Otherwise it fetches the list with a loading indicator and shows the picker from the
            // reply.
            if (professionList != null) {
                if (professionPicker == null) {
                    professionPicker = new ListPickerAdapter<MedicalWorkerProfession>(MemberApplyCommandNextActivity.this, DisplayState.screenWidth / 2) {
                        @Override
                        public void bindParent(TextView textView, MedicalWorkerProfession item) {
                            MedicalWorkerProfession profession = item;
                            textView.setText(profession.getName());
                        }
                    };
                }
                professionPicker.refreshItems(professionList, new CascadePopup.SelectCallback() {
                    @Override
                    public void onSelect(Object item) {
                        MedicalWorkerProfession mp = (MedicalWorkerProfession) item;
                        // Picking a different profession clears the title id and name, because
                        // titles are listed per profession. Picking the same one again keeps the
                        // current title.
                        if (!TextUtils.equals(mp.getId(), viewModel.professionId.get())) {
                            viewModel.professionId.set(mp.getId());
                            viewModel.professionName.set(mp.getName());
                            viewModel.titleId.set("");
                            viewModel.title.set("");
                        }
                    }
                });
            } else {
                // 查询专业列表
                MedicalWorkerProfessionQO qo = new MedicalWorkerProfessionQO();
                // Asks for the whole list rather than a page, so every profession appears in the
                // picker.
                qo.setResultType(BaseQO.RESULT_TYPE_LIST);
                showDefaultLoading();
                PostEngine.requestObject(MemberApplyApiPaths.queryProfessionListUrl, qo, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        dismissLoading();
                        professionList = jsonResultO.getList(MedicalWorkerProfession.class);
                        if (professionList != null && professionList.size() > 0) {
                            if (professionPicker == null) {
                                professionPicker = new ListPickerAdapter<MedicalWorkerProfession>(MemberApplyCommandNextActivity.this, DisplayState.screenWidth / 2) {
                                    @Override
                                    public void bindParent(TextView textView, MedicalWorkerProfession item) {
                                        MedicalWorkerProfession profession = item;
                                        textView.setText(profession.getName());
                                    }
                                };
                            }
                            professionPicker.refreshItems(professionList, new CascadePopup.SelectCallback() {
                                @Override
                                public void onSelect(Object item) {
                                    MedicalWorkerProfession mp = (MedicalWorkerProfession) item;
                                    if (!TextUtils.equals(mp.getId(), viewModel.professionId.get())) {
                                        viewModel.professionId.set(mp.getId());
                                        viewModel.professionName.set(mp.getName());
                                        viewModel.titleId.set("");
                                        viewModel.title.set("");
                                    }
                                }
                            });
                        }else {
                            // Resetting to null makes the next tap fetch again instead of showing
                            // an empty picker.
                            professionList = null;
                            ToastUtils.showToast(MemberApplyCommandNextActivity.this, "暂未获取到专业列表!");
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        dismissLoading();
                        // On failure the list stays unset, so a later tap retries the request.
                        ToastUtils.showToast(MemberApplyCommandNextActivity.this, jsonResultO.getMessage());
                    }
                });
            }
        }

        @Override
        public final void onDelete(ApplyAuthViewModel viewModel) {
            // 判断数据是否符合规范

            boolean passCheck = true;
            if (isBlank(MemberApplyCommandNextActivity.this.viewModel.practiceDate.get())){
                ToastUtils.showToast(MemberApplyCommandNextActivity.this, getString(R.string.member_apply_work_time_hint));
                passCheck = false;
            } else if (isBlank(MemberApplyCommandNextActivity.this.viewModel.name.get())){
                ToastUtils.showToast(MemberApplyCommandNextActivity.this, getString(R.string.member_apply_company_hint));
                passCheck = false;
            } else if (isBlank(MemberApplyCommandNextActivity.this.viewModel.administrativeOffice.get())){
                ToastUtils.showToast(MemberApplyCommandNextActivity.this, getString(R.string.member_apply_office_hint));
                passCheck = false;
            } else if (isBlank(MemberApplyCommandNextActivity.this.viewModel.professionName.get())){
                ToastUtils.showToast(MemberApplyCommandNextActivity.this, getString(R.string.member_apply_profession_hint));
                passCheck = false;
            } else if (isBlank(MemberApplyCommandNextActivity.this.viewModel.title.get())){
                ToastUtils.showToast(MemberApplyCommandNextActivity.this, getString(R.string.member_apply_job_title_hint));
                passCheck = false;
            } else if (isBlank(MemberApplyCommandNextActivity.this.viewModel.unitDuty.get())){
                ToastUtils.showToast(MemberApplyCommandNextActivity.this, getString(R.string.member_apply_job_hint));
                passCheck = false;
            } else if (isBlank(MemberApplyCommandNextActivity.this.viewModel.medicalCardNo.get())){
                ToastUtils.showToast(MemberApplyCommandNextActivity.this, getString(R.string.member_apply_doctor_number_hint));
                passCheck = false;
            } else if (isBlank(MemberApplyCommandNextActivity.this.viewModel.remark.get())){
                ToastUtils.showToast(MemberApplyCommandNextActivity.this, getString(R.string.member_apply_join_group_hint));
                passCheck = false;
            }
            if (passCheck){
                // 检查是否已是该学会会员
                repository.membershipCheck(getCurrentUser().getId(), viewModel.applyOrgId.get(), new MembershipCheckObserver());
            }
        }

        @Override
        public final void onPickDate() {
            if (TextUtils.isEmpty(viewModel.professionId.get())) {
                ToastUtils.showToast(MemberApplyCommandNextActivity.this, "请先选择专业!");
            }  else {
                if (titlesByProfession.containsKey(viewModel.professionId.get())) {
                    List<Title> ts = titlesByProfession.get(viewModel.professionId.get());
                    if (titlePicker == null) {
                        titlePicker = new ListPickerAdapter<Title>(MemberApplyCommandNextActivity.this, DisplayState.screenWidth / 2) {
                            @Override
                            public void bindParent(TextView textView, Title item) {
                                Title selectedTitle = item;
                                textView.setText(selectedTitle.getName());
                            }
                        };
                    }
                    titlePicker.refreshItems(ts, new CascadePopup.SelectCallback() {
                        @Override
                        public void onSelect(Object item) {
                            Title selectedTitle = (Title) item;
                            viewModel.title.set(selectedTitle.getName());
                            viewModel.titleId.set(selectedTitle.getId());
                        }
                    });
                } else {
                    TitleQO qo = new TitleQO();
                    qo.setResultType(BaseQO.RESULT_TYPE_LIST);
                    // The query is filtered by profession, which is why the cache and the picker
                    // contents are keyed by profession id.
                    qo.setProfessionId(viewModel.professionId.get());
                    showDefaultLoading();
                    PostEngine.requestObject(MemberApplyApiPaths.queryTitleUrl, qo, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            dismissLoading();
                            List<Title> ts = jsonResultO.getList(Title.class);
                            if (ts != null && ts.size() > 0) {
                                // The list is cached under the profession id read when the reply
                                // arrives and then read back, so the picker shows exactly the
                                // cached list.
                                titlesByProfession.put(viewModel.professionId.get(), ts);
                                ts = titlesByProfession.get(viewModel.professionId.get());
                                if (titlePicker == null) {
                                    titlePicker = new ListPickerAdapter<Title>(MemberApplyCommandNextActivity.this, DisplayState.screenWidth / 2) {
                                        @Override
                                        public void bindParent(TextView textView, Title item) {
                                            Title selectedTitle = item;
                                            textView.setText(selectedTitle.getName());
                                        }
                                    };
                                }
                                titlePicker.refreshItems(ts, new CascadePopup.SelectCallback() {
                                    @Override
                                    public void onSelect(Object item) {
                                        Title selectedTitle = (Title) item;
                                        viewModel.title.set(selectedTitle.getName());
                                        viewModel.titleId.set(selectedTitle.getId());
                                    }
                                });
                            } else {
                                ToastUtils.showToast(MemberApplyCommandNextActivity.this, "暂未获取到职称列表!");
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            dismissLoading();
                            ToastUtils.showToast(MemberApplyCommandNextActivity.this, jsonResultO.getMessage());
                        }
                    });
                }
            }
        }

        @Override
        public final void onPickProfession() {
            // 职务
            final TextView view = binding.mBirthdayText;
            String oldText = view.getText().toString();
            oldText = TextUtils.equals(oldText, getString(R.string.member_apply_job_hint)) ? "" : oldText;
            EditPopupWindow editPopupWindow = new EditPopupWindow(MemberApplyCommandNextActivity.this, oldText, getString(R.string.member_apply_job_hint), 20, new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String data) {
                    if (data != null && !"".equals(data.trim())) {
                        view.setText(data);
                    }
                }
            });
            editPopupWindow.show();
        }

        @Override
        public final void onPickTitle() {
            Intent intent = new Intent();
            intent.putExtra("office_child", JsonUtils.toJson(childOffice));
            intent.putExtra("office_parent", JsonUtils.toJson(parentOffice));
            RouterHolder.Router.getInstance().openForResult(MemberApplyCommandNextActivity.this, AppRouteUris.DOCTOR_FILTER_OFFICE, 50, intent);
        }

        @Override
        public final void onPickOffice() {
            // 执业开始时间
            final TextView view = binding.mPhoneText;
            final StringBuffer dateText = new StringBuffer();
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(MemberApplyCommandNextActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    Date date = new Date();
                    // The deprecated Date constructor counts years from 1900, hence the
                    // subtraction. The month is zero-based, as the picker supplies it.
                    Date pickedDate = new Date(year - 1900, monthOfYear, dayOfMonth);
                    if (date.after(pickedDate)) {
                        dateText.append(year);
                        dateText.append("-");
                        // The picker's month is zero-based, so padding is tested before adding
                        // one. For example, monthOfYear 2 gives "03", while monthOfYear 9 gives
                        // "10" with no padding.
                        dateText.append(monthOfYear < 9 ? "0" : "");
                        dateText.append(monthOfYear + 1);
                        dateText.append("-");
                        dateText.append(dayOfMonth < 10 ? "0" : "");
                        dateText.append(dayOfMonth);
                        view.setText(dateText.toString());
                        // The form field to update is chosen from the target view's id. If the id
                        // matches none of the four, only the text changes and the form is left as
                        // it was.
                        int viewId = view.getId();
                        if (viewId == R.id.job) {
                            viewModel.unitDuty.set(view.getText().toString());
                        } else if (viewId == R.id.creditId) {
                            viewModel.creditCardNo.set(view.getText().toString());
                        } else if (viewId == R.id.doctorNumber) {
                            viewModel.medicalCardNo.set(view.getText().toString());
                        } else if (viewId == R.id.job_date) {
                            viewModel.practiceDate.set(view.getText().toString());
                        }
                    } else {
                        ToastUtils.showToast(MemberApplyCommandNextActivity.this, "选中日期不得早于当前日期");
                    }
                }
            }, year, month, day) {
                // An empty onStop replaces the dialog's own stop handling, so only the explicit
                // date-set callback reaches the listener.
                @Override
                protected void onStop() {
                }
            };
            dialog.show();
        }

        @Override
        public final void onPickHospital() {
            // 身份证
            final TextView view = binding.mIdCardText;
            String oldText = view.getText().toString();
            oldText = TextUtils.equals(oldText, getString(R.string.member_apply_credit_id_hint)) ? "" : oldText;

            EditPopupWindow editPopupWindow = new EditPopupWindow(MemberApplyCommandNextActivity.this, 281, oldText, getString(R.string.member_apply_credit_id_hint), new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String data) {
                    if (data != null && !"".equals(data.trim())) {
                        view.setText(data);
                        int viewId = view.getId();
                        // Same id-to-field mapping as the date picker; an unmatched id leaves the
                        // form unchanged.
                        if (viewId == R.id.job) {
                            viewModel.unitDuty.set(view.getText().toString());
                        } else if (viewId == R.id.creditId) {
                            viewModel.creditCardNo.set(view.getText().toString());
                        } else if (viewId == R.id.doctorNumber) {
                            viewModel.medicalCardNo.set(view.getText().toString());
                        } else if (viewId == R.id.job_date) {
                            viewModel.practiceDate.set(view.getText().toString());
                        }
                    }
                }
            });
            editPopupWindow.show();
        }

        @Override
        public final void onPickCard() {
            // 医师证
            final TextView view = binding.mGenderText;
            String oldText = view.getText().toString();
            oldText = TextUtils.equals(oldText, getString(R.string.member_apply_doctor_number_hint)) ? "" : oldText;

            EditPopupWindow editPopupWindow = new EditPopupWindow(MemberApplyCommandNextActivity.this, oldText, getString(R.string.member_apply_doctor_number_hint), 50, new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String data) {
                    if (data != null && !"".equals(data.trim())) {
                        view.setText(data);
                    }
                }
            });
            editPopupWindow.show();
        }
    }

    /**
     * Receives the membership check started by onDelete; the result is cast to Boolean.
     */
    private final class MembershipCheckObserver extends BaseDataObserver{
        @Override
        public final void onNext(Object result) {
            boolean isMember = (Boolean) result;
            if (isMember){
                // Already a member of the chosen society: the user stays here to pick another one,
                // and nothing is submitted.
                ToastUtils.showToast(MemberApplyCommandNextActivity.this, "您已经是该学会会员，请选择其他学会");
            } else {
                // Merges the form into the command received from the previous page, then passes
                // the result to the final page.
                applyCommand = viewModel.fillCommand(MemberApplyCommandNextActivity.this.viewModel, applyCommand);
                MemberApplyCommandFinalActivity.start(MemberApplyCommandNextActivity.this, applyCommand);
            }
        }

        @Override
        protected final void onDataError(DataException e) {
            ToastUtils.showToast(MemberApplyCommandNextActivity.this, e.getMsg());
        }
    }

    /**
     * Receives the society query started by onSave. A non-empty list replaces the form's societies
     * and shows the picker at once. An empty list changes nothing, so the next onSave queries
     * again.
     */
    final class SocietyListObserver extends BaseDataObserver{

        @Override
        public final void onNext(Object result) {
            List<SocietyVO> societies = (List<SocietyVO>)result;
            if (societies.size() > 0) {
                viewModel.societies.clear();
                viewModel.societies.addAll(societies);
                if (societyPicker == null) {
                    societyPicker = new ListPickerAdapter<SocietyVO>(MemberApplyCommandNextActivity.this, DisplayState.screenWidth/3) {
                        @Override
                        public void bindParent(TextView textView, SocietyVO item) {
                            SocietyVO society = item;
                            textView.setText(society.getName());
                        }
                    };
                }
                // The picker shows the view model's list rather than the raw reply, so later calls
                // to onSave reuse the same entries.
                societyPicker.refreshItems(viewModel.societies, new CascadePopup.SelectCallback(){
                    @Override
                    public void onSelect(Object item) {
                        final SocietyVO society = (SocietyVO)item;
                        viewModel.remark.set(society.getName());
                        viewModel.applyOrgId.set(society.getId());
                    }
                });
        }}

        @Override
        protected final void onDataError(DataException e) {
            ToastUtils.showToast(MemberApplyCommandNextActivity.this, e.getMsg());
        }
    }

    /**
     * Treats null, empty and whitespace-only text alike; for example "  " trims to "" and counts
     * as blank.
     */
    private static boolean isBlank(String text){
        return text == null || "".equals(text.trim());
    }
}
