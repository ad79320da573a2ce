/*
 * Final step of the expert application. The three text fields are prefilled from the last stored
 * application record. On submit, a command is taken from local storage (or created if none is
 * stored), filled with the applicant id, the optional head image id and the three texts, saved
 * back locally and then posted. Success opens the success screen and closes this one; failure
 * keeps the screen open and shows the server message.
 */
package com.calvera.expert.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.model.expert.ApplyAuthMedicalExpertCommand;
import com.calvera.baselibrary.model.expert.MedicalExpertAuthApplyRecord;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseLogicDataBindingActivity;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ExpertCommandFinalBinding;
import com.calvera.expert.api.ExpertApi;
import com.calvera.expert.viewmodel.ApplyExpertViewModel;

/**
 * 专家申请最后一步：人员简介、学术成就、擅长，提交申请
 */
public class ExpertCommandFinalActivity extends BaseLogicDataBindingActivity {

    private ExpertCommandFinalBinding binding;

    /**
     * placeholderOne 人员简介，placeholderTwo 学术成就，placeholderThree 擅长
     */
    ApplyExpertViewModel viewModel;

    /**
     * Taken from the headIconId intent extra. It is null when the extra is absent, and the command
     * then keeps whatever head image id it already held.
     */
    private String headIconId;

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_expert_command_final);
        viewModel = new ApplyExpertViewModel();
        binding.setViewModel(viewModel);
        binding.setCallback(new SubmitListener());
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // 用上一次申请记录预填
        MedicalExpertAuthApplyRecord record = ConfigStore.getExpertQueryRecord(this);
        // When no record is stored, the three fields stay empty.
        if (record != null) {
            viewModel.placeholderOne.set(record.getPersonIntro());
            viewModel.placeholderTwo.set(record.getScholarship());
            viewModel.placeholderThree.set(record.getSkillIntro());
        }
        headIconId = getIntent().getStringExtra("headIconId");
    }

    private final class SubmitListener implements ApplyExpertViewModel.ApplyListener {

        @Override
        public void onCancel() {
            onBackPressed();
        }

        @Override
        public void onSubmit() {
            // Reusing the stored command keeps the values it already carries. A new, empty command
            // is used only when nothing is stored.
            ApplyAuthMedicalExpertCommand command = ConfigStore.getExpertCommand(ExpertCommandFinalActivity.this);
            if (command == null) {
                command = new ApplyAuthMedicalExpertCommand();
            }
            user = getCurrentUser();
            // An empty user type is treated as a visitor, whose id comes from VisitorSession;
            // otherwise the logged-in user's own id is used.
            command.setUserId(TextUtils.isEmpty(user.getUserType()) ? VisitorSession.getVisitorId(ExpertCommandFinalActivity.this) : user.getId());
            if (!TextUtils.isEmpty(headIconId)) {
                command.setHeadImageId(headIconId);
            }
            command.setPersonIntro(viewModel.placeholderOne.get());
            command.setScholarship(viewModel.placeholderTwo.get());
            command.setSkillIntro(viewModel.placeholderThree.get());
            // Saved before the request is sent, so the entered text is kept locally even if the
            // post fails.
            ConfigStore.saveExpertCommand(ExpertCommandFinalActivity.this, command);
            // Both callbacks dismiss this loading indicator before they act.
            showDefaultLoading();
            PostEngine.requestObject(ExpertApi.authApplyPath, command, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    dismissLoading();
                    startActivity(new Intent(ExpertCommandFinalActivity.this, ExpertCommandSuccessActivity.class));
                    finish();
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    dismissLoading();
                    ToastUtils.showToast(ExpertCommandFinalActivity.this, resultO.getMessage());
                }
            });
        }
    }
}
