/*
 * Shows the details of one demonstration-base application record, fetched by the id passed in the
 * "unitId" intent extra. One request asks for the unique record, and its success callback copies
 * the record's fields into the bound ApplyDetailViewModel, which the layout displays. initBinding
 * must run before the callback arrives because it creates the view model that the callback writes
 * to. The base type and review status are turned into label text and a tab index. Each review flow
 * entry fills the slots for its step.
 */
package com.calvera.demonstration.ui;

import android.databinding.DataBindingUtil;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseLogicDataBindingActivity;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.DemonstrationRecordToDetailBinding;
import com.calvera.demonstration.api.ApiUrls;
import com.calvera.demonstration.viewmodel.ApplyDetailViewModel;
import com.calvera.demonstration.model.entity.DemonstrationBaseRecordReviewFlow;
import com.calvera.demonstration.model.entity.SingleDemonstrationBaseApplyRecordInfo;
import com.calvera.demonstration.model.qo.DemonstrationBaseApplyRecordQO;

import java.text.SimpleDateFormat;

/**
 * 示范基地申请 -> 记录详情
 *
 */
public class DemonstrationRecordDetailActivity extends BaseLogicDataBindingActivity {

	/**
     * DataBinding
     */
    private DemonstrationRecordToDetailBinding binding;

	/**
	 * viewModel
	 */
	ApplyDetailViewModel viewModel;

	/**
	 * listener
	 */
	private ApplyDetailViewModel.Listener listener;

	/**
	 * Sets the layout as content and binds a fresh view model and click handler; the request
	 * callback started in initListeners writes into this view model, so it must exist before that
	 * reply is handled.
	 */
	@Override
    protected final void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_demonstration_record_to_detail);
		viewModel = new ApplyDetailViewModel();
		binding.setViewModel(viewModel);
		listener = new ClickHandler();
		binding.setListener(listener);
    }

	@Override
	protected final void initViews() {
	}

	@Override
	protected final void initListeners() {
		// A missing or empty id sends no request at all, so the screen keeps the view model's
		// initial values and shows no message.
		String recordId = getIntent().getStringExtra("unitId");
		if(recordId != null && !"".equals(recordId)){
			final DemonstrationBaseApplyRecordQO qo = new DemonstrationBaseApplyRecordQO();
			qo.setUnitId(recordId);
			// RESULT_TYPE_UNIQUE asks for a single record, which is read back below as
			// SingleDemonstrationBaseApplyRecordInfo.
			qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
			PostEngine.requestObject(ApiUrls.recordQueryUrl, qo, new NetResponseListener() {
				@Override
				public void onSuccess(JSONResultO jsonResultO) {
					SingleDemonstrationBaseApplyRecordInfo singleDemonstrationBase =
							jsonResultO.getObject(SingleDemonstrationBaseApplyRecordInfo.class);
					// Reads the activity's field, so the callback writes into whichever view model
					// the activity holds when the reply arrives.
					ApplyDetailViewModel viewModel = DemonstrationRecordDetailActivity.this.viewModel;
					// With no record in the reply nothing is set, and the user sees no error.
					if(singleDemonstrationBase != null && singleDemonstrationBase.getRecord() != null){
						// Values go into view-model slots as the layout places them, not as the
						// slot names read: the member id is put in name and the application number
						// in phone.
						viewModel.name.set(singleDemonstrationBase.getRecord().getMember().getId());
						viewModel.phone.set(singleDemonstrationBase.getRecord().getApplyNo());

						// Any base type other than unit gets the same label as base.
						switch (singleDemonstrationBase.getRecord().getBaseType()){
							case base:
								viewModel.unit.set("申请示范基地");
								break;
							case unit:
								viewModel.unit.set("上报单位");
								break;
							default:
								viewModel.unit.set("申请示范基地");
								break;
						}

						// This format keeps the day only, with no time; it is used for the
						// creation date placed in address and for the join time further down.
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
						if(singleDemonstrationBase.getRecord().getBaseRecordInfo() != null &&
								singleDemonstrationBase.getRecord().getBaseRecordInfo().getCreatedDate() != null){
							viewModel.address.set(simpleDateFormat.format(singleDemonstrationBase.getRecord().getBaseRecordInfo().getCreatedDate()));
						}

						// The review status picks tabIndex 1 to 5 in the order waiting, approved,
						// disapproved, cancel, invalid; any other status leaves tabIndex as it
						// was.
						switch (singleDemonstrationBase.getRecord().getReviewStatus()){
							case waiting:
								viewModel.tabIndex.set(1);
								break;
							case approved:
								viewModel.tabIndex.set(2);
								break;
							case disapproved:
								viewModel.tabIndex.set(3);
								break;
							case cancel:
								viewModel.tabIndex.set(4);
								break;
							case invalid:
								viewModel.tabIndex.set(5);
								break;
							default:
								break;
						}

						// The contact, address and description slots and the review flow below are
						// filled only when the reply also carries a user with base info, even
						// though every value is read from the record.
						if(singleDemonstrationBase.getUser() != null && singleDemonstrationBase.getUser().getBaseInfo() != null){
							viewModel.region.set(singleDemonstrationBase.getRecord().getMember().getMemberName());
							viewModel.applicant.set(singleDemonstrationBase.getRecord().getSsqStr());
							viewModel.gender.set(singleDemonstrationBase.getRecord().getAddress());

							// The join time is optional; when it is null, idNumber keeps its
							// previous value.
							if(singleDemonstrationBase.getRecord().getJoinOrgTime() != null){
								viewModel.idNumber.set(simpleDateFormat.format(singleDemonstrationBase.getRecord().getJoinOrgTime()));
							}

							viewModel.birthplace.set(singleDemonstrationBase.getRecord().getContactName());
							viewModel.education.set(singleDemonstrationBase.getRecord().getMobile());
							viewModel.position.set(singleDemonstrationBase.getRecord().getMail());
							viewModel.department.set(singleDemonstrationBase.getRecord().getWeixin());
							viewModel.email.set(singleDemonstrationBase.getRecord().getUnitDescription());

							if(singleDemonstrationBase.getRecord().getFlows() != null){
								SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
								// Flows are applied in list order and each one overwrites its
								// slots, so with several flows of one type the last one wins;
								// approve, disapprove, cancel and invalid all share the same four
								// slots, so whichever of them comes last is shown, with its own
								// status text.
								for(DemonstrationBaseRecordReviewFlow recordReviewFlow : singleDemonstrationBase.getRecord().getFlows()){
									switch (recordReviewFlow.getOperateType()){
										case starting:
											viewModel.postcode.set(recordReviewFlow.getOperatorName());
											viewModel.submitText.set("发起申请");
											viewModel.remark.set(dateTimeFormat.format(recordReviewFlow.getBaseRecordInfo().getCreatedDate()));
											break;
										case waiting:
											viewModel.fax.set(recordReviewFlow.getOperatorName());
											viewModel.contact.set("处理中");
											viewModel.mobile.set(dateTimeFormat.format(recordReviewFlow.getBaseRecordInfo().getCreatedDate()));
											viewModel.website.set(recordReviewFlow.getReviewRemark());
											break;
										case approve:
											viewModel.code.set(recordReviewFlow.getOperatorName());
											viewModel.zip.set("已通过");
											viewModel.note.set(dateTimeFormat.format(recordReviewFlow.getBaseRecordInfo().getCreatedDate()));
											viewModel.extra.set(recordReviewFlow.getReviewRemark());
											break;
										case disapprove:
											viewModel.code.set(recordReviewFlow.getOperatorName());
											viewModel.zip.set("未通过");
											viewModel.note.set(dateTimeFormat.format(recordReviewFlow.getBaseRecordInfo().getCreatedDate()));
											viewModel.extra.set(recordReviewFlow.getReviewRemark());
											break;
										case cancel:
											viewModel.code.set(recordReviewFlow.getOperatorName());
											viewModel.zip.set("已取消");
											viewModel.note.set(dateTimeFormat.format(recordReviewFlow.getBaseRecordInfo().getCreatedDate()));
											viewModel.extra.set(recordReviewFlow.getReviewRemark());
											break;
										case invalid:
											viewModel.code.set(recordReviewFlow.getOperatorName());
											viewModel.zip.set("无效");
											viewModel.note.set(dateTimeFormat.format(recordReviewFlow.getBaseRecordInfo().getCreatedDate()));
											viewModel.extra.set(recordReviewFlow.getReviewRemark());
											break;
										default:
											break;
									}
								}
							}
						}
					}
				}

				@Override
				public void onFailed(JSONResultO jsonResultO) {
					// Shows the server's message as a toast; none of the fields are filled.
					ToastUtils.showToast(DemonstrationRecordDetailActivity.this, jsonResultO.getMessage());
				}
			});

		}
	}

	private final class ClickHandler implements ApplyDetailViewModel.Listener{
		@Override
		public void onSubmit(ApplyDetailViewModel viewModel) {
			// Only flips the loading flag, so each call turns true into false and back.
			viewModel.loading.set(!viewModel.loading.get());
		}

		@Override
		public void onAction() {
			// Leaves the screen the same way the back button would.
			onBackPressed();
		}
	}
}
