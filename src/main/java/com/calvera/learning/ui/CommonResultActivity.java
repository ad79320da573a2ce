/*
 * Shows the result screen for one learning course: it reads a Learning passed as JSON in the
 * intent, loads the current user's medical-worker profile and learning schedule, and from both
 * decides whether to offer a paid apply entry, an apply-points button or a QR result code. The
 * profile callback sets medicalWorkerValid and the schedule callback sets schedule, and each then
 * calls updateButtons, so the action views stay hidden until both have arrived, in whichever
 * order. The apply button queries the apply record, creates an order and starts payment with
 * request code 294, and onActivityResult marks the order paid and fetches the schedule again.
 * Going back hands the possibly updated Learning to the caller.
 */
package com.calvera.learning.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import blockslot.Blockslot;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.tools.QrCodeUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.support.PackageNameChecker;
import com.calvera.learning.R;
import com.calvera.learning.model.command.ApplyPointCommand;
import com.calvera.learning.model.command.CreateLearningOrderCommand;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.model.entity.LearningApplyOrder;
import com.calvera.learning.model.entity.LearningApplyRecord;
import com.calvera.learning.model.entity.UserLearningSchedule;
import com.calvera.learning.model.qo.LearningApplyRecordQO;
import com.calvera.learning.model.qo.LearningQO;
import com.calvera.learning.model.qo.UserLearningScheduleQO;
import com.google.zxing.WriterException;

import java.text.SimpleDateFormat;

import mrouter.RouterHolder;

public class CommonResultActivity extends BaseMedicalWorkerActivity {

    private ImageView resultCodeImage;
    private TextView resultCodeText;
    //医生信息
    private TextView nameText;
    private TextView hospitalText;
    private TextView officeText;
    private TextView mobileText;
    private TextView creditText;
    private TextView modifyButton;
    //学习信息
    private TextView titleText;
    private TextView scoreTypeText;
    private TextView scoreText;
    private TextView validTimeText;
    private TextView scheduleText;
    private TextView applyPromptText;
    private TextView applyButton;
    private TextView applyPointButton;
    /**
     * Prints dates as a four-digit year, month and day joined by dots, for the validity range.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Parsed from the intent, then changed in place (order status, resourceMaxSort) and returned
     * as JSON in onBackPressed.
     */
    Learning learning;
    /**
     * Null until the schedule query succeeds; updateButtons shows no action while it is null.
     */
    UserLearningSchedule schedule;
    /**
     * Built on the first apply-point failure and reused after that.
     */
    AlertDialog dialog;
    TextView userInfoPrompt;

    /**
     * 初始化界面元素等
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_result);

        // activity标题
        setTitle("学习结果");

        //显示返回图标
        showBackIcon();

        // 获取data
        String data = getIntent().getStringExtra("learning_data");
        // Finishing here when parsing yields null lets every later method dereference learning
        // without a check.
        learning = JsonUtils.fromJson(data, Learning.class);
        if (learning == null) {
            finish();
            return;
        } else {
            new StringBuilder("learning===").append(JsonUtils.toJson(this.learning));
            new StringBuilder("getLearningOrderStatus===").append(this.learning.getLearningOrderStatus());
        }
        //个人信息
        userInfoPrompt = (TextView) findViewById(R.id.tv_user_info_prompt);
        nameText = (TextView) findViewById(R.id.tv_name);
        hospitalText = (TextView) findViewById(R.id.tv_hospital);
        officeText = (TextView) findViewById(R.id.tv_office);
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        creditText = (TextView) findViewById(R.id.tv_credit);
        modifyButton = (TextView) findViewById(R.id.tv_learning_modify);
        modifyButton.setOnClickListener(this);
        //课程信息
        titleText = (TextView) findViewById(R.id.tv_learning_title);
        scoreTypeText = (TextView) findViewById(R.id.tv_score_type);
        scoreText = (TextView) findViewById(R.id.tv_score);
        validTimeText = (TextView) findViewById(R.id.tv_valid_time);
        scheduleText = (TextView) findViewById(R.id.tv_learning_schedule);
        applyPromptText = (TextView) findViewById(R.id.tv_learning_apply_prompt);
        applyButton = (TextView) findViewById(R.id.tv_learning_apply);
        applyButton.setOnClickListener(this);
        applyPointButton = (TextView) findViewById(R.id.tv_learning_apply_point);
        applyPointButton.setOnClickListener(this);
        //成绩编码
        resultCodeText = (TextView) findViewById(R.id.tv_learning_result_code);
        resultCodeImage = ((ImageView) findViewById(R.id.img_learning_result_code));
        //显示课程信息
        bindLearningInfo();

        //获取学习进度
        pauseVideo();

        // The schedule request above has already been sent with this id before this check runs.
        if (TextUtils.isEmpty(getCurrentUser().getId())) {
            finish();
            return;
        }
        // Success and failure both go through bindWorkerInfo; on failure it gets null, returns
        // false and the incomplete-profile prompt is shown.
        Blockslot.invokeS("user#loadMedicalWorkerData" , getCurrentUser().getId(), new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                MedicalWorker medicalWorker = jsonResultO.getObject(MedicalWorker.class);
                medicalWorkerValid = bindWorkerInfo(medicalWorker);
                if (medicalWorkerValid) {
                    userInfoPrompt.setVisibility(View.GONE);
                } else {
                    userInfoPrompt.setVisibility(View.VISIBLE);
                }
                updateButtons();
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                medicalWorkerValid = bindWorkerInfo(null);
                if (medicalWorkerValid) {
                    userInfoPrompt.setVisibility(View.GONE);
                } else {
                    userInfoPrompt.setVisibility(View.VISIBLE);
                }
                updateButtons();
            }
        });

    }

    /**
     * 用户医务人员信息或银行卡验证不通过
     * 不能发起申请
     */
    boolean medicalWorkerValid = false;

    /**
     * 个人信息数据绑定
     */
    private boolean bindWorkerInfo(MedicalWorker medicalWorker) {
        // Starts false, so any exception below, such as a null worker or a missing base or contact
        // info, keeps applying blocked; fields set before the throw keep their new text.
        boolean canApply = false;
        try {
            // 医生信息
            String nameStr = medicalWorker.getBaseInfo().getName();
            String hospitalStr = medicalWorker.getHospitalName();
            String officeStr = medicalWorker.getAdministrativeOfficeName();
            String mobileStr = medicalWorker.getContactInfo().getMobile();
            String creditStr = medicalWorker.getCreditCardNo();

            nameText.setText(nameStr);
            hospitalText.setText(hospitalStr);
            officeText.setText(officeStr);
            mobileText.setText(mobileStr);
            creditText.setText(creditStr);

            // All four texts must be non-empty and the card must pass isCreditCardValid; an empty
            // mobile alone makes canApply false.
            if (!TextUtils.isEmpty(nameStr) && !TextUtils.isEmpty(hospitalStr) && !TextUtils.isEmpty(officeStr) && !TextUtils.isEmpty(mobileStr) && isCreditCardValid(creditStr)) {
                canApply = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the credit row's visibility is set even when the worker was
        // null.
        View creditContainer = findViewById(R.id.ll_learning_credit_container);
        if (PackageNameChecker.isNotYangzhou(this)) {
            creditContainer.setVisibility(View.VISIBLE);
        } else {
            creditContainer.setVisibility(View.GONE);
        }
        return canApply;
    }

    /**
     * A card number is required only when isNotYangzhou is true; otherwise any value, empty
     * included, passes.
     */
    protected boolean isCreditCardValid(String creditStr) {
        if (PackageNameChecker.isNotYangzhou(this) && TextUtils.isEmpty(creditStr)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 294 is the request code passed to payWithPaymentOrder in onClick; results other than
        // RESULT_OK are ignored.
        if (requestCode == 294) {
            if (resultCode == Activity.RESULT_OK) {
                PayUtils.handlePayResult(data, new PayResultListener() {
                    @Override
                    public void onSuccess() {
                        new AlertDialog.Builder(CommonResultActivity.this).setTitle("提示")
                                .setMessage("支付成功")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // With pay_success set, updateButtons skips the sale_after
                                        // branch and goes to the apply-points or result-code
                                        // logic; the status also reaches the caller through
                                        // onBackPressed.
                                        learning.setLearningOrderStatus("pay_success");
                                        // 支付成功之后，刷新数据
                                        pauseVideo();
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showToast(CommonResultActivity.this, "您取消了支付!");
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtils.showToast(CommonResultActivity.this, "支付失败:" + errMsg);
                    }
                });
            }
        }

    }

    /**
     * 跟新UI元素
     */
    private void bindLearningInfo() {
        titleText.setText(learning.getBaseInfo().getTitle());
        scoreTypeText.setText("学分类型:  " + learning.getBaseInfo().getScoreType());
        scoreText.setText("可获学分:  " + learning.getBaseInfo().getScore() + "学分");
        String beginDate = dateFormat.format(learning.getBaseInfo().getBeginDate());
        String endDate = dateFormat.format(learning.getBaseInfo().getEndDate());
        validTimeText.setText("有效时间:   " + beginDate + "-" + endDate);
        // Wrapped because schedule is null before the first fetch; with a maximum sort of 10 and 4
        // finished it reads 总共10课，已学完4课.
        try {
            int currentFinishSort = schedule.getCurrentFinishSort();
            int resourceMaxSort = learning.getStatus().getResourceMaxSort();
            scheduleText.setText("学习进度:  总共" + resourceMaxSort + "课，已学完" + currentFinishSort + "课");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides all five action views first, then shows only what the current state allows, so calling
     * it again never leaves a stale button. Nothing is shown unless schedule has loaded, the
     * profile is valid and the course's status allows applying for points. For sale_after courses
     * not yet paid, a finished schedule shows the apply button and prompt, and an unfinished one
     * shows nothing.
     */
    final void updateButtons() {
        boolean showButton = false;
        resultCodeImage.setVisibility(View.GONE);
        resultCodeText.setVisibility(View.GONE);
        applyPromptText.setVisibility(View.GONE);
        applyButton.setVisibility(View.GONE);
        applyPointButton.setVisibility(View.GONE);
        if (schedule != null && medicalWorkerValid && learning.getStatus().getApplyPoint()) {
            // sale_after 且尚未支付成功时，只在学习完毕后显示申请入口；
            // 其他情况按学习和申请学分状态显示成绩编码或申请学分按钮
            if (TextUtils.equals(learning.getSaleMethod(), "sale_after") &&
                    !TextUtils.equals("pay_success", learning.getLearningOrderStatus())) {
                //用户已经学习完毕
                if (schedule.getFinish() != null && schedule.getFinish()) {
                    showButton = false;
                    applyButton.setVisibility(View.VISIBLE);
                    applyPromptText.setVisibility(View.VISIBLE);
                }
            } else {
                // Paid courses and courses sold any other way go on to the finish and apply-point
                // checks below.
                showButton = true;
            }
        }
        // showButton is set only after schedule is checked non-null, so schedule is safe to
        // dereference here; a null getFinish() counts as not finished, as above.
        if (showButton) {
            //已经学习完毕
            if (schedule.getFinish() != null && schedule.getFinish()) {
                //已申请学分，显示成绩编码
                if (schedule.getApplyPoint() != null && schedule.getApplyPoint()) {
                    resultCodeImage.setVisibility(View.VISIBLE);
                    resultCodeText.setVisibility(View.VISIBLE);
                    applyPointButton.setVisibility(View.GONE);
                } else {
                    resultCodeImage.setVisibility(View.GONE);
                    resultCodeText.setVisibility(View.GONE);
                    applyPointButton.setVisibility(View.VISIBLE);
                }
            } else {
                //显示（申请学分）
                applyPointButton.setVisibility(View.VISIBLE);
            }
        }

        // Encodes the learning id at size 500 on every call, whether or not the image is visible.
        try {
            Bitmap bitmap = QrCodeUtils.createQrCode(learning.getId(), 500);
            resultCodeImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the current user's single schedule for this learning, with the learning and user
     * included, then refreshes the course info and buttons.
     */
    final void pauseVideo() {
        // 查询请求
        UserLearningScheduleQO qo = new UserLearningScheduleQO();
        // 设置结果类型
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        qo.setFetchLearning(true);
        qo.setFetchUser(true);
        qo.setLearningId(learning.getId());
        qo.setUserId(getCurrentUser().getId());

        PostEngine.requestObject(com.calvera.learning.LearningUrls.scheduleQuery, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {

                schedule = jsonResultO.getObject(UserLearningSchedule.class);

                // A null schedule leaves the screen as it was; onFailed below also does nothing,
                // so schedule keeps its earlier value.
                if (schedule != null) {
                    try {
                        Learning learningCurrent = schedule.getLearning();
                        // Copies the server's resource count into the local learning so the
                        // progress total in bindLearningInfo is current; the try covers a schedule
                        // with no learning or status.
                        learning.getStatus().setResourceMaxSort(learningCurrent.getStatus().getResourceMaxSort());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bindLearningInfo();
                    updateButtons();
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Uses the same key the data was read from, so the caller gets back the updated order
        // status.
        data.putExtra("learning_data", JsonUtils.toJson(learning));
        setResult(Activity.RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_learning_modify) {
            // Opens the profile form with no arguments so the user can complete the fields that
            // made medicalWorkerValid false.
            RouterHolder.Router.getInstance().navigate(AppRouteUris.DOCTOR_APPLY, null);
        } else if (id == R.id.tv_learning_apply) {

            Learning learningClick = learning;
            // 查询请求
            LearningQO qo = new LearningQO();
            // 设置学习模板id
            qo.setId(learningClick.getId());
            qo.setFetchLearningStatus(true);

            // 查询请求
            LearningApplyRecordQO applyRecordQO = new LearningApplyRecordQO();
            // 设置当前用户id
            applyRecordQO.setUserId(getCurrentUser().getId());
            applyRecordQO.setLearningQO(qo);
            applyRecordQO.setFetchLearning(true);
            // 设置结果类型
            applyRecordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);

            showDefaultLoading();

            // Payment takes three steps: find the apply record, create an order for it, then pay.
            // The loading indicator is shown once and dismissed on every final branch.
            PostEngine.requestObject(com.calvera.learning.LearningUrls.applyRecordQuery, applyRecordQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    // 获取记录id
                    final LearningApplyRecord record = jsonResultO.getObject(LearningApplyRecord.class);
                    if (record == null) {
                        // A missing record goes to the same generic failure toast as a failed
                        // request.
                        onFailed(jsonResultO);
                        return;
                    }
                    // 创建订单
                    CreateLearningOrderCommand createLearningOrderCommand = new CreateLearningOrderCommand();
                    createLearningOrderCommand.setUserId(getCurrentUser().getId());
                    // An empty response has already returned above, so record is non-null here.
                    createLearningOrderCommand.setApplyRecordId(record.getId());
                    PostEngine.requestObject(com.calvera.learning.LearningUrls.orderCreate, createLearningOrderCommand, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            // 关闭进度条
                            dismissLoading();
                            // 申请成功
                            LearningApplyOrder order = jsonResultO.getObject(LearningApplyOrder.class);
                            // Request code 294 routes the payment result to onActivityResult.
                            PayUtils.payWithPaymentOrder(CommonResultActivity.this, order.getPaymentOrder(), 294);
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            // 关闭进度条
                            dismissLoading();
                            // 请求失败
                            ToastUtils.showToast(CommonResultActivity.this, jsonResultO.getMessage());
                        }
                    });
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    // 关闭进度条
                    dismissLoading();
                    // 请求失败
                    ToastUtils.showToast(CommonResultActivity.this, "对不起!申请失败!请稍后再试!");
                }
            });
        } else if (id == R.id.tv_learning_apply_point) {

            Learning learningApply = learning;

            ApplyPointCommand applyPointCommand = new ApplyPointCommand();
            applyPointCommand.setLearningId(learningApply.getId());

            showDefaultLoading();

            // The response is the updated schedule; once its applyPoint is true, updateButtons
            // swaps the button for the result code.
            PostEngine.requestObject(com.calvera.learning.LearningUrls.applyPoint, applyPointCommand, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    dismissLoading();
                    schedule = jsonResultO.getObject(UserLearningSchedule.class);
                    updateButtons();
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    // 关闭进度条
                    dismissLoading();
                    // 请求失败
                    if (dialog == null) {
                        dialog = new AlertDialog.Builder(CommonResultActivity.this).setTitle("申请失败").setMessage(jsonResultO.getMessage()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialog.dismiss();
                            }
                        }).create();
                    }
                    dialog.setMessage(jsonResultO.getMessage());
                    dialog.show();
                }
            });
        }
    }
}
