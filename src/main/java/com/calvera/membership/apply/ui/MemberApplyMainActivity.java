/*
 * Entry screen for joining a society. loadData first queries the society that has openManage set
 * and turns its non-blank description, welfare, structure and constitution HTML into list items
 * for MemberApplyMainAdapter. Only after that request succeeds does it query the join record,
 * which gives the application status. The loaded flag keeps submit blocked until the second
 * request answers. On submit, MainListener saves three values to ConfigStore and then opens either
 * MemberApplyCheckActivity for an existing application or MemberApplyCommandActivity with a filled
 * ApplyAuthMedicalWorkerCommand.
 */
package com.calvera.membership.apply.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;
import com.calvera.baselibrary.model.user.command.doctor.ApplyAuthMedicalWorkerCommand;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.adapter.MemberApplyMainAdapter;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
import com.calvera.membership.apply.viewmodel.ApplyMaterialItemViewModel;
import com.calvera.membership.apply.viewmodel.ApplySocietyViewModel;
import com.calvera.membership.binding.ActivityMemberApplyMainBinding;
import com.calvera.membership.model.qo.SocietyApplyJoinRecordQO;
import com.calvera.membership.model.qo.SocietyQO;
import com.calvera.membership.model.vo.SocietyVO;

/**
 * 申请会员
 */
public class MemberApplyMainActivity extends BaseBindToolbarActivity {
    /**
     * The intent carries no extras, so all data on this screen comes from the requests in
     * loadData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MemberApplyMainActivity.class);
        context.startActivity(intent);
    }

    private ApplySocietyViewModel.Callback listener;
    ActivityMemberApplyMainBinding binding;
    ApplySocietyViewModel viewModel;
    MemberApplyMainAdapter adapter;
    /**
     * loaded is false while the join-record query is pending. It turns true when that query
     * answers with code "0" or fails, and onSubmit only shows a waiting toast until then.
     */
    boolean loaded = false;
    /**
     * Created lazily in loadData and kept across reloads; onSubmit replaces it with whatever
     * fillCommand returns before passing it on.
     */
    private ApplyAuthMedicalWorkerCommand authCommand = null;

    @Override
    protected final void initView() {
        viewModel = new ApplySocietyViewModel();
        listener = new MainListener();
        binding = inflate4(R.layout.activity_member_apply_main);
        binding.setViewModel(viewModel);
        binding.setPresenter(listener);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle toolbarStyle = super.createToolbarConfig();
        toolbarStyle.title.set("申请会员");
        return toolbarStyle;
    }

    @Override
    protected final void initData() {
        adapter = new MemberApplyMainAdapter();
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected final void loadData() {
        if (authCommand == null) {
            authCommand = new ApplyAuthMedicalWorkerCommand();
        }

        SocietyQO qo = new SocietyQO();
        // RESULT_TYPE_UNIQUE asks for a single society, so the response is read as one SocietyVO
        // object rather than a list.
        qo.setOpenManage(true);
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        // Resetting the flag makes a repeated loadData block submit again until the new record
        // query completes.
        loaded = false;
        PostEngine.requestObject(MemberApplyApiPaths.societyQueryUrl, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                if (jsonResultO != null && jsonResultO.getCode().equals("0")) {
                    SocietyVO societyVO = jsonResultO.getObject(SocietyVO.class);
                    if (societyVO != null) {
                        ApplySocietyViewModel societyViewModel = new ApplySocietyViewModel();
                        societyViewModel.name.set(societyVO.getName());
                        societyViewModel.reason.set(societyVO.getContactInfo());
                        societyViewModel.applyOrgId.set(societyVO.getId());
                        // Each HTML section becomes an item only when isBlankHtml rejects it as
                        // blank. For example, a society with a description and a constitution but
                        // empty welfare and structure yields two items.
                        if (!ApplySocietyViewModel.isBlankHtml(societyVO.getDescription())) {
                            ApplyMaterialItemViewModel item = new ApplyMaterialItemViewModel();
                            // The description item is the only one marked selected and the only
                            // one left without a name, unlike the three titled sections below.
                            item.selected.set(true);
                            item.url.set(societyVO.getDescription());
                            societyViewModel.items.add(item);
                        }
                        if (!ApplySocietyViewModel.isBlankHtml(societyVO.getWelfare())) {
                            ApplyMaterialItemViewModel item = new ApplyMaterialItemViewModel();
                            item.name.set("会员福利");
                            item.url.set(societyVO.getWelfare());
                            societyViewModel.items.add(item);
                        }
                        if (!ApplySocietyViewModel.isBlankHtml(societyVO.getInfrastructure())) {
                            ApplyMaterialItemViewModel item = new ApplyMaterialItemViewModel();
                            item.name.set("组织架构");
                            item.url.set(societyVO.getInfrastructure());
                            societyViewModel.items.add(item);
                        }
                        if (!ApplySocietyViewModel.isBlankHtml(societyVO.getConstitution())) {
                            ApplyMaterialItemViewModel item = new ApplyMaterialItemViewModel();
                            item.name.set("会员章程");
                            item.url.set(societyVO.getConstitution());
                            societyViewModel.items.add(item);
                        }
                        // From here on, onSubmit and the join-record callback read and write this
                        // new instance.
                        viewModel = societyViewModel;
                    }
                    // When the response carries no society, the items of the previous viewModel
                    // are given to the adapter instead.
                    if (viewModel.items != null) {
                        adapter.setItems(viewModel.items);
                        binding.executePendingBindings();
                        // Scrolling back to the top runs after a delay of 100 + 500 = 600 ms,
                        // giving the RecyclerView time to lay out the new items.
                        binding.mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.mRecyclerView.scrollToPosition(0);
                            }
                        }, 100 + 500);
                    }

                    // This query starts only inside the successful society branch. If the society
                    // request fails or returns a code other than "0", the record is never queried
                    // and loaded stays false.
                    SocietyApplyJoinRecordQO joinQO = new SocietyApplyJoinRecordQO();
                    joinQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                    PostEngine.requestObject(MemberApplyApiPaths.queryApplyJoinRecordUrl, joinQO, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            if (jsonResultO != null && jsonResultO.getCode().equals("0")) {
                                SocietyApplyJoinRecordVO societyApplyJoinRecordVO = jsonResultO.getObject(SocietyApplyJoinRecordVO.class);
                                if (societyApplyJoinRecordVO != null) {
                                    // applyOrgName receives the record's id, and onSubmit later
                                    // stores this value under MEMBER_APPLY_DOMAIN_ID.
                                    viewModel.applyOrgName.set(societyApplyJoinRecordVO.getId());
                                    // The status chosen here drives the branch in onSubmit. When
                                    // there is no record, status keeps its previous value.
                                    viewModel.status.set(societyApplyJoinRecordVO.getStatus());
                                }
                                loaded = true;
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            // A failed record query still sets loaded, so submit can proceed
                            // without a known status and takes the new-application branch if
                            // status was never set.
                            ToastUtils.showToast(MemberApplyMainActivity.this, jsonResultO.getMessage());
                            loaded = true;
                        }
                    });
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                ToastUtils.showToast(MemberApplyMainActivity.this, jsonResultO.getMessage());
            }
        });
    }

    private final class MainListener implements ApplySocietyViewModel.Callback {

        @Override
        public final void onSubmit() {
            // These values are saved before the loaded check, so they are written even when the
            // tap only shows the waiting toast. MemberApplyCommandSuccessActivity later reads the
            // phone key.
            ConfigStore.saveString(MemberApplyMainActivity.this, "MEMBER_APPLY_DOMAIN_ID", viewModel.applyOrgName.get());
            ConfigStore.saveString(MemberApplyMainActivity.this, "MEMBER_APPLY_SOCIETY_NAME", viewModel.name.get());
            ConfigStore.saveString(MemberApplyMainActivity.this, "MEMBER_APPLY_SOCIETY_PHONE", viewModel.reason.get());
            if (loaded) {
                if (viewModel.status.get() != null) {
                    // A status of create, wait, approved or disapproved opens the check screen.
                    // Any other status, or none, starts a new application form.
                    switch (viewModel.status.get()) {
                        case create:
                        case wait:
                        case approved:
                        case disapproved:
                            MemberApplyCheckActivity.start(MemberApplyMainActivity.this);
                            break;
                        default:
                            // The command is rebuilt from viewModel and the previous command, and
                            // the result replaces authCommand before it is passed on.
                            authCommand = ApplySocietyViewModel.fillCommand(viewModel, authCommand);
                            MemberApplyCommandActivity.start(MemberApplyMainActivity.this, authCommand);
                            break;
                    }
                } else {
                    authCommand = ApplySocietyViewModel.fillCommand(viewModel, authCommand);
                    MemberApplyCommandActivity.start(MemberApplyMainActivity.this, authCommand);
                }
            } else {
                // This branch is shown whenever loaded is still false, including after a failed
                // society query.
                ToastUtils.showToast(MemberApplyMainActivity.this, "正在查询学会信息，请稍后...");
            }
        }
    }
}
