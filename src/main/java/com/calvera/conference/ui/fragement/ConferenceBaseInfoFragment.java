/*
 * Shows one conference's details. onAttach parses the conference from a JSON argument, and
 * onCreateView finds every view, wires the intro expand/collapse toggle and the study-data button,
 * then calls bindConference to fill the rows. bindConference reads each value in its own try
 * block, so a missing part of the conference only blanks, defaults or hides its own row. The
 * study-data count lives in a field that setStudyCount can update before or after the views exist.
 * findView searches rootView, so view lookups and binding work only after onCreateView has
 * inflated the layout.
 */
package com.calvera.conference.ui.fragement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.tools.SpannableUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.Conference;
import com.calvera.conference.ui.StudyDataDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 会议基本信息页
 */
public class ConferenceBaseInfoFragment extends BaseLogicFragment {

    /**
     * 当前会议
     */
    public Conference conference;

    /**
     * 根View
     */
    private View rootView;

    /**
     * 头图
     */
    private ImageView headImage;

    /**
     * 标题
     */
    private TextView titleText;

    /**
     * 发布时间
     */
    private TextView releaseDateText;

    /**
     * 报名人数
     */
    private TextView applyNumText;

    /**
     * 主办单位
     */
    private TextView sponsorText;

    /**
     * 会议地点
     */
    private TextView addressText;

    /**
     * 举办时间
     */
    private TextView beginDateText;

    /**
     * 观看直播报名时间
     */
    private TextView liveApplyDateText;

    /**
     * 现场参会报名时间
     */
    private TextView applyDateText;

    /**
     * 学分类型
     */
    private TextView scoreTypeText;

    /**
     * 可获学分量
     */
    private TextView scoreAmountText;

    /**
     * 签到时间
     */
    private TextView signDateText;

    /**
     * 学分报名现金/积分费用
     */
    private TextView liveApplyCreditFeeText;

    /**
     * 观看直播服务费
     */
    private TextView liveServiceFeeText;

    /**
     * 视频直播报名费用
     */
    private TextView liveApplyTuitionFeeText;

    /**
     * 现场参会服务费
     */
    private TextView serviceFeeText;

    /**
     * 现场报名费用
     */
    private TextView applyTuitionFeeText;

    /**
     * 正文
     */
    private ContentWebView introWebView;

    /**
     * 会议简介的容器
     */
    View introContainer;

    /**
     * 收缩-展开
     */
    public TextView spreadText;

    /**
     * 简介折叠后的高度
     */
    int collapsedHeight = 0;

    /**
     * 学习数据按钮
     */
    private View studyDataButton;

    /**
     * 学习数据个数
     */
    private TextView studyDataNumText;

    /**
     * Number of study materials, set through setStudyCount and shown by bindConference; while it
     * is zero the study-data button opens nothing.
     */
    int studyDataCount = 0;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If reading the argument or parsing throws, the exception is dropped and conference keeps
        // its previous value, null on a first attach; bindConference then fills every row with its
        // fallback.
        try {
            String jsonConf = getArguments().getString("conference_data");
            conference = JsonUtils.fromJson(jsonConf, Conference.class);
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is assigned before any findView call below, since findView searches inside it.
        rootView = inflater.inflate(R.layout.fragment_conf_base_info, null);

        // 头图
        headImage = findView(R.id.img_conf_base_head);

        // 标题
        titleText = findView(R.id.tv_conf_base_title);

        // 发布时间
        releaseDateText = findView(R.id.tv_conf_base_release_date);

        // 报名人数
        applyNumText = findView(R.id.tv_conf_base_apply_num);

        // 主办单位
        sponsorText = findView(R.id.tv_conf_base_sponsor);

        // 会议地点
        addressText = findView(R.id.tv_conf_base_address);

        // 举办时间
        beginDateText = findView(R.id.tv_conf_base_begin_date);

        // 观看直播报名时间
        liveApplyDateText = findView(R.id.tv_conf_base_live_apply_date);

        // 现场参会报名时间
        applyDateText = findView(R.id.tv_conf_base_apply_date);

        // 学分类型
        scoreTypeText = findView(R.id.tv_conf_base_score_type);

        // 可获学分量
        scoreAmountText = findView(R.id.tv_conf_base_score_amount);

        // 签到时间
        signDateText = findView(R.id.tv_conf_base_sign_date);

        // Credit-registration fee row; bindConference shows it only when the conference carries a
        // credit cash or point fee.
        liveApplyCreditFeeText = findView(R.id.tv_conf_base_live_apply_score_tuition_fee);

        // 现场参会服务费
        serviceFeeText = findView(R.id.tv_conf_base_service_fee);

        // 观看直播报名费用
        liveApplyTuitionFeeText = findView(R.id.tv_conf_base_live_apply_tuition_fee);

        // 观看直播服务费
        liveServiceFeeText = findView(R.id.tv_conf_base_live_service_fee);

        // 现场报名费用
        applyTuitionFeeText = findView(R.id.tv_conf_base_apply_tuition_fee);

        // 简介
        introContainer = findView(R.id.container_conf_base_intro);
        // The web view sits inside introContainer, whose height the toggle below switches between
        // collapsedHeight and full content.
        introWebView = findView(R.id.web_conf_base_conference_intro);

        // 展开更多
        spreadText = findView(R.id.tv_conf_base_spread);

        studyDataButton = findView(R.id.btn_conf_base_study_data);
        studyDataNumText = findView(R.id.tv_conf_base_study_data_num);

        // 设置简介折叠后的高度
        collapsedHeight = (int) (50 * DisplayState.scaledDensity);
        // The button label is the only toggle state: with the expand label the container becomes
        // WRAP_CONTENT, otherwise it is clamped to collapsedHeight (50 × scaledDensity, e.g. 150
        // px at a scaledDensity of 3).
        spreadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams params;
                // Matching is on the exact label text, so any other starting label is treated as
                // expanded and the first tap collapses.
                if (TextUtils.equals(spreadText.getText().toString(), "展开更多")) {
                    // 展开，显示完整内容
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    spreadText.setText("收起");
                } else {
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, collapsedHeight);
                    spreadText.setText("展开更多");
                }
                // New params replace the old ones, so any margins or weight the container had from
                // XML are not carried over.
                introContainer.setLayoutParams(params);
            }
        });

        // 学习资料查看
        studyDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setStudyCount has given a positive count; conference must
                // then be non-null, because its id is read for the activity extra.
                if (studyDataCount > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("conference_id", conference.getId());
                    intent.setClass(getContext(), StudyDataDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Binds whatever onAttach parsed, possibly null; every row then shows its fallback.
        bindConference(conference);

        return rootView;
    }

    /**
     * T is inferred from the assignment target, so callers get a typed view without a cast; a
     * mismatched type fails only at that assignment.
     */
    private <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    /**
     * Every field falls back to "未知", zero, or a hidden view when its source data is missing. Fee
     * views are shown or hidden on every call, so a rebind does not keep their earlier visibility.
     */
    public final void bindConference(Conference conference) {
        // Stored first, so the later reads through this.conference see the same object as the
        // parameter; the views must already exist, as they are written directly.
        this.conference = conference;

        // Month-day pattern with no year, e.g. 03-05 14:30, using the default locale and time
        // zone.
        SimpleDateFormat formatBase = new SimpleDateFormat("MM-dd HH:mm");

        String url = null;
        // The header image is the default spec of the first image; an empty image list or any null
        // on the way throws, leaving url null and hiding the image.
        try {
            url = conference.getImages().get(0).getSpecImageMap().get("default");
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(url)) {
            headImage.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().displayImage(url, headImage);
        } else {
            headImage.setVisibility(View.GONE);
        }

        String title = "未知";
        try {
            // If getTitle itself returns null, title becomes null and the row shows empty text
            // rather than 未知.
            title = conference.getBaseInfo().getTitle();
        } catch (Exception e) {
        }
        titleText.setText(title);

        String releaseData = "未知";
        try {
            // Formatting a null date throws, so a missing create date also falls back to 未知.
            releaseData = formatBase.format(conference.getBaseInfo().getCreateDate());
        } catch (Exception e) {
        }
        releaseDateText.setText("发布时间:".concat(releaseData));

        // A null conference or status leaves the count at zero.
        int applyNum = 0;
        try {
            applyNum = conference.getStatus().getApplyNum();
        } catch (Exception e) {
        }
        applyNumText.setText("报名人数:".concat(applyNum + ""));

        String sponsor = "未知";
        try {
            sponsor = conference.getBaseInfo().getSponsor();
        } catch (Exception e) {
        }
        // The + operator renders a null sponsor as the text null rather than 未知.
        sponsorText.setText("主办单位:" + sponsor);

        String address = "未知";
        try {
            EmAddress addressInfo = conference.getBaseInfo().getAddress();
            // The city, area and detail are joined with no separator. A missing city or area
            // leaves the text as "未知". A null detail is left out.
            address = addressInfo.getCity().getName() + addressInfo.getArea().getName() + (addressInfo.getDetail() != null ? addressInfo.getDetail() : "");
        } catch (Exception e) {
        }
        addressText.setText("会议地点:".concat(address));

        String beginDate = "未知";
        try {
            // Both ends must format or the whole range stays 未知; a full range reads like 03-05
            // 09:00~03-06 17:00.
            beginDate = formatBase.format(conference.getBaseInfo().getBeginDate()) + "~" +
                    formatBase.format(conference.getBaseInfo().getEndDate());
        } catch (Exception e) {
        }
        beginDateText.setText("举办时间:".concat(beginDate));

        // Unlike the other rows, a failure here hides the row instead of showing 未知; the text is
        // set before the row is made visible.
        try {
            String liveApplyDate = formatBase.format(conference.getApplyInfo().getLiveApplyBeginDate()) + "~" +
                    formatBase.format(conference.getApplyInfo().getLiveApplyEndDate());
            liveApplyDateText.setText("观看直播报名:".concat(liveApplyDate));
            liveApplyDateText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            liveApplyDateText.setVisibility(View.GONE);
        }

        String snapApplyDate = "未知";
        try {
            // Same two-date rule as the holding time, but this row stays visible with 未知 on
            // failure.
            snapApplyDate = formatBase.format(conference.getApplyInfo().getApplyBeginDate()) + "~" +
                    formatBase.format(conference.getApplyInfo().getApplyEndDate());
        } catch (Exception e) {
        }
        applyDateText.setText("现场参会报名:".concat(snapApplyDate));

        String scoreType = "未知";
        try {
            scoreType = conference.getBaseInfo().getScoreType();
        } catch (Exception e) {
        }
        scoreTypeText.setText("学分类型:" + scoreType);

        double score = 0D;
        try {
            // The score is held as a double, so a score of 2 reads 可获学分:2.0.
            score = conference.getBaseInfo().getScore();
        } catch (Exception e) {
        }
        scoreAmountText.setText("可获学分:".concat(score + ""));

        //处理签到时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date0;
        Date date1;
        // Collects one line per sign-in window; it stays empty when the list is null or holds no
        // usable pair.
        StringBuffer timeDes = new StringBuffer();
        try {
            List<List<Date>> signInDateList = conference.getApplyInfo().getSignInDates();
            // Each inner list is one window; only lists of exactly two dates are used, and each
            // adds a newline, four spaces and start~end in year-month-day format.
            for (List<Date> bt : signInDateList) {
                if (bt == null || bt.size() == 0) {
                    continue;
                }
                if (bt.size() == 2) {
                    // The inner try lets one bad pair be skipped without losing windows already
                    // appended or still to come.
                    try {
                        date0 = bt.get(0);
                        date1 = bt.get(1);
                        String startText = sdf.format(date0);
                        String endText = sdf.format(date1);
                        if (TextUtils.isEmpty(startText) || TextUtils.isEmpty(endText)) {
                            continue;
                        }
                        timeDes.append("\n").append("    ").append(startText).append("~").append(endText);
                    } catch (Exception e) {

                    }
                }
            }

        } catch (Exception e) {
        }

        // The row is hidden when no window was appended, so the bare label never shows alone.
        signDateText.setText("签到时间:" + timeDes.toString());
        if (TextUtils.isEmpty(timeDes)) {
            signDateText.setVisibility(View.GONE);
        } else {
            signDateText.setVisibility(View.VISIBLE);
        }

        String intro = null;
        try {
            intro = conference.getBaseInfo().getIntro();
        } catch (Exception e) {
        }
        // Passed to the web view even when null; no fallback text is used for the intro.
        introWebView.loadHtml(intro);

        // getLive returns a Boolean object, so each step is null-checked and only an explicit true
        // counts as live.
        boolean isLive = (this.conference != null && this.conference.getBaseInfo() != null && this.conference.getBaseInfo().getLive() != null && this.conference.getBaseInfo().getLive());

        // 拿到视频直播的直播服务费
        double liveServiceFee = 0.0D;
        // The live service fee counts only when live, the pay info flags the live service on, and
        // the fee is positive; otherwise it stays 0 and the service row below is hidden.
        if (isLive && (this.conference.getPayInfo() != null && this.conference.getPayInfo().getLiveService() != null && this.conference.getPayInfo().getLiveService()) &&
                this.conference.getPayInfo().getLiveServiceFee() != null && this.conference.getPayInfo().getLiveServiceFee() > 0) {
            liveServiceFee = this.conference.getPayInfo().getLiveServiceFee();
        }
        // 拿到直播报名费用
        double liveTuitionFee = 0.0D;
        // getBaseInfo is known non-null here because isLive already checked it, and
        // short-circuiting skips these calls for non-live conferences.
        if (isLive && this.conference.getBaseInfo().getLive_tuitionFee() != null && this.conference.getBaseInfo().getLive_tuitionFee() > 0) {
            liveTuitionFee = this.conference.getBaseInfo().getLive_tuitionFee();
        }

        // 拿到直播报名积分费用
        double liveTuitionFeePoint = 0.0D;
        if (isLive && this.conference.getBaseInfo().getLive_tuitionFeePoint() != null && this.conference.getBaseInfo().getLive_tuitionFeePoint() > 0) {
            liveTuitionFeePoint = this.conference.getBaseInfo().getLive_tuitionFeePoint();
        }
        // 拿到直播报名模式是否允许现金和积分一起支付
        boolean liveMulti = isLive && this.conference.getBaseInfo().getLiveMulti() != null && this.conference.getBaseInfo().getLiveMulti();

        // 处理观看直播报名费用
        String liveCNYFee = "";
        String liveIntegral = "";
        String payLiveTip = "";
        if (isLive) {
            liveApplyTuitionFeeText.setVisibility(View.VISIBLE);
            // 判断付款方式
            if (liveTuitionFee == 0 && liveTuitionFeePoint == 0) {
                payLiveTip = getString(R.string.conf_payType_free);
            } else {
                if (liveTuitionFee > 0 && liveTuitionFeePoint > 0) {
                    liveCNYFee = getString(R.string.conf_payType_CNY_fee, liveTuitionFee);
                    liveIntegral = getString(R.string.conf_payType_integral_fee, liveTuitionFeePoint);
                    payLiveTip = liveCNYFee + (liveMulti ? "+" : "或") + liveIntegral;
                } else if (liveTuitionFee > 0) {
                    liveCNYFee = getString(R.string.conf_payType_CNY_fee, liveTuitionFee);
                    payLiveTip = liveCNYFee;
                } else {
                    liveIntegral = getString(R.string.conf_payType_integral_fee, liveTuitionFeePoint);
                    payLiveTip = liveIntegral;
                }
            }
            // Price colour for the fee text; getContext must be non-null, so binding needs the
            // fragment attached.
            Integer priceColor = ContextCompat.getColor(this.getContext(), R.color.text_global_price);
            // 前缀文案
            SpannableString resultSs = new SpannableString(getString(R.string.conf_base_live_apply_price_key) + payLiveTip);
            // The fee text alone is passed to SpannableUtils.highlight together with the full
            // prefixed string, so the prefix keeps its normal colour.
            resultSs = SpannableUtils.highlight(payLiveTip, priceColor, resultSs);

            liveApplyTuitionFeeText.setText(resultSs);
        } else {
            liveApplyTuitionFeeText.setVisibility(View.GONE);
        }

        // 处理观看直播服务费
        String useCNYLive = "";
        String payLiveServiceTip = "";
        // The live service row appears only for a live conference with a positive service fee; a
        // zero fee hides it rather than showing the free text.
        if (isLive && liveServiceFee > 0) {
            liveServiceFeeText.setVisibility(View.VISIBLE);
            // 获取付款方式
            useCNYLive = getString(R.string.conf_payType_CNY_fee, liveServiceFee);
            payLiveServiceTip = useCNYLive;
            Integer priceColor = ContextCompat.getColor(this.getContext(), R.color.text_global_price);
            // 前缀文案
            SpannableString resultSs = new SpannableString(getString(R.string.conf_base_live_service_price_key) + payLiveServiceTip);
            resultSs = SpannableUtils.highlight(payLiveServiceTip, priceColor, resultSs);

            liveServiceFeeText.setText(resultSs);
        } else {
            liveServiceFeeText.setVisibility(View.GONE);
        }

        // 会议信息和会议基本信息不能为空
        boolean hasBaseInfo = (this.conference != null && this.conference.getBaseInfo() != null);

        // 现场参会服务费
        double sceneServiceFee = 0.0D;
        // Same rule as the live service fee, using the scene-service flag and fee.
        if (hasBaseInfo && (this.conference.getPayInfo() != null && this.conference.getPayInfo().getSceneService() != null && this.conference.getPayInfo().getSceneService()) &&
                this.conference.getPayInfo().getSceneServiceFee() != null && this.conference.getPayInfo().getSceneServiceFee() > 0) {
            sceneServiceFee = this.conference.getPayInfo().getSceneServiceFee();
        }

        //获取是否可以支持现金和积分一起付款
        boolean multi = hasBaseInfo && this.conference.getBaseInfo().getMulti() != null && this.conference.getBaseInfo().getMulti();
        // 获取是否允许线下缴费
        boolean isAllowOfflineSale = hasBaseInfo && this.conference.getBaseInfo().getOnlineSale() != null && !this.conference.getBaseInfo().getOnlineSale();

        // 获取现金参会费用
        double tuitionFee = 0.0D;
        if (hasBaseInfo && this.conference.getBaseInfo().getTuitionFee() != null && this.conference.getBaseInfo().getTuitionFee() > 0) {
            tuitionFee = this.conference.getBaseInfo().getTuitionFee();
        }
        // 获取积分参会费用
        double tuitionFeePoint = 0.0D;
        if (hasBaseInfo && this.conference.getBaseInfo().getTuitionFeePoint() != null && this.conference.getBaseInfo().getTuitionFeePoint() > 0) {
            tuitionFeePoint = this.conference.getBaseInfo().getTuitionFeePoint();
        }

        String useCNYFee = "";
        String useIntegral = "";
        String payTip = "";
        // The site fee row is shown for any conference with base info, so a conference with no
        // fees still shows the free text.
        if (hasBaseInfo) {
            applyTuitionFeeText.setVisibility(View.VISIBLE);
            // Same four-way choice as the live fee, with multi deciding between + and 或.
            if (tuitionFee == 0 && tuitionFeePoint == 0) {
                payTip = getString(R.string.conf_payType_free);
            } else if (tuitionFee > 0 && tuitionFeePoint > 0) {
                useCNYFee = getString(R.string.conf_payType_CNY_fee, tuitionFee);
                useIntegral = getString(R.string.conf_payType_integral_fee, tuitionFeePoint);
                payTip = useCNYFee + (multi ? "+" : "或") + useIntegral;
            } else if (tuitionFee > 0) {
                useCNYFee = getString(R.string.conf_payType_CNY_fee, tuitionFee);
                payTip = useCNYFee;
            } else {
                useIntegral = getString(R.string.conf_payType_integral_fee, tuitionFeePoint);
                payTip = useIntegral;
            }
            // The prefix switches to the offline-pay wording when onlineSale is explicitly false;
            // a null onlineSale keeps the normal prefix.
            Integer priceColor = ContextCompat.getColor(this.getContext(), R.color.text_global_price);
            // 前缀文案
            SpannableString resultSs = new SpannableString((isAllowOfflineSale ? getString(R.string.conf_base_site_apply_price_offline_pay_key) : getString(R.string.conf_base_site_apply_price_key)) + payTip);
            resultSs = SpannableUtils.highlight(payTip, priceColor, resultSs);

            applyTuitionFeeText.setText(resultSs);
        } else {
            applyTuitionFeeText.setVisibility(View.GONE);
        }

        // 处理现场参会服务费
        String useCNY = "";
        String tip = "";
        // Shown only when the scene service is on and its fee is positive, mirroring the live
        // service row.
        if (hasBaseInfo && sceneServiceFee > 0) {
            serviceFeeText.setVisibility(View.VISIBLE);
            // 获取付款方式
            useCNY = getString(R.string.conf_payType_CNY_fee, sceneServiceFee);
            tip = useCNY;
            Integer priceColor = ContextCompat.getColor(this.getContext(), R.color.text_global_price);
            // 前缀文案
            SpannableString resultSs = new SpannableString(getString(R.string.conf_base_site_service_price_key) + tip);
            resultSs = SpannableUtils.highlight(tip, priceColor, resultSs);

            serviceFeeText.setText(resultSs);
        } else {
            serviceFeeText.setVisibility(View.GONE);
        }

        // 学分报名需要的费用信息
        boolean isCredit = (this.conference != null && this.conference.getBaseInfo() != null && (this.conference.getBaseInfo().getCredit_tuitionFee() != null || this.conference.getBaseInfo().getCredit_tuitionFeePoint() != null));

        // isCredit is true when either credit fee is present, even as zero, so a credit fee of 0
        // shows the free text rather than hiding the row.
        double credit_tuitionFee = 0.0D;
        if (isCredit && this.conference.getBaseInfo().getCredit_tuitionFee() != null && this.conference.getBaseInfo().getCredit_tuitionFee() > 0) {
            credit_tuitionFee = this.conference.getBaseInfo().getCredit_tuitionFee();
        }

        double credit_tuitionFeePoint = 0.0D;
        if (isCredit && this.conference.getBaseInfo().getCredit_tuitionFeePoint() != null && this.conference.getBaseInfo().getCredit_tuitionFeePoint() > 0) {
            credit_tuitionFeePoint = this.conference.getBaseInfo().getCredit_tuitionFeePoint();
        }
        String creditFee = "";
        String creditIntegral = "";
        String payCreditTip = "";

        if (isCredit) {
            liveApplyCreditFeeText.setVisibility(View.VISIBLE);
            if (credit_tuitionFee == 0 && credit_tuitionFeePoint == 0) {
                payCreditTip = getString(R.string.conf_payType_free);
            } else {
                if (credit_tuitionFee > 0 && credit_tuitionFeePoint > 0) {
                    creditFee = getString(R.string.conf_payType_CNY_fee, credit_tuitionFee);
                    creditIntegral = getString(R.string.conf_payType_integral_fee, credit_tuitionFeePoint);
                    // Credit fees always join with 或; no multi flag applies to them.
                    payCreditTip = creditFee + "或" + creditIntegral;
                } else if (credit_tuitionFee > 0) {
                    creditFee = getString(R.string.conf_payType_CNY_fee, credit_tuitionFee);
                    payCreditTip = creditFee;
                } else {
                    creditIntegral = getString(R.string.conf_payType_integral_fee, credit_tuitionFeePoint);
                    payCreditTip = creditIntegral;
                }
            }
            Integer priceColor = ContextCompat.getColor(this.getContext(), R.color.text_global_price);
            // 前缀文案
            SpannableString resultSs = new SpannableString(getString(R.string.conf_base_live_credit_price_key) + payCreditTip);
            resultSs = SpannableUtils.highlight(payCreditTip, priceColor, resultSs);

            liveApplyCreditFeeText.setText(resultSs);

        } else {
            liveApplyCreditFeeText.setVisibility(View.GONE);
        }

        // Rewrites the count from the field, so a rebind keeps the value from setStudyCount; e.g.
        // a count of 3 shows 共3个.
        studyDataNumText.setText("共" + studyDataCount + "个");
    }


    /**
     * May be called before onCreateView; the null check skips the view then, and bindConference
     * shows the stored count once the views exist.
     */
    public final void setStudyCount(int count) {
        studyDataCount = count;
        if (studyDataNumText != null) {
            studyDataNumText.setText("共" + studyDataCount + "个");
        }
    }
}
