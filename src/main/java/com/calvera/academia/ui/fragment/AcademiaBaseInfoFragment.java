/*
 * Displays the details of a single conference: header image, title, release date, registration
 * count, sponsor, location, schedule, registration window, HTML introduction and a fee line. The
 * conference arrives as JSON in the fragment arguments and is parsed in onAttach. onCreateView
 * then finds every view, wires the expand/collapse toggle for the introduction and fills the views
 * through showAcademia. showAcademia writes straight into the view fields, so it needs
 * onCreateView to have set them first.
 */
package com.calvera.academia.ui.fragment;

import android.content.Context;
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

import com.calvera.academia.R;
import com.calvera.academia.model.entity.Academia;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.SpannableUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.web.ContentWebView;

import java.text.SimpleDateFormat;

/**
 * 活动基本信息fragment
 */
public class AcademiaBaseInfoFragment extends BaseLogicFragment {

    /**
     * 视图
     */
    private View rootView;
    private ImageView headImage;
    private TextView titleView;
    private TextView releaseDateView;
    private TextView applyNumView;
    private TextView sponsorView;
    private TextView addressView;
    private TextView beginDateView;
    private TextView applyDateView;
    private TextView tuitionFeeView;
    View introContainer;
    private ContentWebView introWebView;
    public TextView spreadView;

    /**
     * 数据
     */
    public Academia academia;
    /**
     * Pixel height that the introduction container is clamped to when collapsed. It is computed in
     * onCreateView and stays 0 until then.
     */
    int expandedHeight = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A missing or unparsable "academia_data" leaves academia null, and showAcademia will
            // then show default values.
            String academiaStr = getArguments().getString("academia_data");
            academia = JsonUtils.fromJson(academiaStr, Academia.class);
        } catch (Exception e) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be assigned before any findView call, since findView searches inside it.
        rootView = inflater.inflate(R.layout.fragment_academia_base_info, null);
        headImage = findView(R.id.img_academia_base_head);
        titleView = findView(R.id.tv_academia_base_title);
        releaseDateView = findView(R.id.tv_academia_base_release_date);
        applyNumView = findView(R.id.tv_academia_base_apply_num);
        sponsorView = findView(R.id.tv_academia_base_sponsor);
        addressView = findView(R.id.tv_academia_base_address);
        beginDateView = findView(R.id.tv_academia_base_begin_date);
        applyDateView = findView(R.id.tv_academia_base_apply_date);
        tuitionFeeView = findView(R.id.tv_conf_base_apply_tuition_fee);
        introContainer = findView(R.id.container_academia_base_intro);
        introWebView = findView(R.id.web_academia_base_intro);
        spreadView = findView(R.id.tv_academia_base_spread);
        // 50 is multiplied by DisplayState.scaledDensity and the cast truncates; for example, a
        // factor of 3.0 gives 150 px.
        expandedHeight = (int) (50f * DisplayState.scaledDensity);

        spreadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams layoutParams;
                // The toggle keeps its state only in its own label. "展开更多" means the text is
                // collapsed, so a click expands it to wrap content and relabels the button; any
                // other label collapses it back to expandedHeight.
                if (TextUtils.equals(spreadView.getText().toString(), "展开更多")) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    spreadView.setText("收起");
                } else {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, expandedHeight);
                    spreadView.setText("展开更多");
                }
                // New LinearLayout params replace the container's old ones, which assumes the
                // container sits inside a LinearLayout.
                introContainer.setLayoutParams(layoutParams);
            }
        });
        showAcademia(academia);
        return rootView;
    }

    /**
     * The cast is unchecked, so T is taken from the variable being assigned. An id whose view has
     * a different type fails with ClassCastException at that assignment.
     */
    private <T extends View> T findView(@IdRes int resId) {
        return (T) rootView.findViewById(resId);
    }

    /**
     * Each field falls back to a default when any part of its getter chain throws.
     */
    public void showAcademia(Academia dataAcademia) {
        //学术会议
        SimpleDateFormat formatDate = new SimpleDateFormat("MM-dd HH:mm");
        //图片
        String headPicPath = null;
        try {
            // Takes the "default" entry of the first image. A null academia, an empty image list
            // or a missing map all leave headPicPath null, and the header image is then hidden.
            headPicPath = dataAcademia.getImages().get(0).getSpecImageMap().get("default");
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(headPicPath)) {
            headImage.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().displayImage(headPicPath, headImage);
        } else {
            headImage.setVisibility(View.GONE);
        }
        //标题
        String title = "未知";
        try {
            title = dataAcademia.getBaseInfo().getTitle();
        } catch (Exception e) {

        }
        titleView.setText(title);
        //发布时间
        String beginDate = "未知";
        try {
            // The label is the release time, but the value comes from createDate. If the date
            // cannot be formatted, the text stays "未知".
            beginDate = formatDate.format(dataAcademia.getBaseInfo().getCreateDate());
        } catch (Exception e) {

        }
        releaseDateView.setText("发布时间:" + beginDate);
        //报名人数
        String signNum = "未知";
        try {
            // The int cast drops any fraction, so a count of 12.0 is shown as 12.
            signNum = String.valueOf((int) dataAcademia.getStatus().getApplyNum());
        } catch (Exception e) {

        }
        applyNumView.setText("报名人数:" + signNum);
        //主办单位
        String sponsor = "未知";
        try {
            sponsor = dataAcademia.getBaseInfo().getSponsor();
        } catch (Exception e) {

        }
        sponsorView.setText("主办单位:" + sponsor);
        //活动地点
        String location = "未知";
        try {
            EmAddress address = dataAcademia.getBaseInfo().getAddress();
            // City, area and detail are joined with no separator. If the city or area is null, the
            // whole location falls back to "未知".
            location = address.getCity().getName() + address.getArea().getName() + address.getDetail();
        } catch (Exception e) {

        }
        addressView.setText("活动地点:" + location);
        //活动时间
        String eventDate = "未知";
        try {
            // Both ends must format for the range to show; if either fails, the whole range
            // becomes "未知".
            eventDate = formatDate.format(dataAcademia.getBaseInfo().getBeginDate()) + "~" + formatDate.format(dataAcademia.getBaseInfo().getEndDate());
        } catch (Exception e) {

        }
        beginDateView.setText("举办时间:" + eventDate);
        //线下报名
        String signApplyDate = "未知";
        try {
            signApplyDate = formatDate.format(dataAcademia.getApplyInfo().getApplyBeginDate()) + "~" + formatDate.format(dataAcademia.getApplyInfo().getApplyEndDate());
        } catch (Exception e) {

        }
        applyDateView.setText("线下报名:" + signApplyDate);

        //会议介绍
        String introStr = null;
        try {
            introStr = dataAcademia.getBaseInfo().getIntro();
        } catch (Exception e) {

        }
        introWebView.loadHtml(introStr);

        String saleType = null;
        try {
            saleType = dataAcademia.getBaseInfo().getSaleType();
        } catch (Exception e) {

        }

        // -1 marks a missing fee. Later, any fee of 0 or less is dropped from the price text, so 0
        // and a missing fee look the same.
        double signFee = -1;
        try {
            signFee = dataAcademia.getBaseInfo().getTuitionFee();
        } catch (Exception e) {

        }

        double pointFee = -1;
        try {
            pointFee = dataAcademia.getBaseInfo().getTuitionFeePoint();
        } catch (Exception e) {

        }
        // The double prints with its decimal, e.g. 100 becomes "￥100.0".
        String signFeeStr = "￥" + signFee;
        String pointFeeStr = pointFee + "积分";
        String priceStart = "现场参会";
        //是否免费
        boolean isFree = false;
        // saleType picks the label prefix: "free" and "offline" have their own text, and any other
        // value, null included, gets the online wording.
        if (TextUtils.equals(saleType, "free")) {
            isFree = true;
            priceStart += "报名费用:";
        } else if (TextUtils.equals(saleType, "offline")) {
            priceStart += "线下报名费用:";
        } else {
            priceStart += "在线报名费用:";
        }

        String signDivide = "或";
        // Worked example: signFee 100 with pointFee 50 gives "￥100.0或50.0积分", and signFee 100 with
        // pointFee 0 gives "￥100.0". If either fee is dropped, the "或" divider is dropped too, and
        // when both are 0 or less the price is empty.
        if (signFee <= 0) {
            signDivide = "";
            signFeeStr = "";
        }
        if (pointFee <= 0) {
            pointFeeStr = "";
            signDivide = "";
        }
        String price = signFeeStr + signDivide + pointFeeStr;
        // "free" replaces any computed fee text, whatever the fee values are.
        if (isFree) {
            price = "免费";
        }
        SpannableString showString = new SpannableString(priceStart + price);
        // The price part, the full text and the price color are passed to
        // SpannableUtils.highlight, and its result is what the view shows. getContext() is used
        // here, so the fragment must be attached.
        SpannableString priceString = SpannableUtils.highlight(price, ContextCompat.getColor(getContext(), R.color.text_global_price), showString);
        tuitionFeeView.setText(priceString);
    }
}
