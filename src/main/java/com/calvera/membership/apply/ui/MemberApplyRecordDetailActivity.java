/*
 * Shows one membership application record. start() puts a record id, a domain id and a domain type
 * into the Intent, and applyTransition copies them into the view model. loadData then queries the
 * join record and fills a progress list of at least five steps. When the domain type is
 * medicalWorkerAuthApplyRecord, it also queries the medical worker auth record for profile fields
 * and attached images. initView must run before applyTransition and loadData, because both use the
 * view model it creates, and initData must create the adapters before either response listener
 * runs.
 */
package com.calvera.membership.apply.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordOperateDetailVO;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;
import com.calvera.baselibrary.model.user.entity.MedicalWorkerAuthApplyRecord;
import com.calvera.baselibrary.model.user.qo.MedicalWorkerAuthApplyRecordQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.BR;
import com.calvera.membership.R;
import com.calvera.membership.apply.adapter.MemberApplyRecordDetailImagesAdapter;
import com.calvera.membership.apply.adapter.MemberApplyRecordDetailProgressAdapter;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
import com.calvera.membership.apply.viewmodel.ApplyDetailViewModel;
import com.calvera.membership.apply.viewmodel.ApplyOptionViewModel;
import com.calvera.membership.apply.viewmodel.ImageItemViewModel;
import com.calvera.membership.binding.ActivityMemberApplyRecordDetailBinding;
import com.calvera.membership.model.qo.SocietyApplyJoinRecordQO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MemberApplyRecordDetailActivity extends BaseBindToolbarActivity {

    /**
     * Created in initView. It holds the intent values (name holds the record id, gender the domain
     * id, nation the domain type) and every field filled from the two responses.
     */
    ApplyDetailViewModel viewModel;
    MemberApplyRecordDetailImagesAdapter imagesAdapter;
    MemberApplyRecordDetailProgressAdapter progressAdapter;
    private ActivityMemberApplyRecordDetailBinding binding;
    private DetailActions actions;

    /**
     * applyTransition reads the extras back under the same three keys. applySubject is stored
     * under DOMAIN_TYPE, and in loadData it decides whether the auth record is fetched.
     */
    public static void start(Context context, String id,
                             String domainId, String applySubject) {
        Intent intent = new Intent(context, MemberApplyRecordDetailActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("DOMAIN_ID", domainId);
        intent.putExtra("DOMAIN_TYPE", applySubject);
        context.startActivity(intent);
    }

    @Override
    protected final void applyTransition(Intent intent) {
        // Reads from getIntent() and stores the record id in name, which loadData sends as the
        // join record query id.
        this.viewModel.name.set(getIntent().getStringExtra("ID"));
        this.viewModel.gender.set(getIntent().getStringExtra("DOMAIN_ID"));
        this.viewModel.nation.set(getIntent().getStringExtra("DOMAIN_TYPE"));
    }

    @Override
    protected final void initView() {
        viewModel = new ApplyDetailViewModel();
        actions = new DetailActions();
        // The layout gets both the view model and DetailActions through the binding, so its views
        // can call onSubmit and onSave.
        binding = inflate4(R.layout.activity_member_apply_record_detail);
        binding.setViewModel(viewModel);
        binding.setListener(actions);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle style = super.createToolbarConfig();
        style.title.set("申请详情");
        return style;
    }

    @Override
    protected final void initData() {
        // 初始化图片。
        imagesAdapter = new MemberApplyRecordDetailImagesAdapter();
        // Attachment images are laid out three per row in a vertical grid, with pull-to-refresh
        // and load-more turned off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.imagesRecycler.setLayoutManager(gridLayoutManager);
        binding.imagesRecycler.setEnableRefresh(false);
        binding.imagesRecycler.setEnableLoadMore(false);
        binding.imagesRecycler.setAdapter(imagesAdapter);
        // 进度列表。
        progressAdapter = new MemberApplyRecordDetailProgressAdapter();
        // actions is normally created in initView already; this only creates one if it is still
        // null.
        if (actions == null) {
            actions = new DetailActions();
        }
        binding.progressRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.progressRecycler.setAdapter(progressAdapter);
    }

    @Override
    protected final void loadData() {
        // Asks for a unique result matching the current user and the id kept in viewModel.name.
        final SocietyApplyJoinRecordQO qo = new SocietyApplyJoinRecordQO();
        qo.setUserId(getCurrentUser().getId());
        qo.setId(viewModel.name.get());
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);

        PostEngine.requestObject(MemberApplyApiPaths.queryApplyJoinRecordUrl, qo, new NetResponseListener() {
            @Override
            public final void onSuccess(JSONResultO jsonResultO) {
                SocietyApplyJoinRecordVO applyJoinRecordVO = jsonResultO.getObject(SocietyApplyJoinRecordVO.class);
                if (applyJoinRecordVO != null) {
                    // name is replaced by the id from the response.
                    viewModel.name.set(applyJoinRecordVO.getId());
                    // The record's create date goes into headImageUrl as a yyyy-MM-dd day string;
                    // without a date the field keeps its earlier value.
                    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
                    if (applyJoinRecordVO.getCreateDate() != null) {
                        viewModel.headImageUrl.set(sdf3.format(applyJoinRecordVO.getCreateDate()));
                    }
                    viewModel.status.set(applyJoinRecordVO.getStatus());
                    // attachments is rebuilt on every successful response, so the steps from an
                    // earlier load are dropped.
                    viewModel.attachments = new ArrayList<>();
                    if (applyJoinRecordVO.getSocietyApplyJoinRecordOperateDetailVOList() != null && applyJoinRecordVO.getSocietyApplyJoinRecordOperateDetailVOList().size() > 0) {
                        for (int i = 0; i < applyJoinRecordVO.getSocietyApplyJoinRecordOperateDetailVOList().size(); i++) {
                            // Null entries are skipped without adding a slot; the previous step
                            // below is found by list size, not by i.
                            if (applyJoinRecordVO.getSocietyApplyJoinRecordOperateDetailVOList().get(i) != null) {
                                SocietyApplyJoinRecordOperateDetailVO operateDetail = applyJoinRecordVO.getSocietyApplyJoinRecordOperateDetailVOList().get(i);
                                ApplyOptionViewModel option = new ApplyOptionViewModel();
                                if (operateDetail != null) {
                                    option.label.set(operateDetail.getOperatorName());
                                    // Each of the six listed statuses sets enabled to true; any
                                    // other status leaves enabled at its default.
                                    switch (operateDetail.getStatus()) {
                                        case create:
                                            option.enabled.set(true);
                                            break;
                                        case wait:
                                            option.enabled.set(true);
                                            break;
                                        case approved:
                                            option.enabled.set(true);
                                            break;
                                        case disapproved:
                                            option.enabled.set(true);
                                            break;
                                        case cancel:
                                            option.enabled.set(true);
                                            break;
                                        case paid:
                                            option.enabled.set(true);
                                            break;
                                    }
                                    option.value.set(operateDetail.getStatusRemark());
                                    //设置时间
                                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    // getCreateDate is null-checked here, like the record date
                                    // above.
                                    if (operateDetail.getCreateDate() != null) {
                                        // hint gets the step time to the minute, in yyyy-MM-dd
                                        // HH:mm form, while value and errorText take the status
                                        // remark and the remark.
                                        option.hint.set(sdf2.format(operateDetail.getCreateDate()));
                                    }
                                    option.errorText.set(operateDetail.getRemark());
                                }
                                // Before each append, the current last step gets required = true,
                                // so every real step except the newest is marked. For example,
                                // with 3 steps, indexes 0 and 1 are required and 2 is not.
                                if (viewModel.attachments.size() > 0) {
                                    viewModel.attachments.get(viewModel.attachments.size() - 1).required.set(true);
                                }
                                viewModel.attachments.add(option);
                            }
                        }
                    }

                    // Pads the list with blank steps up to five items. For example, 3 real steps
                    // gain 2 blanks at indexes 3 and 4, while 7 steps get none. Padding never sets
                    // required on the last real step.
                    int length = viewModel.attachments.size();
                    if (length < 5) {
                        for (int i = 0; i < 5 - length; i++) {
                            ApplyOptionViewModel option = new ApplyOptionViewModel();
                            viewModel.attachments.add(option);
                        }
                    }
                    // After padding the list holds at least five items, so index 0 and the last
                    // index always exist. checkedNew marks the first item and checkedRenew the
                    // last, which is a blank step whenever padding ran.
                    viewModel.attachments.get(0).checkedNew.set(true);
                    viewModel.attachments.get(viewModel.attachments.size() - 1).checkedRenew.set(true);
                }
                // When the response held no record, the adapter is only fed if attachments already
                // has items from an earlier load.
                if (viewModel.attachments != null && viewModel.attachments.size() > 0) {
                    progressAdapter.setItems(viewModel.attachments);
                }
            }

            @Override
            public final void onFailed(JSONResultO jsonResultO) {

                // A failed join record query shows the server message and closes the screen.
                ToastUtils.showToast(MemberApplyRecordDetailActivity.this, jsonResultO.getMessage());
                finish();
            }
        });

        // The auth record is fetched only for this domain type. It is keyed by the domain id held
        // in gender, and the request also asks for the record's images and user.
        if (viewModel.nation.get() != null && "medicalWorkerAuthApplyRecord".equals(viewModel.nation.get())) {
            MedicalWorkerAuthApplyRecordQO applyRecordQO = new MedicalWorkerAuthApplyRecordQO();
            applyRecordQO.setId(viewModel.gender.get());
            applyRecordQO.setFetchApplyRecordImages(true);
            applyRecordQO.setFetchUser(true);
            applyRecordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            PostEngine.requestObject(MemberApplyApiPaths.queryAuthApplyRecordUrl, applyRecordQO, new NetResponseListener() {
                @Override
                public final void onSuccess(JSONResultO jsonResultO) {
                    MedicalWorkerAuthApplyRecord applyRecord = jsonResultO.getObject(MedicalWorkerAuthApplyRecord.class);
                    if (applyRecord != null) {
                        // Each getter feeds the view model field named on its line, whatever that
                        // field's name suggests. For example, email takes the user's contact
                        // mobile and hospital takes the record's email.
                        viewModel.headImage.set(applyRecord.getHeadImage());
                        viewModel.graduateSchool.set(applyRecord.getName());
                        if (applyRecord.getUser() != null) {
                            // The mobile is read only when both the user and its contact info are
                            // present.
                            if (applyRecord.getUser().getContactInfo() != null)
                                viewModel.email.set(applyRecord.getUser().getContactInfo().getMobile());
                        }
                        viewModel.hospital.set(applyRecord.getEmail());
                        viewModel.department.set(applyRecord.getWeChatNo());
                        viewModel.profession.set(applyRecord.getGraduateSchool());
                        viewModel.birthdayDate.set(applyRecord.getGraduateDate());
                        viewModel.titleCode.set(applyRecord.getEducation());
                        viewModel.titleName.set(applyRecord.getDegree());
                        viewModel.professionCode.set(applyRecord.getGraduateMajor());
                        viewModel.education.set(applyRecord.getGender());
                        if (applyRecord.getBirthday() != null) {
                            // idCard receives the birthday at month precision, in yyyy-MM form.
                            SimpleDateFormat simpleDateFormat_month = new SimpleDateFormat("yyyy-MM");
                            String birth = simpleDateFormat_month.format(applyRecord.getBirthday());
                            viewModel.idCard.set(birth);
                        }
                        viewModel.graduateMajor.set(applyRecord.getNation());
                        viewModel.nativePlace.set(applyRecord.getIdCard());
                        viewModel.address.set(applyRecord.getBirthPlace());
                        viewModel.phone.set(applyRecord.getDetail());
                        viewModel.professionName.set(applyRecord.getHospitalName());
                        viewModel.practiceDate.set(applyRecord.getTitle());
                        viewModel.createTime.set(applyRecord.getUnitDuty());
                        viewModel.remark.set(applyRecord.getOfficeName());
                        viewModel.reviewer.set(applyRecord.getMedicalWorkerProfessionName());
                        if (applyRecord.getPracticeDate() != null) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // reviewTime receives the practice date as yyyy-MM-dd; a null date
                            // leaves it unchanged.
                            viewModel.reviewTime.set(simpleDateFormat.format(applyRecord.getPracticeDate()));
                        }
                        viewModel.reviewRemark.set(applyRecord.getCreditCardNo());
                        viewModel.statusText.set(applyRecord.getMeidicalCardNo());
                        viewModel.phoneNumber.set(applyRecord.getWorkIntro());
                        viewModel.contactName.set(applyRecord.getScholarship());
                        viewModel.societyCode.set(applyRecord.getSkillIntro());
                        if (applyRecord.getAttachImages() != null && applyRecord.getAttachImages().size() > 0) {
                            // photos is assigned directly, and BR.id is then announced so that
                            // bound views can refresh.
                            viewModel.photos = ImageItemViewModel.wrapImages(applyRecord.getAttachImages());
                            viewModel.notifyPropertyChanged(BR.id);
                        }
                    }
                    // An empty or missing image list leaves the adapter untouched.
                    if (viewModel.photos != null && viewModel.photos.size() > 0) {
                        imagesAdapter.setItems(viewModel.photos);
                    }
                }

                @Override
                public final void onFailed(JSONResultO jsonResultO) {
                    // Unlike the join record query, a failure here only shows the message and
                    // keeps the screen open.
                    ToastUtils.showToast(MemberApplyRecordDetailActivity.this, jsonResultO.getMessage());
                }
            });
        }
    }

    /**
     * The layout's binding calls these. onSubmit opens the payment screen, and onSave flips the
     * editable flag on each call, so two calls restore the original state.
     */
    private final class DetailActions implements ApplyDetailViewModel.Callback {
        @Override
        public final void onSubmit() {
            // 直接支付。
            MemberApplyPayActivity.start(MemberApplyRecordDetailActivity.this);
        }

        @Override
        public final void onSave(ApplyDetailViewModel model) {
            // 编辑/保存
            model.editable.set(!model.editable.get());
        }
    }
}
