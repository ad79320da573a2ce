/*
 * Shows the details of one expert qualification application record. initBinding inflates the
 * layout and attaches a RecordDetailViewModel and a back handler; initListeners reads the "id"
 * extra, requests that single record and, on success, copies each field into the view model's
 * observable fields, formatting dates and mapping gender codes to display text. It then picks an
 * avatar: the record's "default" spec image if present, otherwise a gender-specific or generic
 * drawable. A failed request shows the response message as a toast. initListeners relies on
 * binding and viewModel already having been created by initBinding.
 */
package com.calvera.expert.ui;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;

import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.expert.MedicalExpertAuthApplyRecord;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseLogicDataBindingActivity;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ExpertRecordDetailActivityBinding;
import com.calvera.expert.api.ExpertApi;
import com.calvera.expert.model.qo.MedicalExpertAuthApplyRecordQO;
import com.calvera.expert.viewmodel.RecordDetailViewModel;

import java.text.SimpleDateFormat;

/************************************************************
 * <p>功能描述：专家资质申请记录详情页面
 ***********************************************************/
public class ExpertRecordDetailActivity extends BaseLogicDataBindingActivity {

    /**
     * Holds the inflated layout; the success callback loads the avatar into its headIcon view.
     */
    ExpertRecordDetailActivityBinding binding;
    RecordDetailViewModel viewModel;
    /**
     * Bound to the layout as its click handler, so a back control declared in the layout reaches
     * onBack.
     */
    private RecordDetailViewModel.RecordDetailListener backListener;

    @Override
    protected final void initBinding() {
        // DataBindingUtil.setContentView both inflates the layout and installs it as the
        // activity's content, returning the generated binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_expert_record_detail);
        viewModel = new RecordDetailViewModel();
        binding.setViewModel(viewModel);
        backListener = new BackListener();
        binding.setClickHandler(backListener);
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initListeners() {
        // Without a non-empty "id" extra no request is made, and the view model keeps its initial
        // values.
        String id = this.getIntent().getStringExtra("id");
        if (id == null || "".equals(id)) {
            return;
        }
        MedicalExpertAuthApplyRecordQO qo = new MedicalExpertAuthApplyRecordQO();
        user = getCurrentUser();
        // When the current user has an empty user type, the query is sent under the visitor id
        // stored for this context; otherwise it is sent under the user's own id.
        qo.setUserId(TextUtils.isEmpty(user.getUserType()) ? VisitorSession.getVisitorId(this) : user.getId());
        qo.setId(id);
        // Asks for a single result, which onSuccess reads with getObject rather than as a list.
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.requestObject(ExpertApi.expertRecordQueryPath, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // A null record leaves every view model field untouched, but the avatar step below
                // still runs.
                MedicalExpertAuthApplyRecord record = jsonResultO.getObject(MedicalExpertAuthApplyRecord.class);
                RecordDetailViewModel recordDetailViewModel = viewModel;
                if (record != null) {
                    recordDetailViewModel.headImageId.set(record.getHeadImageId());
                    recordDetailViewModel.name.set(record.getName());
                    recordDetailViewModel.gender.set(record.getGender());
                    // A null gender becomes "" so the switch on a String does not throw; any value
                    // other than "male" or "female" leaves genderText unchanged.
                    switch (record.getGender() == null ? "" : record.getGender()) {
                        case "male":
                            recordDetailViewModel.genderText.set("男");
                            break;
                        case "female":
                            recordDetailViewModel.genderText.set("女");
                            break;
                        default:
                            break;
                    }
                    recordDetailViewModel.nation.set(record.getNation());
                    recordDetailViewModel.idCard.set(record.getIdCard());
                    if (null != record.getBirthday()) {
                        // The pattern gives a four-digit year and two-digit month and day joined
                        // by hyphens; a null birthday leaves the field unset.
                        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
                        recordDetailViewModel.birthday.set(dft.format(record.getBirthday()));
                    }
                    recordDetailViewModel.birthPlace.set(record.getBirthPlace());
                    recordDetailViewModel.homePlace.set(record.getHomePlace());
                    recordDetailViewModel.loginName.set(record.getLoginName());
                    recordDetailViewModel.email.set(record.getEmail());
                    recordDetailViewModel.hospitalName.set(record.getHospitalName());
                    recordDetailViewModel.hospitalId.set(record.getHospitalId());
                    recordDetailViewModel.officeName.set(record.getOfficeName());
                    recordDetailViewModel.administrativeOfficeId.set(record.getAdministrativeOfficeId());
                    recordDetailViewModel.position.set(record.getPosition());
                    recordDetailViewModel.professionName.set(record.getMedicalExpertProfessionName());
                    recordDetailViewModel.professionId.set(record.getMedicalExpertProfessionId());
                    recordDetailViewModel.title.set(record.getTitle());
                    recordDetailViewModel.titleId.set(record.getTitleId());
                    // Same formatting as the birthday; a null practice date leaves the field
                    // unset.
                    if (null != record.getPracticeDate()) {
                        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
                        recordDetailViewModel.practiceDate.set(dft.format(record.getPracticeDate()));
                    }
                    recordDetailViewModel.creditCardNo.set(record.getCreditCardNo());
                    recordDetailViewModel.certificateNumber.set(record.getCertificateNumber());
                    recordDetailViewModel.personIntro.set(record.getPersonIntro());
                    recordDetailViewModel.scholarship.set(record.getScholarship());
                    recordDetailViewModel.skillIntro.set(record.getSkillIntro());
                }
                viewModel = recordDetailViewModel;
                //个人头像
                String defaultImage;
                String femaleImage = "drawable://" + R.drawable.photo_account_head_female;
                String maleImage = "drawable://" + R.drawable.photo_account_head_male;
                ImageLoaderManager.getInstance();
                try {
                    // Any exception while reaching the spec map, for example a null record or a
                    // missing head image, yields null, so the gender fallback below runs.
                    defaultImage = !TextUtils.isEmpty(record.getHeadImage().getSpecImageMap().get("default")) ? record.getHeadImage().getSpecImageMap().get("default") : null;
                } catch (Exception e) {
                    defaultImage = null;
                }
                try {
                    // Fallback order: "male" picks the male drawable, "female" the female one, and
                    // any other gender, including null, keeps the generic drawable.
                    if (TextUtils.isEmpty(defaultImage)) {
                        defaultImage = "drawable://" + R.drawable.photo_account_head_default;
                        if (TextUtils.equals(record.getGender(), "male")) {
                            defaultImage = maleImage;
                        } else if (TextUtils.equals(record.getGender(), "female")) {
                            defaultImage = femaleImage;
                        }
                    }
                } catch (Exception e) {
                    // If reading the gender throws, as it does when record is null, the generic
                    // drawable is used.
                    defaultImage = "drawable://" + R.drawable.photo_account_head_default;
                }

                ImageLoaderManager.displayImage(defaultImage, binding.headIcon);
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // On failure only a toast is shown; the view model keeps whatever it held before.
                ToastUtils.showToast(ExpertRecordDetailActivity.this, jsonResultO.getMessage());
            }
        });
    }

    /**
     * Makes the layout's back control behave like the system back action by delegating to
     * onBackPressed.
     */
    private final class BackListener implements RecordDetailViewModel.RecordDetailListener {
        @Override
        public void onBack() {
            ExpertRecordDetailActivity.this.onBackPressed();
        }
    }

}
