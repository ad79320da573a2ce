/*
 * Shows one conference sign-up record passed in as JSON through the intent, lets the reviewer
 * approve or reject it, and sends that decision to the server. onCreate parses the record and
 * works out a status, defaulting to "wait". Only in that pending state are the two buttons and the
 * remark box enabled. It then loads the applicant's profile through Blockslot and, for pending
 * records, queries the payment order and sums it up in a dialog. onClick checks the choice and
 * calls checkApply, which posts a check command built from recordId and the logged-in user's id.
 */
package com.calvera.conference.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import blockslot.Blockslot;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.conference.R;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.model.command.user.CheckConferenceApplyCommand;
import com.calvera.conference.model.entity.ConferenceApplyOrder;
import com.calvera.conference.model.entity.ConferenceApplyRecord;
import com.calvera.conference.model.qo.ConferenceApplyOrderQO;

public class SignupInformationApprovalActivity extends BaseMedicalWorkerActivity {
	/**
	 * Applicant's user id, taken from the record and used to load the applicant's profile.
	 */
	private String userId2;
	/**
	 * Id of the record under review, filled in onCreate and read by checkApply and by the order
	 * query.
	 */
	private String recordId;
	/**
	 * Holds the rejection reason; it can be edited only while the record is pending.
	 */
	EditText remarkEdit;
	TextView nameView;
	TextView companyView;
	TextView departmentView;
	TextView numberView;
	TextView hotelView;
	
	private Button adoptButton;
	private Button rejectButton;
	/**
	 * Parsed from the "conference_record_data" extra; null if the extra is missing or cannot be
	 * parsed.
	 */
	private ConferenceApplyRecord applyRecord;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup_information_approval);
		setTitle("报名信息");
		showBackIcon();
		nameView=(TextView) this.findViewById(R.id.item_name);
		companyView=(TextView) this.findViewById(R.id.item_company);
		departmentView=(TextView) this.findViewById(R.id.item_department);
		numberView=(TextView) this.findViewById(R.id.item_number);
		hotelView=(TextView) this.findViewById(R.id.item_hotel);
		adoptButton=(Button) this.findViewById(R.id.adopt);
		rejectButton=(Button) this.findViewById(R.id.not);
		remarkEdit=(EditText) this.findViewById(R.id.tvConditionTitle);
		// The activity is the click listener for both buttons; onClick tells them apart by view
		// id.
		adoptButton.setOnClickListener(this);
		rejectButton.setOnClickListener(this);
		
		applyRecord= JsonUtils.fromJson(getIntent().getStringExtra("conference_record_data"), ConferenceApplyRecord.class);
		// A missing record or a missing status counts as pending, so a record whose status is null
		// still gets enabled buttons.
		String status="wait";
		if(applyRecord != null && applyRecord.getStatus()!=null){
			status=applyRecord.getStatus();
		}
		
		// Read-only by default; the pending branch below turns editing back on. The single-space
		// placeholder is replaced by the stored remark when there is one.
		remarkEdit.setEnabled(false);
		remarkEdit.setText(" ");
		if(applyRecord!=null && !TextUtils.isEmpty(applyRecord.getRemark())){
			remarkEdit.setText(applyRecord.getRemark().trim());
		}
		boolean isWaitState = false;
		// Decided records ("disapproved" or "approved") get disabled grey buttons. Any other
		// status, including "cancel", falls through to the pending branch.
		if (TextUtils.equals("disapproved",status)) {
			adoptButton.setEnabled(false);
			rejectButton.setEnabled(false);
			adoptButton.setTextColor(Color.parseColor("#999999"));
			rejectButton.setTextColor(Color.parseColor("#999999"));
			this.adoptButton.setBackgroundResource(R.drawable.shapes3);
			rejectButton.setBackgroundResource(R.drawable.shapes3);
		} else if(TextUtils.equals("approved",status)){
			adoptButton.setEnabled(false);
			rejectButton.setEnabled(false);
			adoptButton.setTextColor(Color.parseColor("#999999"));
			rejectButton.setTextColor(Color.parseColor("#999999"));
			this.adoptButton.setBackgroundResource(R.drawable.shapes3);
			rejectButton.setBackgroundResource(R.drawable.shapes3);
		}else {
			isWaitState = true;
			adoptButton.setEnabled(true);
			rejectButton.setEnabled(true);
			adoptButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
			rejectButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
			this.adoptButton.setBackgroundResource(R.drawable.shapes2);
			rejectButton.setBackgroundResource(R.drawable.shapes2);
			// In the pending state the stored remark is cleared, so the box starts empty for a new
			// rejection reason.
			remarkEdit.setText("");
			remarkEdit.setEnabled(true);
		}
		// Without a record nothing below can run, so the screen closes after a toast.
		if (applyRecord == null) {
			ToastUtils.showToast(this, "未获取到申请记录信息");
			finish();
		}else {
			userId2 = applyRecord.getUserId();
			recordId = applyRecord.getId();
			// A cancelled record closes the screen and starts no requests.
			if (TextUtils.equals(applyRecord.getStatus(), "cancel")) {
				finish();
				return;
			}
			// Fills the name, hospital, department and mobile views when the profile arrives; a
			// failed request is ignored and leaves them blank.
			Blockslot.invokeS("user#loadMedicalWorkerData", userId2, new NetResponseListener() {
				@Override
				public void onSuccess(JSONResultO result) {
					MedicalWorker medicalWorker = result.getObject(MedicalWorker.class);
					if (medicalWorker != null) {
						nameView.setText(medicalWorker.getBaseInfo().getName());	
						companyView.setText(medicalWorker.getHospitalName());	
						departmentView.setText(medicalWorker.getAdministrativeOfficeName());
						numberView.setText(medicalWorker.getContactInfo().getMobile());
					} else {
						ToastUtils.showToast(SignupInformationApprovalActivity.this, "网络错误,获取个人信息失败！");
					}
				}
				@Override
				public void onFailed(JSONResultO result) {
				}
			});
			// The record's stay situation is shown first and may be replaced below by the order's
			// own value.
			String stayString = applyRecord.getStaySituation();
			hotelView.setText(stayString);
			// 待审核状态查询缴费订单
			if (isWaitState) {
				// Asks for the single order (RESULT_TYPE_UNIQUE) tied to this record; both
				// callbacks dismiss the progress dialog.
				ConferenceApplyOrderQO conferenceApplyOrderQO = new ConferenceApplyOrderQO();
				conferenceApplyOrderQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
				conferenceApplyOrderQO.setApplyRecordId(recordId);
				showDefaultLoading();
				PostEngine.requestObject(ConferenceUrls.orderQueryPath, conferenceApplyOrderQO, new NetResponseListener() {
					@Override
					public void onSuccess(JSONResultO resultO) {
						dismissLoading();
						ConferenceApplyOrder order = resultO.getObject(ConferenceApplyOrder.class);
						if (order != null) {
							// The order's stay situation wins over the record's when it is not
							// empty.
							if (order.getUserInfo() != null) {
								String staySituation = order.getUserInfo().getStaySituation();
								if (!TextUtils.isEmpty(staySituation)) {
									hotelView.setText(staySituation);
								}
							}
							String userName;
							// Each field read below sits in its own try/catch, so a missing nested
							// object keeps the default instead of ending the callback. Here,
							// missing user info falls back to the name view's text, or to a
							// generic label if the profile has not filled that view yet.
							try {
								userName = "用户" + order.getUserInfo().getUserName();
							} catch (Exception e) {
								e.printStackTrace();
								if (TextUtils.isEmpty(nameView.getText().toString().trim())) {
									userName = "该用户";
								} else {
									userName = "用户" + nameView.getText().toString().trim();
								}
							}
							//订单支付方式
							String payTypeString = "";
							try {
								payTypeString = order.getPayType().trim();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// 把订单中的支付方式替换成文字描述
							if (TextUtils.equals(payTypeString, "3rd")) {
								payTypeString = "通过第三方在线支付方式缴费";
							} else if (TextUtils.equals(payTypeString, "balance")) {
								payTypeString = "通过应用内心愿支付方式缴费";
							} else if (TextUtils.equals(payTypeString, "point")) {
								payTypeString = "通过应用内积分支付方式缴费";
							} else {
								payTypeString = "";
							}
							// Both amounts stay 0.0 when the base info is absent, so a channel
							// text can show 0.0.
							double pointAmount = 0.00;
							try {
								pointAmount = order.getBaseInfo().getPointAmount();
							} catch (Exception e) {
								e.printStackTrace();
							}
							double amount = 0.00;
							try {
								amount = order.getBaseInfo().getAmount();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// A known pay channel replaces the pay-type text and adds the amount.
							// For example, channel "wx" with amount 50.0 gives the WeChat text
							// ending in "50.0元". The "point" channel uses pointAmount and a points
							// unit instead.
							String payChannelString = null;
							try {
								payChannelString = order.getBaseInfo().getPayChannel().trim();
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (TextUtils.equals(payChannelString, "alipay")) {
								payTypeString = "通过支付宝缴费" + amount + "元";
							}
							if (TextUtils.equals(payChannelString, "wx")) {
								payTypeString = "通过微信缴费" + amount + "元";
							}
							if (TextUtils.equals(payChannelString, "balance")) {
								payTypeString = "通过应用内心愿支付方式缴费" + amount + "元";
							}
							if (TextUtils.equals(payChannelString, "point")) {
								payTypeString = "通过应用内积分支付方式缴费" + pointAmount + "积分";
							}
							if (TextUtils.equals(payChannelString, "china_union_pay")) {
								payTypeString = "通过银联缴费" + amount + "元";
							}
							String statusCode = "";
							try {
								statusCode = order.getStatus().trim();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// "pay_success" reports success with the payment text. "un_pay", or
							// any status with no known payment text, reports the user as unpaid.
							// Any other status with a payment text reports that payment as failed.
							String message = "";
							if (TextUtils.equals(statusCode, "pay_success")) {
								message = userName + "成功" + payTypeString;
							} else if (TextUtils.equals(statusCode, "un_pay")) {
								message = userName + "还未缴费";
							} else if (TextUtils.isEmpty(payTypeString)) {
								message = userName + "还未缴费";
							} else {
								message = userName + payTypeString + "失败";
							}
							// The dialog only informs; its one button just dismisses it and has no
							// effect on approval. No dialog appears when the order is null.
							new AlertDialog.Builder(SignupInformationApprovalActivity.this).setTitle(userName + "的缴费信息").setMessage(message).setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create().show();
						}
					}

					@Override
					public void onFailed(JSONResultO resultO) {
						dismissLoading();
						// Shows the server's message; the buttons stay usable, so the review can
						// still go ahead without the payment summary.
						ToastUtils.showToast(SignupInformationApprovalActivity.this, resultO.getMessage());
					}
				});
			}
		}
    }
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id= v.getId();
		
		// Approval needs no remark; checkApply leaves the remark out when approving.
		if(id==R.id.adopt){
			checkApply(true,null);
		}else if(id==R.id.not){
			// Rejection is blocked until a non-blank reason is entered, and the trimmed text is
			// what gets sent.
			if(remarkEdit.getText().toString().trim().equals("")){
				ToastUtils.showToast(SignupInformationApprovalActivity.this, "请填写不通过理由！");
				return;
			}
			checkApply(false,remarkEdit.getText().toString().trim());
		}
	}

    /**
     * Sends the approve or reject decision for recordId with the current user as operator. On
     * success it returns RESULT_OK to the caller and closes. On failure it stays open and shows
     * the server message, so the user can try again.
     */
    private void checkApply(boolean approve,String remark) {
		user=getCurrentUser();
		String operatorId=user.getId();
		CheckConferenceApplyCommand command = new CheckConferenceApplyCommand();
		command.setOperatorUserId(operatorId);
		command.setConferenceApplyRecordId(recordId);
		command.setApprove(approve);
		// The remark is attached only to a rejection.
		if(!approve){
			command.setRemark(remark);
		}

		// The endpoint is the conference base path joined with the apply-check path.
		PostEngine.requestObject(ConferenceUrls.conferencePath+ConferenceUrls.applyCheckPath, command,
				new NetResponseListener() {
			@Override
			public void onSuccess(JSONResultO object) {
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onFailed(JSONResultO object) {
				ToastUtils.showToast(SignupInformationApprovalActivity.this, object.getMessage());
			}
		});
	}
}
