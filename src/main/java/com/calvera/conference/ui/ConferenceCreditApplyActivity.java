/*
 * Runs a conference's credit application screen. It reads a Conference passed as JSON in the
 * intent and fills in the credit score, fee, required watch time and sign-in count. It then
 * fetches this user's join record and sign-in records from the server. canApply is set only when
 * the conference reports both sign-in and watch time as met. On confirm, an eligible user either
 * gets a credit order handed to PayUtils or a direct credit application; an ineligible user gets a
 * tip dialog offering the video page. The payment outcome comes back through onActivityResult
 * under the same request code given to PayUtils.pay.
 */
package com.calvera.conference.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.model.PayAlertDTO;
import com.calvera.baseresource.common.pay.model.SingleBusinessOrderDTO;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.conference.R;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.ConferenceUtils;
import com.calvera.conference.model.command.user.ApplyCreditCommand;
import com.calvera.conference.model.command.user.CreateConferenceOrderCommand;
import com.calvera.conference.model.entity.Conference;
import com.calvera.conference.model.entity.ConferenceJoinRecord;
import com.calvera.conference.model.entity.ConferenceSignDTO;
import com.calvera.conference.model.qo.ConferenceJoinRecordQO;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.model.qo.ConferenceSignInRecordQO;
import com.calvera.conference.ui.view.CreditTipDialog;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 申请学分界面
 */

public class ConferenceCreditApplyActivity extends BaseMedicalWorkerActivity {

    /**
     * Becomes true in onCreate only when the conference's sign-in and watch-time flags are both
     * true; onClick reads it to choose between the payment or apply path and the tip dialog, and
     * no shown code sets it back to false.
     */
    private Boolean canApply = false;

    /**
     * 页面控件
     */
    private TextView creditAmountView;
    private TextView feeView;
    private TextView watchTimeView;
    private LinearLayout signRecordContainer;
    private TextView confirmButton;
    private TextView signSuccessTimesView;
    private TextView signTimesView;
    private TextView watchTimeRequireView;
    private TextView timeRequireView;

    /**
     * 会议信息
     */
    private Conference conference;
    /**
     * Used by createSignRecordView to render each sign-in record's start time to the minute on a
     * 24-hour clock.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Held as a field so dialogClickListener can dismiss it after a button press and onDestroy can
     * close it if it is still showing.
     */
    private CreditTipDialog creditDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_credit_apply);
        showBackIcon();

        setTitle("");

        // 接收页面参数
        String confJson = getIntent().getStringExtra("conference_data");
        // The conference arrives as JSON under the "conference_data" extra; a missing or
        // unparsable value, or one without an id, closes the screen, because every later request
        // is keyed by that id.
        conference = JsonUtils.fromJson(confJson, Conference.class);
        if (null == conference || TextUtils.isEmpty(conference.getId())) {
            ToastUtils.showToast(this, "未获取到会议信息");
            finish();
            // Returning here stops the view setup and both network requests from running on an
            // activity that is already finishing.
            return;
        }

        // 初始化控件
        creditAmountView = (TextView) findViewById(R.id.tv_conf_credit_amount);
        feeView = (TextView) findViewById(R.id.tv_conf_credit_fee);
        watchTimeView = (TextView) findViewById(R.id.tv_conf_live_watch_time);
        signRecordContainer = (LinearLayout) findViewById(R.id.container_conf_credit_sign_record);
        confirmButton = (TextView) findViewById(R.id.tv_conf_credit_confirm);
        signSuccessTimesView = (TextView) findViewById(R.id.tv_conf_sign_success_times);
        signTimesView = (TextView) findViewById(R.id.tv_conf_sign_times);
        watchTimeRequireView = (TextView) findViewById(R.id.tv_conf_watch_time_require);
        timeRequireView = (TextView) findViewById(R.id.tv_conf_time_require);
        // The activity is its own click listener; the click arrives in onClick below, which also
        // calls the base class handler first.
        confirmButton.setOnClickListener(this);

        // 设置控件
        double score = 0;
        // Any exception while reading the score, such as from a null base info, leaves it at 0;
        // since it is a double joined to a string, the view shows 0.0 in that case.
        try {
            score = conference.getBaseInfo().getScore();
        } catch (Exception e) {
        }
        creditAmountView.setText(score + "");
        String feeStr = ConferenceUtils.formatPrice(conference);
        feeView.setText(feeStr);
        // The required watch time is read as a whole number and split below with 60 and 3600 as
        // divisors; a failed read is printed and leaves it at 0.
        int sum = 0;
        try {
            sum = conference.getBaseInfo().getDemandWatchTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sumStr = "";
        // Negative values show nothing; values under 60 are shown as they are; values under 3600
        // are split into min and the remainder; larger values are split into hour, min and sec.
        // Example: 3725 gives hour 1, min (3725 - 3600) / 60 = 2 and sec 3725 - 120 - 3600 = 5.
        if (sum < 0) {
            sumStr = "";
        } else if (sum < 60) {
            sumStr = sum + "";
        } else if (sum < 60 * 60) {
            int min = sum / 60;
            int sec = sum - (min * 60);
            sumStr = min + "" + sec + "";
        } else {
            int hour = sum / (60 * 60);
            int min = (sum - hour * 60 * 60) / 60;
            int sec = sum - (min * 60) - hour * 60 * 60;
            sumStr = hour + "" + min + "" + sec + "";
        }
        watchTimeRequireView.setText("观看时长要求：" + sumStr);

        // The success count shown here comes from the passed-in conference; the per-record list is
        // loaded separately by loadSignRecords.
        int sign = 0;
        try {
            sign = conference.getCountSign();
        } catch (Exception e) {
        }
        signSuccessTimesView.setText("签到成功次数：" + sign);

        // If reading the sign-in flag throws, the catch leaves it false, which also keeps canApply
        // false.
        Boolean signed = false;
        try {
            signed = conference.getSignIn();
        } catch (Exception e) {
        }
        if (signed) {
            signTimesView.setText("");
        } else {
            signTimesView.setText("");
        }

        Boolean watchedTime = false;
        try {
            watchedTime = conference.getWatchTime();
        } catch (Exception e) {
        }
        if (watchedTime) {
            timeRequireView.setText("");
        } else {
            timeRequireView.setText("");
        }
        // Eligibility depends only on these two flags from the intent data, not on the watch time
        // or sign records fetched afterwards.
        if (signed && watchedTime) {
            canApply = true;
        }

        // The two requests are started one after the other without waiting for each other, and a
        // failure in either one closes the screen.
        loadSignRecords();
        loadWatchTime();
    }

    /**
     * Queries this user's single join record for the conference and shows its live watch time,
     * using the same splitting as onCreate; a null record closes the screen with a toast saying
     * the user has not registered.
     */
    private void loadWatchTime() {
        //获取观看时长
        user = getCurrentUser();
        ConferenceJoinRecordQO recordQO = new ConferenceJoinRecordQO();
        ConferenceQO conferenceQO = new ConferenceQO();
        conferenceQO.setId(this.conference.getId());
        recordQO.setConferenceQO(conferenceQO);
        // Unique result type, so the response is read with getObject as one record rather than as
        // a list.
        recordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        recordQO.setUserId(user.getId());
        // The loading indicator is dismissed in onSuccess; onFailed shows the server message and
        // closes the activity instead.
        showDefaultLoading();
        PostEngine.requestObject(ConferenceUrls.conferencePath + ConferenceUrls.joinQueryPath, recordQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();

                ConferenceJoinRecord joinRecord = resultO.getObject(ConferenceJoinRecord.class);
                if (joinRecord != null) {
                    int sum = 0;
                    try {
                        sum = joinRecord.getLiveWatchTime();
                    } catch (Exception e) {
                    }
                    String sumStr = "";
                    // Same conversion as in onCreate, applied to the recorded live watch time
                    // rather than the required one.
                    if (sum < 0) {
                        sumStr = "";
                    } else if (sum < 60) {
                        sumStr = sum + "";
                    } else if (sum < 60 * 60) {
                        int min = sum / 60;
                        int sec = sum - (min * 60);
                        sumStr = min + "" + sec + "";
                    } else {
                        int hour = sum / (60 * 60);
                        int min = (sum - hour * 60 * 60) / 60;
                        int sec = sum - (min * 60) - hour * 60 * 60;
                        sumStr = hour + "" + min + "" + sec + "";
                    }
                    watchTimeView.setText(sumStr);
                } else {
                    ToastUtils.showToast(ConferenceCreditApplyActivity.this, "没有报名，无法申请学分！");
                    finish();
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(ConferenceCreditApplyActivity.this, resultO.getMessage());
                finish();
            }
        });
    }

    /**
     * Builds one row for the sign-in list: the start time formatted with dateFormat and a state
     * label chosen from the sign result, where "no_sign", "success", "overtime" and any other
     * value each get their own branch.
     */
    private View createSignRecordView(ConferenceSignDTO signDTO) {
        String signTime = dateFormat.format(signDTO.getStartTime());
        String signState = signDTO.getSignResult();
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_conf_list_sign_record, null);
        TextView signTimeView = (TextView) itemView.findViewById(R.id.tv_conf_credit_sign_date);
        TextView signStateView = (TextView) itemView.findViewById(R.id.tv_conf_credit_sign_state);
        signTimeView.setText(signTime);
        // The default content color is set first, so only the "overtime" branch ends up red and a
        // reused color can never carry over.
        signStateView.setTextColor(ContextCompat.getColor(this, R.color.text_global_content));
        if (TextUtils.equals(signState, "no_sign")) {
            signStateView.setText("");
        } else if (TextUtils.equals(signState, "success")) {
            signStateView.setText("");
        } else if (TextUtils.equals(signState, "overtime")) {
            signStateView.setText("");
            signStateView.setTextColor(Color.RED);
        } else {
            signStateView.setText("");
        }

        // The row is inflated with a null root, so getParent() returns null here and the call
        // throws; the empty catch swallows it, and the row is returned with no parent, ready for
        // addView.
        try {
            ((ViewGroup) itemView.getParent()).removeAllViews();
        } catch (Exception e) {
        }
        return itemView;
    }

    /**
     * 加载签到记录
     */
    private void loadSignRecords() {
        // 获取签到记录
        ConferenceSignInRecordQO signRecordQO = new ConferenceSignInRecordQO();
        // The conference id is set directly here, whereas loadWatchTime wraps it in a
        // ConferenceQO.
        signRecordQO.setConferenceId(conference.getId());
        // List result type, so onSuccess reads the response with getList.
        signRecordQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        signRecordQO.setUserId(user.getId());
        PostEngine.requestObject(
                ConferenceUrls.conferencePath + ConferenceUrls.signTimePath,
                signRecordQO,
                new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        List<ConferenceSignDTO> signRecords = resultO.getList(ConferenceSignDTO.class);
                        // The container is cleared first, so a reload from onActivityResult
                        // replaces the rows instead of adding a second copy of each.
                        signRecordContainer.removeAllViews();
                        for (int index = 0; index < signRecords.size(); index++) {
                            ConferenceSignDTO record = signRecords.get(index);
                            signRecordContainer.addView(createSignRecordView(record));
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        ToastUtils.showToast(ConferenceCreditApplyActivity.this, resultO.getMessage());
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the confirm button is handled here; other ids are left to the base class handler
        // called above.
        if (v.getId() == R.id.tv_conf_credit_confirm) {
            // An ineligible user sends no request at all and sees the tip dialog in the else
            // branch.
            if (canApply) {
                // Defaults to true, so if base info cannot be read the paid path is taken unless
                // the credit is already paid.
                boolean creditOnlineSale = true;
                try {
                    creditOnlineSale = conference.getBaseInfo().getCreditOnlineSale();
                } catch (Exception e) {
                }
                String payStatus = null;
                try {
                    payStatus = conference.getStatus().getCreditPayStatus();
                } catch (Exception e) {
                }
                // An order is created only when credit is sold online and the pay status is not
                // "pay_success"; a null status counts as unpaid. Example: online sale true with a
                // null status creates an order, while online sale false applies directly.
                if (creditOnlineSale && !TextUtils.equals(payStatus, "pay_success")) {
                    // 学分支付
                    CreateConferenceOrderCommand orderCommand = new CreateConferenceOrderCommand();
                    orderCommand.setConferenceId(conference.getId());
                    orderCommand.setUserId(user.getId());
                    // The order is tagged with the "credit" business type for this user and
                    // conference.
                    orderCommand.setBusinessType("credit");
                    showDefaultLoading();
                    PostEngine.requestObject(ConferenceUrls.singleOrderCreatePath, orderCommand, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            dismissLoading();
                            final SingleBusinessOrderDTO orderDTO = resultO.getObject(SingleBusinessOrderDTO.class);
                            if (null != orderDTO) {
                                // Sets the messages PayUtils shows when the balance or points are
                                // too low before the order is handed over.
                                orderDTO.setBalanceAlert(PayAlertDTO.msg("您的心愿余额不足，请确认余额之后再申请学分。", "您的心愿余额不足，请选择其它支付渠道申请学分。"));
                                orderDTO.setPointAlert(PayAlertDTO.msg("您的积分不足，请确认积分之后再申请学分。", "您的积分余额不足，请选择其它支付渠道申请学分。"));
                                // 289 is the request code; onActivityResult matches the same value
                                // to pick up the payment outcome.
                                PayUtils.pay(ConferenceCreditApplyActivity.this, orderDTO, 289);
                            } else {
                                // A null order from a successful response only shows a toast, and
                                // the screen stays open so the user can try again.
                                ToastUtils.showToast(ConferenceCreditApplyActivity.this, "");
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            dismissLoading();
                            ToastUtils.showToast(ConferenceCreditApplyActivity.this, resultO.getMessage());
                        }
                    });
                } else {
                    //无需在线支付时直接申请学分
                    ApplyCreditCommand applyCreditCommand = new ApplyCreditCommand();
                    applyCreditCommand.setConferenceId(conference.getId());
                    PostEngine.requestObject("/conference/apply/credit",
                            applyCreditCommand,
                            new NetResponseListener() {
                                @Override
                                public void onSuccess(JSONResultO resultO) {
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onFailed(JSONResultO resultO) {
                                    ToastUtils.showToast(ConferenceCreditApplyActivity.this, resultO.getMessage());
                                    finish();
                                }
                            });
                }
            } else {
                // The dialog is wired to dialogClickListener, which handles its cancel and confirm
                // ids.
                creditDialog = new CreditTipDialog(this,
                        "您的参会表现无法申请学分，您可以回看视频后继续申请。",
                        dialogClickListener);
                creditDialog.confirmButton.setText("");
                creditDialog.showAtLocation(creditDialog.contentView,
                        Gravity.CENTER,
                        0, 0);
                // Dims the window behind the dialog to 0.2 alpha while it is shown.
                WindowUtils.setWindowAlpha(0.2f, creditDialog.activity);
            }
        }
    }

    /**
     * Cancel only dismisses the dialog; confirm dismisses it, closes this screen and opens
     * ConfLiveVideoActivity with the same conference JSON under the same extra key this screen
     * reads.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                // 取消
                creditDialog.dismiss();
            } else if (id == R.id.tv_confirm) {
                // 进入回看页面
                creditDialog.dismiss();
                finish();
                Intent intent = new Intent(ConferenceCreditApplyActivity.this, ConfLiveVideoActivity.class);
                intent.putExtra("conference_data", JsonUtils.toJson(conference));
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Payment results are handled only with RESULT_OK; any other result code for 289 leaves
        // the screen open with no message.
        if (requestCode == 289) {
            if (resultCode == RESULT_OK) {
                PayUtils.handlePayResult(data, new PayResultListener() {
                    @Override
                    public void onSuccess() {
                        // On a successful payment a dialog that cannot be cancelled is shown, and
                        // its positive button is the only way to reach setResult and finish.
                        new AlertDialog.Builder(ConferenceCreditApplyActivity.this)
                                .setTitle("")
                                .setMessage("")
                                .setPositiveButton("", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // 设置结果
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                })
                                .setCancelable(false)
                                .create().show();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelled and failed payments both show a toast and close the screen
                        // without setting a result.
                        ToastUtils.showToast(ConferenceCreditApplyActivity.this, "您取消了支付!");
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showToast(ConferenceCreditApplyActivity.this, "" + errorMsg);
                        finish();
                    }
                });
            }
        } else if (requestCode == 12) {
            //观看时长
            loadWatchTime();
            loadSignRecords();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed here so it does not outlive the activity's
        // window.
        if(creditDialog != null && creditDialog.isShowing()){
            creditDialog.dismiss();
        }
    }
}
