/*
 * Loads one offline exam from the server each time the screen resumes and fills in its title,
 * address, time ranges, price and HTML intro. It then picks which of the three bottom buttons to
 * show, from the current user's role, join status, pay status and the current time. The query
 * callback stores the result in offlineExam and the fee fields, and the click handlers read them
 * later, so the handlers depend on a completed query. Taps are routed by the label text chosen
 * during that decision: to sign-up, to order creation and payment, to ExamJoinQRCodeActivity, or
 * to ExamJoinMipcaActivityCapture. Payment and capture results come back through onActivityResult
 * under request codes 292 and 0x2020.
 */
package com.calvera.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.exam.ExamApi;
import com.calvera.exam.R;
import com.calvera.exam.dialog.SignInfoDialog;
import com.calvera.exam.model.command.user.CreateOfflineExamOrderCommand;
import com.calvera.exam.model.entity.OfflineExam;
import com.calvera.exam.model.entity.OfflineExamApplyOrder;
import com.calvera.exam.model.entity.OfflineExamJoinRecord;
import com.calvera.exam.model.entity.OfflineExamManager;
import com.calvera.exam.model.qo.OfflineExamJoinRecordQO;
import com.calvera.exam.model.qo.OfflineExamQO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 考试 详情
 */
public class ExamJoinDetailActivity extends BaseActivity {

    /**
     * These text views are looked up once in onCreate and filled in by the exam query's onSuccess
     * callback.
     */
    TextView examTitleView;
    TextView addressView;
    TextView examTimeView;
    TextView joinTimeView;
    TextView signUpTimeView;
    /**
     * Shows the exam introduction as HTML; it is configured only on the first successful query,
     * guarded by webSettings being null.
     */
    WebView webView;
    /**
     * Stays null until the first query succeeds, so this null check keeps the WebView setup from
     * repeating on later resumes.
     */
    WebSettings webSettings;
    /**
     * 按钮1
     */
    TextView managerButton;
    /**
     * 按钮2，与3分期权重
     */
    TextView signInButton;
    /**
     * 按钮3
     */
    TextView signButton;
    /* 交易*/
    LinearLayout buttonContainer;
    /**
     * Shows the amount text built in the fee block; it is hidden together with buttonContainer
     * when all three buttons are gone.
     */
    TextView priceView;
    /**
     * 简介
     */
    String introText = "";
    /**
     * json 对象
     */
    OfflineExam offlineExam;
    /**
     * 活动ID
     */
    String offlineExamId;
    /**
     * 费用
     */
    double examinationFee;
    /**
     * 积分
     */
    double examinationPointFee;
    /**
     * 是否开启线上支付
     */
    boolean onlineSale;
    private int iconSize = (int) (50 * DisplayState.scaledDensity);

    /**
     * Only binds views and click listeners; all data loading happens in onResume, so it repeats
     * after returning from the screens these buttons open.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_join_detail);
        examTitleView = findViewById(R.id.tv_offline_exam_title);
        examTimeView = findViewById(R.id.tv_exam_time);
        signUpTimeView = findViewById(R.id.tv_sign_up_time);
        joinTimeView = findViewById(R.id.tv_join_time);
        addressView = findViewById(R.id.tv_exam_address);
        webView = (WebView) findViewById(R.id.web_conference_intro);
        buttonContainer = findViewById(R.id.conf_container_btn);
        priceView = findViewById(R.id.btn_con_price);
        managerButton = findViewById(R.id.btn_con_manager);
        signInButton = findViewById(R.id.btn_con_sign_in);
        signButton = findViewById(R.id.btn_con_sign);

        // The action is chosen from the button's current trimmed label; only the matched case sets
        // a target, passing the exam id to ExamJoinAdminActivity.
        managerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String buttonText = managerButton.getText().toString().trim();
                Intent intent = new Intent();
                switch (buttonText) {
                    case "":
                        intent.putExtra("offlineExamId", offlineExamId);
                        intent.setClass(ExamJoinDetailActivity.this, ExamJoinAdminActivity.class);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });

        // Always opens ExamJoinQRCodeActivity for this exam with signAgain false; the query
        // callback decides whether this button is visible and enabled.
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ExamJoinDetailActivity.this, ExamJoinQRCodeActivity.class);
                intent.putExtra("offlineExamId", offlineExamId);
                intent.putExtra("signAgain", false);
                startActivity(intent);

            }
        });
        // The label set by the visibility logic in onResume selects what a tap does, so each case
        // text here must match a text set there exactly.
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String payStatus = null;
                String buttonText = signButton.getText().toString().trim();
                Intent intent = new Intent();
                // Reads offlineExam, which is set only after the exam query in onResume has
                // succeeded.
                String myJoinStatus = offlineExam.getStatus().getMyJoinStatus();
                switch (buttonText) {
                    case "我要报名":
                        intent.putExtra("offlineExamId", offlineExam.getId());
                        intent.putExtra("joinStatus", myJoinStatus);
                        intent.setClass(ExamJoinDetailActivity.this, ExamJoinSignUpActivity.class);
                        // If the status object cannot be read, payStatus stays null and is treated
                        // as not paid by the test below.
                        try {
                            payStatus = offlineExam.getStatus().getPayStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Price extras are added only when a fee is positive, nothing is paid yet
                        // and the exam is sold online. Example: fee 20, points disallowed (-1),
                        // payStatus null and onlineSale true pass priceRMB 20 and pricePoint -1,
                        // because a disallowed currency is stored as -1.
                        if ((examinationFee > 0d || examinationPointFee > 0d) && TextUtils.isEmpty(payStatus) && onlineSale) {
                            intent.putExtra("offlineExamTitle", offlineExam.getBaseInfo().getTitle());
                            intent.putExtra("priceRMB", examinationFee);
                            intent.putExtra("pricePoint", examinationPointFee);
                        }
                        startActivity(intent);
                        break;
                    case "待付款":
                        // This label is set only in the single-button layout when the pay status
                        // is un_pay; tapping it creates an order and starts payment.
                        initRefreshLayout();
                        break;
                    case "报名结果":
                        // payStatus is still null in this case, so this test depends only on the
                        // fees and onlineSale.
                        if ((examinationFee > 0d || examinationPointFee > 0d) && TextUtils.isEmpty(payStatus) && onlineSale) {
                            intent.putExtra("offlineExamTitle", offlineExam.getBaseInfo().getTitle());
                            intent.putExtra("priceRMB", examinationFee);
                            intent.putExtra("pricePoint", examinationPointFee);
                        }

                        intent.putExtra("offlineExamId", offlineExam.getId());
                        intent.putExtra("joinStatus", offlineExam.getStatus().getMyJoinStatus());
                        intent.setClass(ExamJoinDetailActivity.this, ExamJoinSignUpActivity.class);
                        startActivity(intent);
                        break;
                    case "签到扫描":
                        // With no network connection the tap does nothing.
                        if (!NetworkUtil.isNetworkAvailable(ExamJoinDetailActivity.this)) {
                            break;
                        }
                        intent.setClass(ExamJoinDetailActivity.this, ExamJoinMipcaActivityCapture.class);
                        intent.putExtra("offlineExamId", offlineExamId);
                        // The result comes back to onActivityResult under request code 0x2020,
                        // which then looks up the returned user.
                        startActivityForResult(intent, 0x2020);
                        break;
                    // Both sign-in labels open ExamJoinQRCodeActivity for this exam; they differ
                    // only in the signAgain flag.
                    case "我要签到":
                        intent.setClass(ExamJoinDetailActivity.this, ExamJoinQRCodeActivity.class);
                        intent.putExtra("offlineExamId", offlineExamId);
                        intent.putExtra("signAgain", false);
                        startActivity(intent);
                        break;
                    case "再次签到":
                        intent.setClass(ExamJoinDetailActivity.this, ExamJoinQRCodeActivity.class);
                        intent.putExtra("offlineExamId", offlineExamId);
                        intent.putExtra("signAgain", true);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * Everything below reruns on each resume, so the screen refreshes after the sign-up, payment
     * or capture screens close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the query, whose callback reads user to decide the buttons.
        getCurrentUser();

        // The exam id comes from the launching intent and is kept in a field for the click
        // handlers and later requests.
        offlineExamId = getIntent().getStringExtra("offlineExamId");

        //查询活动。
        OfflineExamQO offlineExamQO = new OfflineExamQO();
        // Requests a single exam together with the user's join status and the manager list, both
        // of which the button logic reads.
        offlineExamQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        offlineExamQO.setFetchJoinStatus(true);
        offlineExamQO.setFetchManagers(true);
        // With no id in the intent, the query is sent without an id.
        if (offlineExamId != null) {
            offlineExamQO.setId(offlineExamId);
        }
        PostEngine.requestObject(ExamApi.queryPath, offlineExamQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // A null result leaves every view and field as it was.
                OfflineExam exam = resultO.getObject(OfflineExam.class);
                if (exam == null) {
                    return;
                }
                offlineExam = exam;
                {//基本信息
                    examTitleView.setText(offlineExam.getBaseInfo().getTitle());
                    // Null address parts are left out; the province, city and area names are
                    // joined without separators, followed by the detail text.
                    EmAddress address = offlineExam.getBaseInfo().getAddress();
                    if (address != null) {
                        addressView.setText((address.getProvince() != null ? address.getProvince().getName() : "") + (address.getCity() != null ? address.getCity().getName() : "") + (address.getArea() != null ? address.getArea().getName() : "") + address.getDetail());
                    }
                    // Exam and apply windows are shown as start~end, to the minute.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    examTimeView.setText(sdf.format(offlineExam.getBaseInfo().getBeginDate()) + "~" + sdf.format(offlineExam.getBaseInfo().getEndDate()));
                    joinTimeView.setText(sdf.format(offlineExam.getApplyInfo().getApplyBeginDate()) + "~" + sdf.format(offlineExam.getApplyInfo().getApplyEndDate()));
                    StringBuffer signUpStringBuffer = new StringBuffer();
                    // Each sign-in window is a list of dates; only entries with exactly two dates
                    // (start and end) are shown, and the rest are skipped.
                    List<List<Date>> signInListList = offlineExam.getApplyInfo().getSignInDates();
                    if (signInListList != null && signInListList.size() != 0) {
                        for (int i = 0; i < signInListList.size(); i++) {
                            List<Date> signInList = signInListList.get(i);
                            if (signInList == null || signInList.size() == 0 || signInList.size() != 2) {
                                continue;
                            }
                            try {
                                Date start = signInList.get(0);
                                Date end = signInList.get(1);
                                String sStart = sdf.format(start);
                                String sEnd = sdf.format(end);
                                if (!TextUtils.isEmpty(sStart) && !TextUtils.isEmpty(sEnd)) {
                                    // Entries after index 0 get a newline first, so two valid
                                    // windows appear as two lines.
                                    if (i == 0) {
                                        signUpStringBuffer.append(sStart).append("~").append(sEnd);
                                    } else {
                                        signUpStringBuffer.append("\n");
                                        signUpStringBuffer.append(sStart).append("~").append(sEnd);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // When no window could be formatted, the sign-in view keeps its previous text.
                    if (!StringUtils.isEmpty(signUpStringBuffer)) {
                        signUpTimeView.setText(signUpStringBuffer.toString());
                    }
                }
                {//按钮显示
                    // The do-while(false) runs once, so a break can leave the whole button block
                    // early; breaks inside the switch below leave only the switch.
                    do {
                        Date now = new Date(System.currentTimeMillis());
                        long current = now.getTime();
                        //判断是否具有管理员权限
                        String userType = user.getUserType();
                        String userId = user.getId();
                        // Role checks need a loaded exam and a user with both an id and a type;
                        // otherwise only the manager and main buttons are hidden, and the sign-in
                        // button keeps its state.
                        if (offlineExam != null && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userType)) {
                            boolean sign = false;
                            // The creator, matched by the admin user id, gets the manager button
                            // and the scan label; sign stays false, so the sign-in button is
                            // hidden below.
                            if (offlineExam.getAdminInfo() != null && offlineExam.getAdminInfo().getUserId() != null && TextUtils.equals(offlineExam.getAdminInfo().getUserId(), userId)) {
                                //创建者。
                                managerButton.setVisibility(View.VISIBLE);
                                signButton.setVisibility(View.VISIBLE);
                                signButton.setText("签到扫描");
                            } else {
                                //管理员。
                                boolean manager = false;
                                // A user listed among the managers gets the scan label but no
                                // manager button; the loop stops at the first match.
                                if (offlineExam.getManagers() != null && offlineExam.getManagers().size() > 0) {
                                    for (OfflineExamManager examManager : offlineExam.getManagers()) {
                                        if (TextUtils.equals(examManager.getUserId(), userId)) {
                                            manager = true;
                                            managerButton.setVisibility(View.GONE);
                                            signButton.setVisibility(View.VISIBLE);
                                            signButton.setText("签到扫描");
                                            break;
                                        }
                                    }
                                }
                                if (!manager) {//普通用户。
                                    managerButton.setVisibility(View.GONE);

                                    // For a finished exam, the main button is shown blank and
                                    // disabled.
                                    if (offlineExam.getStatus().getFinish()) {
                                        //活动结束
                                        signButton.setVisibility(View.VISIBLE);
                                        signButton.setText("");
                                        signButton.setEnabled(false);
                                        // This break leaves the do-while, so the sign-in decision,
                                        // the end-date check and the button-row layout are skipped
                                        // and keep their earlier state; the fee and intro blocks
                                        // still run.
                                        break;
                                    }
                                    // Each join status sets the main button's label and enabled
                                    // state, and sets sign, which later decides whether the
                                    // sign-in button shows.
                                    switch (offlineExam.getStatus().getMyJoinStatus()) {
                                        case "apply_approved":
                                            //审核通过
                                            signButton.setVisibility(View.VISIBLE);
                                            signButton.setText("报名结果");
                                            // An approved user's button is enabled only between
                                            // the apply start and the exam start; outside that
                                            // window its enabled state is left unchanged.
                                            if (current < offlineExam.getBaseInfo().getBeginDate().getTime() && current > offlineExam.getApplyInfo().getApplyBeginDate().getTime()) {
                                                signButton.setEnabled(true);
                                            }
                                            sign = true;
                                            break;
                                        case "apply_disapproved":
                                            //审核不通过
                                            signButton.setVisibility(View.VISIBLE);
                                            signButton.setText("报名结果");
                                            signButton.setEnabled(true);
                                            // Once the apply window has closed, a rejected
                                            // applicant's button is blanked and disabled; the
                                            // pending case below does the same.
                                            if (current > offlineExam.getApplyInfo().getApplyEndDate().getTime()) {
                                                signButton.setText("");
                                                signButton.setEnabled(false);
                                                sign = false;
                                            }
                                            break;
                                        case "apply_wait":
                                            //审核中
                                            signButton.setVisibility(View.VISIBLE);
                                            signButton.setText("报名结果");
                                            signButton.setEnabled(true);
                                            if (current > offlineExam.getApplyInfo().getApplyEndDate().getTime()) {
                                                signButton.setText("");
                                                signButton.setEnabled(false);
                                                sign = false;
                                            }
                                            break;
                                        case "apply_cancel":
                                            //报名取消
                                            signButton.setVisibility(View.VISIBLE);
                                            signButton.setText("我要报名");
                                            signButton.setEnabled(true);
                                            // A cancelled applicant can apply again until the
                                            // apply end date.
                                            if (current > offlineExam.getApplyInfo().getApplyEndDate().getTime()) {
                                                signButton.setText("");
                                                signButton.setEnabled(false);
                                                sign = false;
                                            }
                                            break;
                                        case "not_apply":
                                            //未报名
                                            signButton.setVisibility(View.VISIBLE);
                                            signButton.setText("我要报名");
                                            // Not yet applied: before the apply start the button
                                            // is disabled with a not-yet-open label, between apply
                                            // start and end it is enabled, and afterwards it is
                                            // blank and disabled. For example, a time after the
                                            // apply end takes the last branch.
                                            if (current < offlineExam.getApplyInfo().getApplyBeginDate().getTime()) {
                                                signButton.setText("暂未开放报名");
                                                signButton.setEnabled(false);
                                                sign = false;
                                            } else if (current < offlineExam.getApplyInfo().getApplyEndDate().getTime())
                                                signButton.setEnabled(true);
                                            else {
                                                signButton.setText("");
                                                signButton.setEnabled(false);
                                                sign = false;
                                            }
                                            break;
                                        // A signed-in user keeps sign true; only the sign-in
                                        // button's text changes, and the main button is not
                                        // touched here.
                                        case "sign_in":
                                            //签到
                                            signInButton.setText("");
                                            sign = true;
                                            break;
                                        case "un_sign_in":
                                            //未签到
                                            sign = true;
                                            // Not yet signed in: between the apply start and the
                                            // exam start, the main button offers sign-in; the
                                            // inner breaks leave only the switch.
                                            if (current > offlineExam.getApplyInfo().getApplyBeginDate().getTime() && current < offlineExam.getBaseInfo().getBeginDate().getTime()) {
                                                signButton.setVisibility(View.VISIBLE);
                                                signButton.setText("我要签到");
                                                signButton.setEnabled(true);
                                                break;
                                            }
                                            // During the exam the main button is hidden, and after
                                            // the exam end it is blank and disabled. At a time
                                            // exactly equal to a boundary none of these tests
                                            // match, so the button keeps its prior state.
                                            if (current > offlineExam.getBaseInfo().getBeginDate().getTime() && current < offlineExam.getBaseInfo().getEndDate().getTime()) {
                                                //考试进行中
                                                signButton.setVisibility(View.GONE);
                                                break;
                                            }
                                            if (current > offlineExam.getBaseInfo().getEndDate().getTime()) {
                                                signButton.setVisibility(View.VISIBLE);
                                                signButton.setText("");
                                                signButton.setEnabled(false);
                                                sign = false;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            // payStatus and onlineSale here are locals; the onlineSale field is
                            // assigned later in the fee block.
                            boolean hasSign = sign;
                            String payStatus = null;
                            boolean onlineSale;
                            // The onlineSale flag is unboxed from a Boolean; if that or reading
                            // the status throws, onlineSale falls back to whether the flag is
                            // non-null.
                            try {
                                payStatus = offlineExam.getStatus().getPayStatus();
                                onlineSale = offlineExam.getBaseInfo().getOnlineSale();
                            } catch (Exception e) {
                                e.printStackTrace();
                                onlineSale = offlineExam.getBaseInfo().getOnlineSale() != null;
                            }
                            // 线上支付时需支付成功
                            boolean hasJoin = !onlineSale || TextUtils.equals(payStatus, "pay_success");

                            // The sign-in button shows only for a signed-up user who needs no
                            // online payment or has pay_success. For example, onlineSale true with
                            // un_pay keeps it hidden. Its enabled state follows the exam's
                            // sign-in-open flag.
                            if (hasSign && hasJoin) {
                                signInButton.setVisibility(View.VISIBLE);
                                if (offlineExam.getStatus().getSignInOpen()) {
                                    signInButton.setEnabled(true);
                                } else {
                                    signInButton.setEnabled(false);
                                }
                            } else
                                signInButton.setVisibility(View.GONE);
                        } else {
                            // Both buttons are hidden when the user or exam data is incomplete.
                            managerButton.setVisibility(View.GONE);
                            signButton.setVisibility(View.GONE);
                        }
                        // Past the exam end time, the main button is blanked and disabled
                        // whichever role branch ran.
                        if (current > offlineExam.getBaseInfo().getEndDate().getTime()) {
                            signButton.setText("");
                            signButton.setEnabled(false);
                        }

                        // The row and the price start visible on each refresh and are hidden only
                        // if all three buttons are gone.
                        buttonContainer.setVisibility(View.VISIBLE);
                        priceView.setVisibility(View.VISIBLE);
                        if (managerButton.getVisibility() == View.GONE && signInButton.getVisibility() == View.GONE && signButton.getVisibility() == View.GONE) {
                            buttonContainer.setVisibility(View.GONE);
                            priceView.setVisibility(View.GONE);
                        } else if (managerButton.getVisibility() == View.VISIBLE) {
                            // With the manager button shown, the sign-in and main buttons both get
                            // weight 1.
                            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) signInButton.getLayoutParams();
                            layoutParam.weight = 1;
                            layoutParam = (LinearLayout.LayoutParams) signButton.getLayoutParams();
                            layoutParam.weight = 1;
                        } else if (signInButton.getVisibility() == View.VISIBLE && signButton.getVisibility() == View.VISIBLE) {
                            // When the sign-in and main buttons both show without the manager
                            // button, only the sign-in background changes and the weights stay as
                            // before.
                            signInButton.setBackgroundResource(R.color.colorPrimaryLight);
                        } else {
                            // Otherwise at most one of the sign-in and main buttons shows, so the
                            // weights become 2. The un_pay status relabels the main button to the
                            // pending-payment label that calls initRefreshLayout on tap.
                            signInButton.setBackgroundResource(R.color.colorPrimary);
                            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) signInButton.getLayoutParams();
                            layoutParam.weight = 2;
                            layoutParam = (LinearLayout.LayoutParams) signButton.getLayoutParams();
                            layoutParam.weight = 2;
                            String payStatus = offlineExam.getStatus().getPayStatus();
                            if (payStatus != null && payStatus.equals("un_pay")) {
                                signButton.setText("待付款");
                            }
                        }

                    } while (false);

                }
                {//费用
                    //获取积分、人民币允许配置
                    boolean pointAllow = ConfigStore.isPointAllow(ExamJoinDetailActivity.this, "offline_exam");
                    // Per-currency switches for the offline_exam module come from ConfigStore; a
                    // disallowed currency has its amount replaced below.
                    boolean rmbAllow = ConfigStore.isRmbAllow(ExamJoinDetailActivity.this, "offline_exam");
                    String e = "";
                    try {
                        // Each value is read in its own try, so a failure leaves that field at its
                        // previous value and does not block the others.
                        examinationFee = offlineExam.getBaseInfo().getExaminationFee();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    try {
                        examinationPointFee = offlineExam.getBaseInfo().getExaminationPointFee();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        // A null Boolean flag throws on unboxing; the exception is caught and the
                        // field keeps its earlier value.
                        onlineSale = offlineExam.getBaseInfo().getOnlineSale();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    //未允许的支付方式不显示费用
                    if (!pointAllow) {
                        // -1 marks a disallowed currency; every later test uses > 0, so it counts
                        // as no fee, both here and in the sign-up extras.
                        examinationPointFee = -1d;
                    }
                    if (!rmbAllow) {
                        examinationFee = -1d;
                    }
                    String subfix = "";
                    if (onlineSale) {
                        subfix = "";
                    }
                    // Example of the branch choice: fee 30 and points 100, both allowed, use both
                    // amounts. With RMB disallowed, the fee becomes -1 and only the 100 points are
                    // used. With both at or below zero, no amount is used.
                    if (examinationFee > 0d && examinationPointFee > 0d) {
                        e = examinationFee + "" + examinationPointFee + "";
                    } else if (examinationFee > 0d && examinationPointFee <= 0d) {
                        e = examinationFee + "";
                    } else if (examinationFee <= 0d && examinationPointFee > 0d) {
                        e = examinationPointFee + "";
                    } else {
                        e = subfix = "";
                    }
                    e = subfix + e;
                    priceView.setText(e);
                }
                {//加载简介
                    // The WebView is set up once per activity instance, on the first successful
                    // query.
                    if (webSettings == null) {
                        webSettings = webView.getSettings();
                        webSettings.setDefaultTextEncodingName("UTF-8");// 设置默认编码
                        webSettings.setJavaScriptEnabled(true); //设置WebView是否支持使用JavaScript 
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //设置WebView是否使用JS打开新的窗口

                        // 缩放操作
                        webSettings.setSupportZoom(true); //支持缩放
                        webSettings.setLoadsImagesAutomatically(true); // 设置WebView是否自动加载图片资源
                        // Resources referenced by the intro are loaded from the network instead of
                        // the cache.
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //告诉应用不加载缓存数据

                        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        webView.requestFocusFromTouch();
                        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.FAR;
                        webSettings.setDefaultZoom(zoomDensity); //设置默认缩放方式
                        // Page navigation callbacks go to HtmlWebViewClient.
                        webView.setWebViewClient(new HtmlWebViewClient());
                    }

                    //加载简介
                    if (offlineExam != null && offlineExam.getBaseInfo() != null && offlineExam.getBaseInfo().getIntro() != null) {
                        // introText is updated only when the response carries an intro, so an
                        // earlier value stays otherwise.
                        introText = offlineExam.getBaseInfo().getIntro();
                    }
                    if (offlineExam != null && offlineExam.getBaseInfo() != null && offlineExam.getBaseInfo().getIntro() != null) {
                        // The intro is loaded as HTML with a null base URL, so relative links in
                        // it have no page base to resolve against.
                        webView.loadDataWithBaseURL(null, offlineExam.getBaseInfo().getIntro(), "text/html", "utf-8", null);
                    }
                }
            }

            // Failures are ignored, so the screen keeps whatever the previous query showed.
            @Override
            public void onFailed(JSONResultO resultO) {
            }
        });

    }

    /**
     * Created on the first successful join-record lookup and reused, so each lookup overwrites its
     * fields.
     */
    SignInfoDialog signInInfoDialog;

    /**
     * 创建订单并跳转到支付
     */
    public void initRefreshLayout() {
        // Builds the order command from the current user and the exam id; missing values are
        // simply left unset.
        CreateOfflineExamOrderCommand command = new CreateOfflineExamOrderCommand();
        if (user != null && user.getId() != null) {
            command.setUserId(user.getId());
        }
        if (offlineExamId != null) {
            command.setOfflineExamId(offlineExamId);
        }
        // The loading indicator is dismissed in both callbacks.
        showDefaultLoading();
        PostEngine.requestObject(ExamApi.createOrderPath, command, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();
                OfflineExamApplyOrder offlineExamApplyOrder = resultO.getObject(OfflineExamApplyOrder.class);
                // A returned payment order starts payment under request code 292, whose result
                // arrives in onActivityResult; a response without one only shows a toast.
                if (offlineExamApplyOrder != null && offlineExamApplyOrder.getPaymentOrder() != null)
                    PayUtils.payWithPaymentOrder(ExamJoinDetailActivity.this, offlineExamApplyOrder.getPaymentOrder(), 292);
                else {
                    ToastUtils.showToast(ExamJoinDetailActivity.this,"");
                }
            }

            // On failure, the server's message is shown and nothing is retried.
            @Override
            public void onFailed(JSONResultO resultO) {
                dismissLoading();
                ToastUtils.showToast(ExamJoinDetailActivity.this, resultO.getMessage());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 292 belongs to the payment started in initRefreshLayout;
        // PayUtils.handlePayResult reads the outcome from data.
        if (requestCode == 292) {

            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {
                    ToastUtils.showToast(ExamJoinDetailActivity.this, "");
                    Intent intent = new Intent();
                    intent.putExtra("offlineExamId", offlineExam.getId());
                    // On success, the local status is set to apply_wait before the sign-up screen
                    // opens with the same status; onResume reloads the exam from the server on
                    // return.
                    offlineExam.getStatus().setMyJoinStatus("apply_wait");
                    intent.putExtra("joinStatus", "apply_wait");
                    intent.setClass(ExamJoinDetailActivity.this, ExamJoinSignUpActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(ExamJoinDetailActivity.this, "您取消了支付!");
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.showToast(ExamJoinDetailActivity.this, "" + msg);
                }
            });
        } else if (requestCode == 0x2020 && resultCode == RESULT_OK) {
            // The capture screen returns the user id in the userId extra; an empty id does
            // nothing.
            String userId = data.getStringExtra("userId");
            if (!TextUtils.isEmpty(userId)) {
                // Looks up that user's join record for this exam, asking for a single result with
                // the exam included.
                OfflineExamJoinRecordQO qo = new OfflineExamJoinRecordQO();
                OfflineExamQO examQO = new OfflineExamQO();
                if (offlineExamId != null) {
                    examQO.setId(offlineExamId);
                }
                if (userId != null) {
                    qo.setUserId(userId);
                }
                qo.setOfflineExamQO(examQO);
                qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                qo.setFetchOfflineExam(true);
                PostEngine.requestObject(ExamApi.queryJoinPath, qo, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        OfflineExamJoinRecord join = resultO.getObject(OfflineExamJoinRecord.class);
                        if (join != null) {
                            // The dialog is created once and reused for later lookups.
                            if (signInInfoDialog == null) {
                                signInInfoDialog = new SignInfoDialog(ExamJoinDetailActivity.this);
                            }
                            // Only a non-empty default image replaces the avatar, so an earlier
                            // avatar can remain when the new record has none.
                            if (join.getSpecImageMap() != null && join.getSpecImageMap().containsKey("default")
                                    && !TextUtils.isEmpty(join.getSpecImageMap().get("default"))) {
                                signInInfoDialog.viewModel.avatarUrl.set(join.getSpecImageMap().get("default"));
                            }
                            // Name, unit, mobile and ID number come from the join record and are
                            // written into the dialog's view model before it is shown.
                            signInInfoDialog.viewModel.nickname.set(join.getUserName());
                            signInInfoDialog.viewModel.subtitle.set(join.getUnitName());
                            signInInfoDialog.viewModel.mobile.set(join.getMobile());
                            signInInfoDialog.viewModel.idNumber.set(join.getIdCard());
                            signInInfoDialog.show();
                        }
                    }

                    // A failed lookup shows a toast and no dialog.
                    @Override
                    public void onFailed(JSONResultO resultO) {
                        ToastUtils.showToast(ExamJoinDetailActivity.this, "获取签到人员信息失败");
                    }
                });
            }
        }
    }
}
