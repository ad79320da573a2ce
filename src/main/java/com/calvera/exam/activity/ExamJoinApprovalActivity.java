/*
 * Shows one offline exam application so an administrator can approve or reject it. onCreate parses
 * the record from the "examRecode" intent extra as JSON. It fills the text and image views and
 * sets the two review buttons by the record status. For a record still open to review, it queries
 * the payment order and shows the result in a dialog. The photo URLs saved during setup are read
 * later by the tap-to-enlarge listeners, and recordId is read by submitApproval, so onCreate must
 * run before any click can act. Approve and reject both pass through onClick into submitApproval,
 * which posts a check command and closes the screen on success.
 */
package com.calvera.exam.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.photoview.ImageGalleryLauncher;
import com.calvera.exam.ExamApi;
import com.calvera.exam.R;
import com.calvera.exam.model.command.admin.CheckOfflineExamApplyCommand;
import com.calvera.exam.model.entity.OfflineExamApplyOrder;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;
import com.calvera.exam.model.qo.OfflineExamApplyOrderQO;

/**
 * @Description: 报名信息
     管理员：审核报名信息
 */

public class ExamJoinApprovalActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_join_approval);
        setTitle("报名信息");

        showBackIcon();

        nameText= (TextView)findViewById (R.id.tv_name);
        numberText= (TextView)findViewById (R.id.tv_number);
        idCardText= (TextView)findViewById (R.id.tv_id_card);
        sexText= (TextView)findViewById (R.id.tv_sex);
        emailText= (TextView)findViewById (R.id.tv_email);
        degreeText= (TextView)findViewById (R.id.tv_degree);
        workTimeText= (TextView)findViewById (R.id.tv_work_time);
        companyText= (TextView)findViewById (R.id.tv_company);

        personalPhoto = (ImageView) findViewById (R.id.iv_personal_photo);
        degreePhoto = (ImageView) findViewById (R.id.iv_degree_photo);
        idCardPhoto = (ImageView) findViewById (R.id.iv_id_card_photo);
        workPhoto = (ImageView) findViewById (R.id.iv_work_photo);
        otherPhoto = (ImageView) findViewById (R.id.iv_other_photo);

        personalPhotoLayout= (RelativeLayout)findViewById (R.id.rl_personal_photo);
        degreePhotoLayout= (RelativeLayout)findViewById (R.id.rl_degree_photo);
        idCardPhotoLayout= (RelativeLayout)findViewById (R.id.rl_id_card_photo);
        workPhotoLayout= (RelativeLayout)findViewById (R.id.rl_work_photo);
        otherPhotoLayout= (RelativeLayout)findViewById (R.id.rl_other_photo);

        adoptButton = (Button) findViewById (R.id.adopt);
        rejectButton = (Button) findViewById (R.id.not);
        remarkEdit = (EditText) findViewById (R.id.tvConditionTitle);
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        adoptButton.setOnClickListener (this);
        rejectButton.setOnClickListener (this);


        // Becomes true only in the final else branch below, for any status not matched there; it
        // decides whether the payment order is queried.
        boolean needQueryPayStatus = false;
        String data=getIntent ().getStringExtra ("examRecode");
        // When parsing yields null, status stays "wait" and the buttons stay enabled, but no
        // fields are filled and no payment query runs.
        applyRecord = JsonUtils.fromJson (data,OfflineExamApplyRecord.class);

        String status = "wait";
        if (applyRecord!=null && applyRecord.getStatus()!= null) {
            status = applyRecord.getStatus();
        }


        // The box starts disabled and holds a single space, which onClick trims to empty, so
        // pressing reject with no stored remark first asks for a reason and unlocks the box.
        remarkEdit.setEnabled(false);
        remarkEdit.setText(" ");
        // A stored remark, trimmed, replaces the placeholder space; a reject press then sends that
        // text as it stands without unlocking the box.
        if(applyRecord!=null && !TextUtils.isEmpty(applyRecord.getRemark())){
            remarkEdit.setText(applyRecord.getRemark().trim());
        }

        // The statuses disapproved, approved, finish and quit all disable both buttons and restyle
        // them the same way; any other value, including the default "wait", leaves them usable and
        // sets needQueryPayStatus.
        if (TextUtils.equals("disapproved", status)) {
            //审核不通过：审核按钮不可用
            adoptButton.setEnabled(false);
            rejectButton.setEnabled(false);
            adoptButton.setTextColor(Color.parseColor("#999999"));
            rejectButton.setTextColor(Color.parseColor("#999999"));
            adoptButton.setBackgroundResource(R.drawable.shapes3);
            rejectButton.setBackgroundResource(R.drawable.shapes3);
        }else if (TextUtils.equals("approved", status)) {
            // 审核通过：审核按钮不可用
            adoptButton.setEnabled(false);
            rejectButton.setEnabled(false);
            adoptButton.setTextColor(Color.parseColor("#999999"));
            rejectButton.setTextColor(Color.parseColor("#999999"));
            adoptButton.setBackgroundResource(R.drawable.shapes3);
            rejectButton.setBackgroundResource(R.drawable.shapes3);
        } else if (TextUtils.equals("finish", status)) {
            adoptButton.setEnabled(false);
            rejectButton.setEnabled(false);
            adoptButton.setTextColor(Color.parseColor("#999999"));
            rejectButton.setTextColor(Color.parseColor("#999999"));
            adoptButton.setBackgroundResource(R.drawable.shapes3);
            rejectButton.setBackgroundResource(R.drawable.shapes3);
        } else if (TextUtils.equals("quit", status)) {
            //取消报名：审核按钮不可用
            adoptButton.setEnabled(false);
            rejectButton.setEnabled(false);
            adoptButton.setTextColor(Color.parseColor("#999999"));
            rejectButton.setTextColor(Color.parseColor("#999999"));
            adoptButton.setBackgroundResource(R.drawable.shapes3);
            rejectButton.setBackgroundResource(R.drawable.shapes3);
        } else {
            // 待审核：审核按钮可用，查询缴费状态
            needQueryPayStatus = true;
        }

        // Everything below depends on the record; the recordId set here is the id later sent by
        // submitApproval and used as the key of the order query.
        if(applyRecord!=null){

            applicantUserId=applyRecord.getUserId ();
            recordId=applyRecord.getId ();

            // A cancelled record closes the screen; finish() only schedules the close, so onCreate
            // returns at once.
            if (TextUtils.equals(applyRecord.getStatus(), "cancel")) {
                this.finish();
                return;
            }

            String userName=applyRecord.getUserName ();
            String userPhone=applyRecord.getMobile ();
            String userIDCard=applyRecord.getIdCard ();
            String userSex=applyRecord.getGender ();
            String userEmail=applyRecord.getEmail ();
            String userDegreeText=applyRecord.getEducation ();
            Double userWorkTime=applyRecord.getWorkTime ();
            String userCompany=applyRecord.getWorkUnit ();
            // Empty or null values leave the layout's default text in place; work time goes
            // through String.valueOf, so 3.0 appears as "3.0".
            if(!TextUtils.isEmpty (userName)){nameText.setText (userName);}
            if(!TextUtils.isEmpty (userPhone)){numberText.setText (userPhone);}
            if(!TextUtils.isEmpty (userIDCard)){idCardText.setText (userIDCard);}
            if(!TextUtils.isEmpty (userSex)){sexText.setText (userSex);}
            if(!TextUtils.isEmpty (userEmail)){emailText.setText (userEmail);}
            if(!TextUtils.isEmpty (userDegreeText)){degreeText.setText (userDegreeText);}
            if(userWorkTime!=null){workTimeText.setText (String.valueOf (userWorkTime));}
            if(!TextUtils.isEmpty (userCompany)){companyText.setText (userCompany);}

            ImageLoaderManager.getInstance();
            // Each image chain throws NullPointerException when the record lacks that image or its
            // spec map, and the catch then shows null in the view; the URL field then stays null,
            // as it does for a map with no "default" key, and the matching tap listener does
            // nothing.
            try {
                personalPhotoUrl=applyRecord.getRealImage().getSpecImageMap().get ("default");
                ImageLoaderManager.displayImage(personalPhotoUrl,personalPhoto);
            }catch (NullPointerException e) {e.printStackTrace();ImageLoaderManager.displayImage(null,personalPhoto);}

            try {
                degreePhotoUrl=applyRecord.getDegreeImage().getSpecImageMap().get ("default");
                ImageLoaderManager.displayImage(degreePhotoUrl,degreePhoto);
            }catch (NullPointerException e) {e.printStackTrace();ImageLoaderManager.displayImage(null,degreePhoto);}

            try {
                idCardPhotoUrl=applyRecord.getIdCardImage().getSpecImageMap().get ("default");
                ImageLoaderManager.displayImage(idCardPhotoUrl,idCardPhoto);
            }catch (NullPointerException e) {e.printStackTrace();ImageLoaderManager.displayImage(null,idCardPhoto);}

            try {
                workPhotoUrl=applyRecord.getWorkImage().getSpecImageMap().get ("default");
                ImageLoaderManager.displayImage(workPhotoUrl,workPhoto);
            }catch (NullPointerException e) {e.printStackTrace();ImageLoaderManager.displayImage(null,workPhoto);}

            try {
                otherPhotoUrl=applyRecord.getOtherImage().getSpecImageMap().get ("default");
                ImageLoaderManager.displayImage(otherPhotoUrl,otherPhoto);
            }catch (NullPointerException e) {e.printStackTrace();ImageLoaderManager.displayImage(null,otherPhoto);}

            // Runs only for records left in a reviewable state; a unique-result query keyed by the
            // record id fetches the single payment order while a loading indicator shows.
            if (needQueryPayStatus) {
            /*
            线下考试报名记录的支付状态
            判断:调用接口查询订单
             */
                String applyRecordId = this.recordId;
                OfflineExamApplyOrderQO offlineExamApplyOrderQO = new OfflineExamApplyOrderQO();
                offlineExamApplyOrderQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                offlineExamApplyOrderQO.setOfflineExamApplyRecordId(applyRecordId);
                showDefaultLoading();
                PostEngine.requestObject(ExamApi.queryOrderPath, offlineExamApplyOrderQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        dismissLoading();
                        // When no order comes back, the loading is dismissed and nothing more is
                        // shown.
                        OfflineExamApplyOrder order = jsonResultO.getObject(OfflineExamApplyOrder.class);
                        if (order != null) {
                            // The display name comes from the order's user info; if reading it
                            // throws, the name already shown in nameText is used, or a generic
                            // label when that is blank.
                            String userName = "";
                            try {
                                userName = "用户" + order.getUserInfo().getUserName();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (TextUtils.isEmpty(nameText.getText().toString().trim())) {
                                    userName = "该用户";
                                } else {
                                    userName = "用户" + nameText.getText().toString().trim();
                                }
                            }
                            // Each order field is read inside its own try, so a missing part keeps
                            // its default (empty string, 0.00 or null) and the dialog is still
                            // built.
                            String applyRecordPayType = "";//报名缴费方式
                            try {
                                applyRecordPayType = order.getPayType().trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String tips = "";
                            // This payType tip carries no amount and is only a fallback, because a
                            // recognised pay channel below replaces it.
                            if (TextUtils.equals(applyRecordPayType, "3rd")) {
                                tips = "通过第三方在线支付方式缴费";
                            } else if (TextUtils.equals(applyRecordPayType, "balance")) {
                                tips = "通过应用内心愿支付方式缴费";
                            } else if (TextUtils.equals(applyRecordPayType, "point")) {
                                tips = "通过应用内积分支付方式缴费";
                            }

                            double pointAmount = 0.00;
                            try {
                                // Both amounts default to 0.00, so missing base info gives an
                                // amount of 0.0 in the tip.
                                pointAmount = order.getBaseInfo().getPointAmount();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            double realPayAmount = 0.00;
                            try {
                                realPayAmount = order.getBaseInfo().getAmount();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String payChart = null;
                            try {
                                payChart = order.getBaseInfo().getPayChannel().trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The pay channel takes precedence over payType and adds the amount:
                            // point payments quote pointAmount in points, and the others quote
                            // realPayAmount in yuan; for example, channel "balance" with amount
                            // 50.0 gives "通过应用内心愿支付方式缴费50.0元".
                            if (TextUtils.equals(payChart, "alipay")) {
                                tips = "通过支付宝缴费" + realPayAmount + "元";
                            } else if (TextUtils.equals(payChart, "wx")) {
                                tips = "通过微信缴费" + realPayAmount + "元";
                            } else if (TextUtils.equals(payChart, "balance")) {
                                tips = "通过应用内心愿支付方式缴费" + realPayAmount + "元";
                            } else if (TextUtils.equals(payChart, "point")) {
                                tips = "通过应用内积分支付方式缴费" + pointAmount + "积分";
                            } else if (TextUtils.equals(payChart, "china_union_pay")) {
                                tips = "通过银联缴费" + realPayAmount + "元";
                            }

                            String payState = "";
                            try {
                                payState = order.getStatus().trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // pay_success gives the name, then success, then the tip; un_pay
                            // reports not paid; any other state reports not paid when no tip was
                            // built, and otherwise gives the name, the tip and then failure, so
                            // the balance example above with another state ends in "缴费50.0元失败".
                            String title = "";
                            if (TextUtils.equals(payState, "pay_success")) {
                                title = userName + "成功" + tips;
                            } else if (TextUtils.equals(payState, "un_pay")) {
                                title = userName + "还未缴费";
                            } else {
                                if (TextUtils.isEmpty(tips)) {
                                    title = userName + "还未缴费";
                                } else {
                                    title = userName + tips + "失败";
                                }
                            }
                            /*
                            弹AlertDialog
                             */
                            new AlertDialog.Builder(ExamJoinApprovalActivity.this)
                                    .setTitle(userName + "的缴费信息")
                                    .setMessage(title)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        // On failure the loading is dismissed and the server message is shown as a
                        // toast; no dialog appears.
                        dismissLoading();
                        ToastUtils.showToast(ExamJoinApprovalActivity.this, jsonResultO.getMessage());
                    }
                });
            }
        }


        // The listeners read the URL fields at tap time, so each layout opens the full-screen
        // gallery only when its image URL was found during setup.
        personalPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(personalPhotoUrl)) {
                    ImageGalleryLauncher.startWithUrl(ExamJoinApprovalActivity.this,personalPhotoUrl);
                }
            }
        });

        degreePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(degreePhotoUrl)) {
                    ImageGalleryLauncher.startWithUrl(ExamJoinApprovalActivity.this,degreePhotoUrl);
                }
            }
        });

        idCardPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(idCardPhotoUrl)) {
                    ImageGalleryLauncher.startWithUrl(ExamJoinApprovalActivity.this,idCardPhotoUrl);
                }
            }
        });

        workPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(workPhotoUrl)) {
                    ImageGalleryLauncher.startWithUrl(ExamJoinApprovalActivity.this,workPhotoUrl);
                }
            }
        });

        otherPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(otherPhotoUrl)) {
                    ImageGalleryLauncher.startWithUrl(ExamJoinApprovalActivity.this,otherPhotoUrl);
                }
            }
        });

    }

    /**
     * nameText has package visibility, unlike the other views, and the payment dialog reads it
     * back for its name fallback.
     */
    TextView nameText;
    private TextView numberText;
    private TextView idCardText;
    private TextView sexText;
    private TextView emailText;
    private TextView degreeText;
    private TextView workTimeText;
    private TextView companyText;

    /**
     * Filled from each image's "default" spec entry in onCreate and read by the tap listeners;
     * null when the image was missing.
     */
    String personalPhotoUrl;
    String degreePhotoUrl;
    String idCardPhotoUrl;
    String workPhotoUrl;
    String otherPhotoUrl;

    private RelativeLayout personalPhotoLayout;
    private RelativeLayout degreePhotoLayout;
    private RelativeLayout idCardPhotoLayout;
    private RelativeLayout workPhotoLayout;
    private RelativeLayout otherPhotoLayout;

    private ImageView personalPhoto;
    private ImageView degreePhoto;
    private ImageView idCardPhoto;
    private ImageView workPhoto;
    private ImageView otherPhoto;

    private Button adoptButton;
    private Button rejectButton;

    private EditText remarkEdit;

    /**
     * Sent as the record id in both the order query and the check command; stays null when no
     * record was parsed.
     */
    private String recordId;//考试报名记录Id

    private String applicantUserId;//报名用户Id


    /**
     * Parsed once from the intent in onCreate; null when the extra did not parse.
     */
    private OfflineExamApplyRecord applyRecord;//考试报名记录

    @Override
    public void onClick(View v) {
        // The base class also receives the click before the two review buttons are handled here.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.adopt) {
            //通过，同意
            submitApproval(true,null,1);
            remarkEdit.setEnabled(false);
        } else if (viewId == R.id.not) {
            //不通过，不同意
            if(remarkEdit.getText ().toString ().trim ().equals ("")){
                ToastUtils.showToast (ExamJoinApprovalActivity.this,"请填写不通过理由！");
                remarkEdit.setEnabled (true);
                return;
            }else {
                submitApproval(false,remarkEdit.getText ().toString ().trim (),2);
            }
        }

    }


    //审核考试报名
    private void submitApproval(Boolean tag,String remark,int selet){
        // Builds the check command from the current user's id as operator, recordId, the approve
        // flag and the remark (null for approval), then posts it to checkApplyPath; selet only
        // picks the branch, since 1 and 2 send the same command to the same path and any other
        // value sends nothing.
        user = getCurrentUser();
        String operatorId = user.getId();
        CheckOfflineExamApplyCommand command=new CheckOfflineExamApplyCommand ();
        //操作用户Id
        command.setOperatorUserId (operatorId);
        //报名记录Id
        command.setOfflineExamApplyRecordId (recordId);
        //审核通过true；不通过：false；
        command.setApprove (tag);
        //不通过理由
        command.setRemark (remark);
        switch (selet){
            case 1:
                //审核报名
                PostEngine.requestObject(ExamApi.checkApplyPath, command, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        // Success closes the screen and returns to the page that opened it.
                        finish();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        // Three error codes get their own toast; a null code or any other code
                        // gets a general failure toast, and the screen stays open so the review
                        // can be tried again.
                        if (jsonResultO.getCode() != null) {
                            String code = jsonResultO.getCode();
                            if (code.equals("not_conference_admin")) {
                                ToastUtils.showToast(ExamJoinApprovalActivity.this, "权限不够，审核失败！");
                            } else if (code.equals("conference_join_num_full")) {
                                ToastUtils.showToast(ExamJoinApprovalActivity.this, "参会人员已满，审核失败！");
                            } else if (code.equals("conference_apply_record_not_found")) {
                                ToastUtils.showToast(ExamJoinApprovalActivity.this, "报名记录不存在，审核失败！");
                            } else {
                                ToastUtils.showToast(ExamJoinApprovalActivity.this, "审核失败！");
                            }
                        } else {
                            ToastUtils.showToast(ExamJoinApprovalActivity.this, "审核失败！");
                        }
                    }
                });
                break;
            case 2:
                //审核报名
                PostEngine.requestObject(ExamApi.checkApplyPath, command, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        finish();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        // Same handling as the approval branch: the three known codes are shown as
                        // toasts, and any other code gets a general failure toast.
                        if (jsonResultO.getCode() != null) {
                            String code = jsonResultO.getCode();
                            if (code.equals("not_conference_admin")) {
                                ToastUtils.showToast(ExamJoinApprovalActivity.this, "权限不够，审核失败！");
                            } else if (code.equals("conference_join_num_full")) {
                                ToastUtils.showToast(ExamJoinApprovalActivity.this, "参会人员已满，审核失败！");
                            } else if (code.equals("conference_apply_record_not_found")) {
                                ToastUtils.showToast(ExamJoinApprovalActivity.this, "报名记录不存在，审核失败！");
                            } else {
                                ToastUtils.showToast(ExamJoinApprovalActivity.this, "审核失败！");
                            }
                        } else {
                            ToastUtils.showToast(ExamJoinApprovalActivity.this, "审核失败！");
                        }
                    }
                });
                break;
        }
    }
}
