/*
 * Drives the signup page for one conference, taken from the intent extra "conference_id". The page
 * shows the user's profile in a header, hosts a fragment listing signup records, and starts
 * signing up or cancelling from one button. onCreate builds the header and starts three
 * independent loads: the record list, the medical-worker profile and the conference query in
 * loadConference. The conference query and the record listener both set the button label and
 * the lodging row's clickability, so whichever callback runs last decides them. The fields
 * conference and staySituation are shared: onClick and onActivityResult read them to price, order
 * and submit the signup. onActivityResult then either creates a paid order or applies directly.
 */
package com.calvera.conference.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import blockslot.Blockslot;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.TimeUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.model.PayAlertDTO;
import com.calvera.baseresource.common.pay.model.SingleBusinessOrderDTO;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.support.PackageNameChecker;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.command.user.ApplyCancelCommand;
import com.calvera.conference.model.command.user.ApplyJoinConferenceCommand;
import com.calvera.conference.model.command.user.CreateConferenceOrderCommand;
import com.calvera.conference.model.entity.Conference;
import com.calvera.conference.model.entity.ConferenceApplyRecord;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.ui.fragement.ConfApplyRecordListFragment;
import com.calvera.conference.ui.model.ConferenceApplyModel;
import com.calvera.conference.ui.model.ConferencePriceModel;
import com.calvera.conference.ui.model.ConferenceResultModel;

import java.util.List;

/**
 * 会议报名信息页面
 */
public class SignupInformationActivity extends BaseMedicalWorkerActivity {

    /**
     * 会议ID
     */
    private String conferenceId;

    /**
     * 头部容器
     */
    private FrameLayout headContainer;

    /**
     * 头部布局
     */
    private View headView;

    /**
     * 报名记录列表
     */
    ConfApplyRecordListFragment recordListFragment;

    /**
     * 该布局中控件
     */
    private RelativeLayout nameLayout, companyLayout, departmentLayout, numberLayout, creditLayout;
    /**
     * Clickability is switched by check() and by the record listener: true while the user may
     * still sign up, false once a pending or approved signup exists, so lodging cannot change
     * after registering.
     */
    RelativeLayout hotelLayout;
    ImageView headImage;
    TextView nameText, companyText, departmentText, numberText, creditText, hotelText;
    /**
     * The label text doubles as page state: onClick compares it with the literals "确定报名" and
     * "取消报名" to choose between signing up and cancelling, so any label change must match those
     * comparisons, check() and the record listener.
     */
    TextView signButton;

    /**
     * 住宿情况
     */
    String staySituation;

    /**
     * 会议对象
     */
    Conference conference;

    /**
     * Nothing here waits for the conference; the conference field stays null until
     * loadConference's callback, and the header fields stay blank until the profile callback,
     * so early taps see empty or missing data.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_apply);
        setTitle("报名信息");
        showBackIcon();
        // 如果没有获取到会议id，则提示用户并关闭页面
        conferenceId = getIntent().getStringExtra("conference_id");
        if (TextUtils.isEmpty(conferenceId)) {
            ToastUtils.showToast(this, "未获取到会议信息");
            finish();
            return;
        }
        headContainer = (FrameLayout) findViewById(R.id.conf_apply_head_container);
        //头部布局

        View headView = LayoutInflater.from(this).inflate(R.layout.item_head_conf_record, null);
        nameLayout = (RelativeLayout) headView.findViewById(R.id.input_name);
        companyLayout = (RelativeLayout) headView.findViewById(R.id.input_company);
        departmentLayout = (RelativeLayout) headView.findViewById(R.id.input_department);
        numberLayout = (RelativeLayout) headView.findViewById(R.id.input_number);
        creditLayout = (RelativeLayout) headView.findViewById(R.id.input_credit);
        hotelLayout = (RelativeLayout) headView.findViewById(R.id.input_hotel);
        headImage = (ImageView) headView.findViewById(R.id.item_head);
        nameText = (TextView) headView.findViewById(R.id.item_name);
        companyText = (TextView) headView.findViewById(R.id.item_company);
        departmentText = (TextView) headView.findViewById(R.id.item_department);
        numberText = (TextView) headView.findViewById(R.id.item_number);
        creditText = (TextView) headView.findViewById(R.id.item_credit);
        hotelText = (TextView) headView.findViewById(R.id.item_hotel);
        signButton = (TextView) headView.findViewById(R.id.conf_btn_sign);
        // These rows send clicks to this activity's onClick, which reacts only to conf_btn_sign,
        // so taps on them reach only super.onClick.
        nameLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        departmentLayout.setOnClickListener(this);
        numberLayout.setOnClickListener(this);
        // The same PackageNameChecker test decides later whether a missing credit card number
        // blocks signup, so the visible row and the validation stay in step.
        if (PackageNameChecker.isNotYangzhou(this)){
            creditLayout.setVisibility(View.VISIBLE);
            creditLayout.setOnClickListener(this);
        }else {
            creditLayout.setVisibility(View.GONE);
        }
        signButton.setOnClickListener(this);
        //添加住宿监听器
        hotelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The array order defines the dialog indices; the if-chain below maps the stored
                // string back to an index, so adding or reordering an option means changing both.
                final String[] stayOptions = new String[]{"不住宿", "单人间", "标准间"};
                //创建选择对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(SignupInformationActivity.this);
                //设置对话框的标题
                builder.setTitle("请选择您的住宿");
                //默认选中当前的住宿情况，没有时不选中
                int checkStatus = -1;
                // Example: staySituation "标准间" pre-selects index 2; null, empty or any unlisted
                // string leaves checkStatus at -1 and nothing is pre-selected.
                if (!TextUtils.isEmpty(staySituation)) {
                    if (staySituation.equals("不住宿")) {
                        checkStatus = 0;
                    } else if (staySituation.equals("单人间")) {
                        checkStatus = 1;
                    } else if (staySituation.equals("标准间")) {
                        checkStatus = 2;
                    }
                }
                // Taps only record the pending choice; the field and hotelText both change on
                // submit, so closing the dialog another way leaves them as they were.
                final int[] chosen = new int[]{checkStatus};
                builder.setSingleChoiceItems(stayOptions, checkStatus, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 记录选择的住宿情况
                        chosen[0] = which;
                    }
                });
                // 设置对话框的确定按钮
                builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If nothing was ever chosen or loaded, submitting leaves the current text
                        // untouched.
                        if (chosen[0] >= 0) {
                            staySituation = stayOptions[chosen[0]];
                        }
                        if (!TextUtils.isEmpty(staySituation)) {
                            hotelText.setText(staySituation);
                        }
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        //设置头布局
        this.headView = headView;
        // The header is added only after its listeners are wired, so it never appears without
        // them.
        headContainer.addView(headView);

        //报名名单列表
        if (recordListFragment == null) {
            recordListFragment = new ConfApplyRecordListFragment();
            Bundle arg = new Bundle();
            arg.putString("conference_id", conferenceId);
            recordListFragment.setArguments(arg);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.conf_apply_fragment, recordListFragment).commit();
        // commit() only schedules the transaction, so this listener is set before the fragment
        // runs its lifecycle and is in place for its first load.
        recordListFragment.setOnDataListener(new ConfApplyRecordListFragment.DataListener() {
            @Override
            public void onRecordsLoaded(List<ConferenceApplyRecord> records) {
                // 展示第一条报名记录的住宿情况
                try{
                    // An empty list throws here and is caught, so staySituation keeps its previous
                    // value, possibly one the user picked in the dialog; only the first record's
                    // lodging is read.
                    ConferenceApplyRecord record = records.get(0);
                    staySituation = record.getStaySituation();
                }catch (Exception e){

                }
                // A null or empty stay value clears the text instead of leaving older text shown.
                if(!TextUtils.isEmpty(staySituation)){
                    hotelText.setText(staySituation);
                }else{
                    hotelText.setText("");
                }

                boolean registered = false;
                // 遍历名单列表，有审核通过或待审核的记录即视为已报名，控制按钮文案，以及选择住宿按钮的可用状态
                for (int i = 0; i < records.size(); i++) {
                    ConferenceApplyRecord record = records.get(i);
                    if (TextUtils.equals(record.getStatus(), "approved")
                            || TextUtils.equals(record.getStatus(), "wait")) {
                        // 结束遍历
                        i = records.size();
                        // Setting i to the list size above makes this the last pass, acting as a
                        // break.
                        registered = true;
                    }
                }

                // The label chosen here selects the branch onClick takes next, and lodging is
                // locked while a live signup exists.
                if (registered) {
                    // 已经报名
                    signButton.setText("取消报名");
                    hotelLayout.setClickable(false);

                } else {
                    // 没有报名
                    signButton.setText("确定报名");
                    hotelLayout.setClickable(true);
                }
            }
        });

        //姓名,公司,科室,手机号，学分卡号加载
        Blockslot.invokeS("user#loadMedicalWorkerData",
                getCurrentUser().getId(), new NetResponseListener() {
                    // On failure the header stays blank, and the blank name then makes the first
                    // check in onClick refuse the signup.
                    @Override
                    public void onFailed(JSONResultO jsonResultO) {

                    }

                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        // A null object, for example from an empty result, skips all header
                        // updates.
                        MedicalWorker medicalWorker = jsonResultO.getObject(MedicalWorker.class);
                        if (medicalWorker != null) {
                            //头像和姓名及医生头像放入
                            if (medicalWorker.getBaseInfo() != null) {
                                nameText.setText(medicalWorker.getBaseInfo().getName());
                                //如果没有头像展示默认头像
                                if (medicalWorker.getBaseInfo().getHeadImage() != null && medicalWorker.getBaseInfo().getHeadImage().getSpecImageMap() != null && !TextUtils.isEmpty(medicalWorker.getBaseInfo().getHeadImage().getSpecImageMap().get("default"))) {
                                    // The "default" entry of the spec image map wins; otherwise a
                                    // placeholder is chosen by gender: null gives the generic
                                    // image, "male" or "female" the matching one, and any other
                                    // value leaves the ImageView as it was.
                                    String headImageUrl = medicalWorker.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
                                    ImageLoaderManager.getInstance().displayImage(headImageUrl, headImage);
                                } else if (medicalWorker.getBaseInfo().getGender() == null) {
                                    headImage.setImageResource(R.drawable.photo_account_head_default);
                                } else if (TextUtils.equals(medicalWorker.getBaseInfo().getGender(), "male")) {
                                    headImage.setImageResource(R.drawable.photo_account_head_male);
                                } else if (TextUtils.equals(medicalWorker.getBaseInfo().getGender(), "female")) {
                                    headImage.setImageResource(R.drawable.photo_account_head_female);
                                }


                            }
                            //医生所在医院
                            if (medicalWorker.getHospitalName() != null) {
                                // Each text is set only when present, so a missing hospital or
                                // department keeps the view empty and later blocks signup in
                                // onClick.
                                companyText.setText(medicalWorker.getHospitalName());
                            }
                            //医生所在科室
                            if (medicalWorker.getAdministrativeOfficeName() != null) {
                                departmentText.setText(medicalWorker.getAdministrativeOfficeName());
                            }
                            //医生的手机号
                            if (medicalWorker.getContactInfo().getMobile() != null) {
                                numberText.setText(medicalWorker.getContactInfo().getMobile());
                            }
                            //医生的学分卡号
                            String no = "";
                            // A null card number throws inside the try and leaves "", so the view
                            // is always set, to the trimmed number or to empty.
                            try {
                                no = medicalWorker.getCreditCardNo().trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            creditText.setText(no);
                        }

                    }
                });

        //初始化刷新页面数据
        loadConference();
    }

    /**
     * 处理报名类型选择及支付返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two flows arrive here. Request code 185 brings the chosen signup type as JSON under
        // "DATA_RESULT". Code 289 brings the outcome of PayUtils.pay started below. Both depend on
        // conference having been loaded by loadConference.
        super.onActivityResult(requestCode, resultCode, data);

        // 尝试解析成报名结果
        if (requestCode == 185 && resultCode == RESULT_OK) {
            // The key matches the one passed to ConferenceApplyTypeActivity.start in onClick.
            ConferenceResultModel result = JsonUtils.fromJson(data.getStringExtra("DATA_RESULT"), ConferenceResultModel.class);
            boolean validDate = true;
            // The check uses the corrected time, not the device clock, and both bounds pass: with
            // begin 1000 and end 2000, now 2000 is accepted and 2001 is refused.
            long nowInMills = TimeUtils.getCorrectedTime();
            // The first two result codes are checked against the live window; the later block
            // checks the last two against the offline window.
            if (result.getResult() == ConferenceResultModel.TYPE_ONLINE_RMB
                    || result.getResult() == ConferenceResultModel.TYPE_ONLINE_INTEGRAL) {
                //有效日期：直播报名有效期
                if (conference.getApplyInfo().getLiveApplyBeginDate() == null) {
                    ToastUtils.showToast(this, "报名开始时间不存在");
                    validDate = false;
                } else if (conference.getApplyInfo().getLiveApplyEndDate() == null) {
                    ToastUtils.showToast(this, "报名结束时间不存在");
                    validDate = false;
                } else {
                    long liveApplyBeginTime = conference.getApplyInfo().getLiveApplyBeginDate().getTime();
                    long liveApplyEndTime = conference.getApplyInfo().getLiveApplyEndDate().getTime();
                    if ((nowInMills < liveApplyBeginTime) || (nowInMills > liveApplyEndTime)) {
                        ToastUtils.showToast(this, "对不起！现在不是观看直播报名报名时间！");
                        validDate = false;
                    }
                }

            }
            if (result.getResult() == ConferenceResultModel.TYPE_OFFLINE_RMB
                    || result.getResult() == ConferenceResultModel.TYPE_OFFLINE_INTEGRAL) {
                //有效日期：线下参会报名有效期
                if (conference.getApplyInfo().getApplyBeginDate() == null) {
                    ToastUtils.showToast(this, "报名开始时间不存在");
                    validDate = false;
                } else if (conference.getApplyInfo().getApplyEndDate() == null) {
                    ToastUtils.showToast(this, "报名结束时间不存在");
                    validDate = false;
                } else {
                    long applyBeginTime = conference.getApplyInfo().getApplyBeginDate().getTime();
                    long applyEndTime = conference.getApplyInfo().getApplyEndDate().getTime();
                    if ((nowInMills < applyBeginTime) || (nowInMills > applyEndTime)) {
                        ToastUtils.showToast(this, "对不起！现在不是线下参会报名时间！");
                        validDate = false;
                    }
                }

            }
            // Every refusal has already shown its own toast, so returning here silently drops the
            // signup without creating an order.
            if (!validDate) {
                return;
            }
            // Results outside the four handled codes skip both date checks and leave joinWay
            // empty.
            String joinWay = "";
            if (result.getResult() == ConferenceResultModel.TYPE_ONLINE_RMB
                    || result.getResult() == ConferenceResultModel.TYPE_ONLINE_INTEGRAL) {
                joinWay = "live";
            }
            if (result.getResult() == ConferenceResultModel.TYPE_OFFLINE_RMB
                    || result.getResult() == ConferenceResultModel.TYPE_OFFLINE_INTEGRAL) {
                joinWay = "scene";
            }
            boolean needPay = false;
            String payStatus;
            // A service fee alone forces payment, whatever the tuition or points.
            boolean serviceNeedPay = result.getServiceAmount() > 0;
            switch (result.getResult()) {
                // 收费直播
                case ConferenceResultModel.TYPE_ONLINE_RMB:
                    // Example: amount 0 and serviceAmount 0 gives needPay false; amount 0 and
                    // serviceAmount 5 gives true.
                    needPay = result.getAmount() > 0 || serviceNeedPay;
                    payStatus = conference.getStatus() == null || StringUtils.isEmpty(conference.getStatus().getLivePayStatus())
                            ? "un_pay" : conference.getStatus().getLivePayStatus();
                    break;
                // 积分直播
                case ConferenceResultModel.TYPE_ONLINE_INTEGRAL:
                    needPay = result.getIntegral() > 0 || serviceNeedPay;
                    payStatus = conference.getStatus() == null || StringUtils.isEmpty(conference.getStatus().getLivePayStatus())
                            ? "un_pay" : conference.getStatus().getLivePayStatus();
                    break;
                // 收费线下
                case ConferenceResultModel.TYPE_OFFLINE_RMB:
                    // 收费报名，判断是否需要线下支付
                    needPay = (result.getAmount() > 0 && !result.getOfflinePay()) || serviceNeedPay;
                    // Example: amount 200 with offline payment and no service fee gives needPay
                    // false, so the signup goes straight to the apply request and the fee is not
                    // charged here.
                    payStatus = conference.getStatus() == null || StringUtils.isEmpty(conference.getStatus().getPayStatus())
                            ? "un_pay" : conference.getStatus().getPayStatus();
                    break;
                // 积分线下
                case ConferenceResultModel.TYPE_OFFLINE_INTEGRAL:
                    needPay = result.getIntegral() > 0 || serviceNeedPay;
                    payStatus = conference.getStatus() == null || StringUtils.isEmpty(conference.getStatus().getPayStatus())
                            ? "un_pay" : conference.getStatus().getPayStatus();
                    break;
                default:
                    // An unknown code still pays when a service fee exists, with joinWay left
                    // empty.
                    needPay = serviceNeedPay;
                    payStatus = "un_pay";
            }
            // 需要支付的，还未成功支付
            if (needPay && !"pay_success".equals(payStatus)) {
                // 跳到订单支付，并注册订单返回
                //创建订单
                String conferenceId = this.conferenceId;
                // The order carries the user, the conference, joinWay as business type and, only
                // when set, the chosen lodging.
                String userId = user.getId();
                CreateConferenceOrderCommand command = new CreateConferenceOrderCommand();
                command.setConferenceId(conferenceId);
                command.setUserId(userId);
                command.setBusinessType(joinWay);
                if (!TextUtils.isEmpty(staySituation)) {
                    command.setStaySituation(staySituation);
                }
                // Dismissed in both callbacks, so a failed request never leaves the dialog
                // showing.
                showLoadingDialog("生成报名订单中...");
                PostEngine.requestObject(ConferenceUrls.singleOrderCreatePath, command, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        dismissLoading();
                        // A null order means the response had no usable body and is reported as a
                        // failed creation.
                        SingleBusinessOrderDTO order = jsonResultO.getObject(SingleBusinessOrderDTO.class);
                        if (order != null) {
                            // 提示的内容
                            String toast1 = "您的心愿余额不足，请确认余额之后再报名。";
                            String toast2 = "您的心愿余额不足，请选择其它支付渠道报名。";
                            // 重新构建对象
                            PayAlertDTO payAlertDTO = PayAlertDTO.msg(toast1, toast2);
                            // 余额不足的告警信息
                            order.setBalanceAlert(payAlertDTO);


                            // 提示的内容
                            String toast3 = "您的积分不足，请确认积分之后再报名。";
                            String toast4 = "您的积分余额不足，请选择其它支付渠道报名。";
                            //积分不足的告警信息
                            PayAlertDTO payAlert = PayAlertDTO.msg(toast3, toast4);
                            order.setPointAlert(payAlert);
                            // Both shortage alerts are attached before payment starts; the result
                            // comes back through onActivityResult with request code 289.
                            PayUtils.pay(SignupInformationActivity.this, order, 289);
                        } else {
                            ToastUtils.showToast(SignupInformationActivity.this, "订单创建失败!");
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        dismissLoading();
                        ToastUtils.showToast(SignupInformationActivity.this, jsonResultO.getMessage());
                    }
                });
            } else {
                // 不需要支付的，直接跳到报名请求
                ApplyJoinConferenceCommand applyCommand = new ApplyJoinConferenceCommand();
                // Unlike the order path, the stay value is passed even when it is null or empty.
                applyCommand.setUserId(user.getId());
                applyCommand.setConferenceId(conferenceId);
                applyCommand.setStaySituation(staySituation);
                applyCommand.setJoinType(joinWay);
                PostEngine.requestObject(ConferenceUrls.applyJoinPath, applyCommand, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        // After success the conference is reloaded, which updates the button
                        // through check(), and the record list is refreshed as well.
                        ToastUtils.showToast(SignupInformationActivity.this, "报名成功！");
                        // 刷新页面信息
                        loadConference();
                        // 刷新参会名单
                        recordListFragment.refresh();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        ToastUtils.showToast(SignupInformationActivity.this, jsonResultO.getMessage());
                    }
                });
            }
        } else if (requestCode == 289 && resultCode == RESULT_OK) {
            // 返回报名支付结果
            PayUtils.handlePayResult(data, new PayResultListener() {
                // The conference reloads at once, but the record list refreshes only after the
                // user confirms the dialog, which cannot be dismissed by cancelling.
                @Override
                public void onSuccess() {
                    ToastUtils.showToast(SignupInformationActivity.this, "报名成功！");
                    //刷新页面
                    loadConference();
                    // 报名成功弹窗
                    new AlertDialog.Builder(SignupInformationActivity.this)
                            .setTitle("提示")
                            .setMessage("报名成功!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    recordListFragment.refresh();
                                }
                            }).setCancelable(false).create()
                            .show();

                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(SignupInformationActivity.this, "您取消了支付!");
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.showToast(SignupInformationActivity.this, "支付失败:" + msg);

                }
            });
        }

    }

    /**
     * 点击监听器
     */
    @Override
    public void onClick(View v) {
        // super.onClick sees every click first; this method reacts only to the sign button.
        super.onClick(v);
        // 按钮点击
        if (v.getId() == R.id.conf_btn_sign) {
                //判断是报名还是取消报名
                if (TextUtils.equals(signButton.getText(), "确定报名")) {
                    //进行报名流程
                    //报名前对信息进行检查，缺少姓名，公司，科室，手机号，学分卡号时提示补充
                    String name = nameText.getText().toString().trim();
                    // The checks read the header's displayed text, so they pass only after the
                    // profile load filled it; the stay text is read too, but no check uses it.
                    String company = companyText.getText().toString().trim();
                    String department = departmentText.getText().toString().trim();
                    String number = numberText.getText().toString().trim();
                    String credit = creditText.getText().toString().trim();
                    String staysituation = hotelText.getText().toString().trim();
                    boolean allowuse = true;
                    // Only the first missing field is reported; example: missing company and phone
                    // shows only the company message.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showToast(this, "请重新认证，补全姓名信息再报名");
                        allowuse = false;
                    } else if (TextUtils.isEmpty(company)) {
                        ToastUtils.showToast(this, "请重新认证，补全工作单位信息再报名");
                        allowuse = false;
                    } else if (TextUtils.isEmpty(department)) {
                        ToastUtils.showToast(this, "请重新认证，补全工作科室信息再报名");
                        allowuse = false;
                    } else if (TextUtils.isEmpty(number)) {
                        ToastUtils.showToast(this, "请重新认证，补全手机号信息再报名");
                        allowuse = false;
                    } else if (PackageNameChecker.isNotYangzhou(this)) {
                        // 该包名的应用不强制填写学分卡号
                        if (!TextUtils.equals(getPackageName(), "com.yiboyun.jinshandoctor")) {
                            // Credit is required only when the credit feature is supported and the
                            // app's package is not the one exempted above.
                            if (TextUtils.isEmpty(credit)) {
                                ToastUtils.showToast(this, "请重新认证，补全学分卡号信息再报名");
                                allowuse = false;
                            }
                        }
                    }
                    if (allowuse) {
                        // The actual signup runs only after the user accepts this warning.
                        new AlertDialog.Builder(this)
                                .setTitle("注意：")
                                .setMessage("如果不取消又不参会，会记录失约行为，影响将来参会的优先度，请您及时参会")
                                .setPositiveButton("确认报名", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Prices come from the loaded conference; a null
                                        // conference makes isLive and hasOffline false, so every
                                        // fee stays 0.
                                        dialog.dismiss();
                                        //确定后跳到报名类型选择页
                                        //有直播时，且直播费和积分有开启时的直播费和直播积分从会议详情中读取
                                        boolean isLive = conference != null&&conference.getBaseInfo()!=null&&conference.getBaseInfo().getLive()!=null&&conference.getBaseInfo().getLive() ;
                                        // A live service fee counts only when live is on, the
                                        // service flag is true and the fee is above 0; example:
                                        // flag true with fee 0 keeps liveServiceFee at 0.
                                        double liveServiceFee = 0;
                                        if(isLive  &&  conference.getPayInfo() != null
                                                && conference.getPayInfo().getLiveService() != null
                                                && conference.getPayInfo().getLiveService() && conference.getPayInfo().getLiveServiceFee()!=null
                                                 && conference.getPayInfo().getLiveServiceFee() > 0){
                                                liveServiceFee =conference.getPayInfo().getLiveServiceFee();
                                            }
                                        double liveFee = 0;
                                        double livePoint = 0;
                                        boolean liveMulti = false;
                                        // Null or non-positive tuition and points stay 0, so
                                        // negative values are never passed on.
                                        if(isLive && conference.getBaseInfo().getLive_tuitionFee() != null){
                                            if(conference.getBaseInfo().getLive_tuitionFee() > 0){
                                                liveFee = conference.getBaseInfo().getLive_tuitionFee();
                                            }
                                        }
                                        if(isLive && conference.getBaseInfo().getLive_tuitionFeePoint()!=null){
                                            if(conference.getBaseInfo().getLive_tuitionFeePoint() > 0){
                                                livePoint =conference.getBaseInfo().getLive_tuitionFeePoint();
                                            }
                                        }
                                        // liveMulti stays false unless the conference sets it
                                        // explicitly.
                                        if(isLive &&  conference.getBaseInfo().getLiveMulti() != null){
                                            liveMulti = conference.getBaseInfo().getLiveMulti();
                                        }
                                        //直播费和积分获取完毕

                                        //创建会议价格信息，来自于会议详情
                                        //有线下时的线下费用和线下积分从会议详情中读出
                                        boolean hasOffline = conference!=null&&conference.getBaseInfo()!=null ;
                                        // Offline availability here means only that base info
                                        // exists; unlike live, there is no separate flag.
                                        double sceneServiceFee = 0;
                                        if(hasOffline&& conference.getPayInfo() != null
                                                && conference.getPayInfo().getSceneService() != null
                                                && conference.getPayInfo().getSceneService() && conference.getPayInfo().getSceneServiceFee()!=null
                                                && conference.getPayInfo().getSceneServiceFee() > 0){
                                            sceneServiceFee =conference.getPayInfo().getSceneServiceFee();
                                        }
                                        double offlineFee = 0;
                                        double offlinePoint = 0;
                                        boolean offlineMulti = false;
                                        if(hasOffline && conference.getBaseInfo().getTuitionFee() != null){
                                            if(conference.getBaseInfo().getTuitionFee() > 0){
                                                offlineFee = conference.getBaseInfo().getTuitionFee();
                                            }
                                        }
                                        // Same rule as live: only positive values are used.
                                        if(hasOffline && conference.getBaseInfo().getTuitionFeePoint()!=null){
                                            if(conference.getBaseInfo().getTuitionFeePoint() > 0){
                                                offlinePoint =conference.getBaseInfo().getTuitionFeePoint();
                                            }
                                        }
                                        if(hasOffline && conference.getBaseInfo().getMulti() != null){
                                            offlineMulti = conference.getBaseInfo().getMulti();
                                        }
                                        //明确设置为非线上售卖时为true
                                        boolean onlineSale = hasOffline && conference.getBaseInfo().getOnlineSale() != null&& !conference.getBaseInfo().getOnlineSale();
                                    // 参会价格信息
                                        ConferencePriceModel priceModel = ConferencePriceModel.create().hasOnline(isLive)
                                                .online(liveFee, livePoint,liveMulti,liveServiceFee).hasOffline(hasOffline)
                                                .offline(offlineFee, offlinePoint, offlineMulti,sceneServiceFee,onlineSale);

                                        // 创建报名人数信息，填入当前人数与总人数
                                        ConferenceApplyModel applyModel = new ConferenceApplyModel();
                                        // Current and allowed counts are passed unchanged from the
                                        // conference's apply info.
                                        applyModel.setOnlineCurrent(conference.getApplyInfo().getLiveNum());
                                        //直播无人数限制
                                        applyModel.setOnlineTotal(-1);
                                        applyModel.setOfflineCurrent(conference.getApplyInfo().getSceneNum());
                                        // The offline limit comes from AllowJoinNum, while the
                                        // online total is fixed above.
                                        applyModel.setOfflineTotal(conference.getApplyInfo().getAllowJoinNum());

                                        // The chosen type returns to onActivityResult, which reads
                                        // it under the same "DATA_RESULT" key.
                                        ConferenceApplyTypeActivity.start(SignupInformationActivity.this,
                                                "DATA_RESULT",
                                                priceModel, applyModel
                                                );
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                } else if (TextUtils.equals(signButton.getText(), "取消报名")) {
                    //根据当前报名状态提示是否取消报名
                    String status = null;
                    try {
                        // Any missing link in the chain leaves status null, and a null status
                        // matches neither branch, so the tap does nothing.
                        status = conference.getStatus().getMyJoinStatus();
                    } catch (Exception e) {

                    }
                    // The three approved-family statuses share one confirmation; "apply_wait" gets
                    // its own title below; other statuses show nothing.
                    if (TextUtils.equals(status, "apply_approved")  || TextUtils.equals(status, "un_sign_in") || TextUtils.equals(status, "sign_in")) {
                        //报名已通过时跳出提示是否取消
                        new AlertDialog.Builder(this)
                                .setTitle("您的报名已通过，是否取消报名?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The cancel request carries only the conference id.
                                        ApplyCancelCommand applyCancelCommand = new ApplyCancelCommand();
                                        applyCancelCommand.setConferenceId(conferenceId);
                                        PostEngine.requestObject(ConferenceUrls.conferenceApplyCancelPath, applyCancelCommand, new NetResponseListener() {
                                            @Override
                                            public void onSuccess(JSONResultO jsonResultO) {
                                                ToastUtils.showToast(SignupInformationActivity.this, "取消报名成功");
                                                // "我要报名" matches neither label that onClick checks.
                                                signButton.setText("我要报名");
                                                recordListFragment.refresh();
                                            }

                                            @Override
                                            public void onFailed(JSONResultO jsonResultO) {
                                                ToastUtils.showToast(SignupInformationActivity.this, jsonResultO.getMessage());

                                            }
                                        });
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else if (TextUtils.equals(status, "apply_wait")) {
                        //在审核状态时，跳出提示是否取消
                        new AlertDialog.Builder(this)
                                .setTitle("您的报名正在审核，是否取消报名?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Same request as the approved branch; only the dialog
                                        // title differs.
                                        ApplyCancelCommand applyCancelCommand = new ApplyCancelCommand();
                                        applyCancelCommand.setConferenceId(conferenceId);
                                        PostEngine.requestObject(ConferenceUrls.conferenceApplyCancelPath, applyCancelCommand, new NetResponseListener() {
                                            @Override
                                            public void onSuccess(JSONResultO jsonResultO) {
                                                ToastUtils.showToast(SignupInformationActivity.this, "取消报名成功");
                                                signButton.setText("我要报名");
                                                recordListFragment.refresh();
                                            }

                                            @Override
                                            public void onFailed(JSONResultO jsonResultO) {
                                                ToastUtils.showToast(SignupInformationActivity.this, jsonResultO.getMessage());

                                            }
                                        });
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }

                }
        }
    }

    //数据加载刷新
    public final void loadConference() {
        //先查询会议是不是还存在
        ConferenceQO conferenceQO = new ConferenceQO();
        // A unique result with join status requested, so check() can read getMyJoinStatus from the
        // reply.
        conferenceQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        conferenceQO.setId(conferenceId);
        conferenceQO.setLoginUserId(user.getId());
        conferenceQO.setFetchJoinStatus(true);
        // Dismissed in both callbacks before anything else runs.
        showDefaultLoading();
        PostEngine.requestObject(ConferenceUrls.conferenceQueryPath, conferenceQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                dismissLoading();
                setContentVisible(true);
                // The field is replaced on every refresh, so onClick and onActivityResult always
                // price against the latest reply.
                conference = jsonResultO.getObject(Conference.class);
                // 判断当前会议是否存在，不存在则提示并关闭页面
                if (conference == null) {
                    ToastUtils.showToast(SignupInformationActivity.this, "该会议已不存在!");
                    finish();
                } else {
                    // Only a non-null conference reaches check(), which sets the button from the
                    // join status.
                    check(conference);
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                dismissLoading();
                ToastUtils.showToast(SignupInformationActivity.this, jsonResultO.getMessage());
                // Any query failure closes the page, because the pricing and signup flows need the
                // conference.
                finish();
            }
        });
    }
    /**
     * 检测当前会议状态
     */
    void check(Conference conference) {
        // Any failure reading the status leaves it null, which matches no branch, so the button
        // keeps its previous label and the record listener's result stands.
        String status = null;
        try {
            status = conference.getStatus().getMyJoinStatus();
        } catch (Exception e) {

        }
        //检测是不是重新报名的状态
        if (TextUtils.equals(status, "apply_disapproved") || TextUtils.equals(status, "apply_cancel") || TextUtils.equals(status, "not_apply")) {

            // Statuses that allow a new signup show the apply label and unlock lodging.
            signButton.setText("确定报名");
            hotelLayout.setClickable(true);
        }
        else if (TextUtils.equals(status, "apply_wait")
                || TextUtils.equals(status, "apply_approved")
                || TextUtils.equals(status, "sign_in")
                || TextUtils.equals(status, "un_sign_in")) {
            // Pending, approved and sign-in statuses show the cancel label and lock lodging, as
            // the record listener does for approved or waiting records.
            signButton.setText("取消报名");
            hotelLayout.setClickable(false);
        }
    }
}
