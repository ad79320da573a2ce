/*
 * Shows one hospital's details. On creation it reads the hospital_id extra and sends two
 * independent requests, one for the hospital and one for its doctors, each wrapped in a listener
 * that also gets the shared HospitalDetailRequester. The hospital reply fills the name, level,
 * address, image pager and HTML introduction. The doctor reply builds the pages of the doctor
 * pager. Both replies store their data in fields (hospital, doctors) that the click handlers read
 * later, so navigation, intro toggling and doctor selection depend on the matching reply having
 * arrived.
 */
package com.calvera.user.ui.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.model.hospital.qo.HospitalQO;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.model.user.qo.DoctorQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.map.MapNavigationPopup;
import com.calvera.user.R;
import com.calvera.user.UserPaths;
import com.calvera.user.ui.hospital.adapter.HospitalImageAdapter;
import com.calvera.user.ui.hospital.adapter.HospitalOnlineDoctorAdapter;
import com.calvera.user.ui.hospital.detail.HospitalDetailRequester;
import com.calvera.user.ui.view.LandscapeViewEx;
import mrouter.RouterHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院详情页
 */
public class HospitalDetailActivity extends BaseActivity
        implements View.OnClickListener, HospitalOnlineDoctorAdapter.OnDoctorSelectedListener {
    /**
     * 页面控件
     */
    ViewPager imagePager;
    /**
     * Rebuilt on every successful hospital reply with one ImageView per hospital image; the reply
     * loop writes into its images list by index.
     */
    HospitalImageAdapter imageAdapter;

    TextView levelText, addressText;

    TextView phoneText;

    TextView nameText;

    ViewPager doctorPager;
    HospitalOnlineDoctorAdapter doctorAdapter;
    /**
     * Null until the hospital request succeeds; loadIntro and the location click both read it.
     */
    Hospital hospital;
    /**
     * Set from the doctor reply and handed to doctorAdapter as the same list, so onDoctorSelected
     * can index into it with the adapter's positions.
     */
    List<Doctor> doctors;

    private ImageView locationIcon;
    private MapNavigationPopup mapDialog;
    /**
     * Overwritten in onCreate from the intent extra, which may be null; the value is passed
     * unchanged into both queries.
     */
    private String hospitalId = "";
    private HospitalDetailRequester presenter;

    private LinearLayout introContainer;
    private WebView introWebView;
    private TextView spreadButton;
    /**
     * Stays null until the first loadIntro call and acts as a flag so the WebView is configured
     * only once.
     */
    private WebSettings webSettings;
    /**
     * Holds the last non-empty introduction. It starts empty and is only assigned non-empty text,
     * so the length checks in loadIntro and onClick always see a non-null string.
     */
    private String intro = "";
    /**
     * Collapsed intro height in pixels: 50 dp scaled by the screen density, read when the activity
     * object is constructed. For example, 50 × 3.0 = 150 px at a density of 3.0.
     */
    private int introCollapsedHeight = (int) (50 * DisplayState.density);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_detail);
        initToolbar();
        setTitle("医院详情");
        // The same requester instance is given to both request listeners below.
        presenter = new HospitalDetailRequester();

        introContainer = (LinearLayout) findViewById(R.id.container_hospital_intro);
        introWebView = (WebView) findViewById(R.id.web_hospital_intro);
        spreadButton = (TextView) findViewById(R.id.tv_hospital_spread);
        spreadButton.setOnClickListener(this);

        imagePager = (ViewPager) findViewById(R.id.vpHospital);
        addressText = (TextView) findViewById(R.id.tvAddr);
        levelText = (TextView) findViewById(R.id.tvLevel);
        phoneText = (TextView) findViewById(R.id.tvPhone);
        nameText = (TextView) findViewById(R.id.tvName);
        doctorPager = (ViewPager) findViewById(R.id.vpOnlineDoctor);
        locationIcon = (ImageView) findViewById(R.id.ivLocation);
        locationIcon.setOnClickListener(this);

        // All three callbacks are empty, so page changes in the doctor pager trigger nothing here.
        doctorPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Intent intent = getIntent();

        hospitalId = intent.getStringExtra("hospital_id");

        StringBuilder builder = new StringBuilder();
        builder.append("hospitalId==");
        builder.append(hospitalId);

        HospitalQO hospitalQO = new HospitalQO();
        // RESULT_TYPE_UNIQUE asks for a single hospital, which is why onSuccess casts getData()
        // straight to Hospital.
        hospitalQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        hospitalQO.setId(hospitalId);
        new StringBuilder("hospitalQO ==").append(JsonUtils.toJson(hospitalQO));
        PostEngine.requestObject(UserPaths.queryHospital, hospitalQO, new HospitalDetailRequester.HospitalResponseAdapter(presenter, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                hospital = (Hospital) resultO.getData();

                if (hospital != null) {

                    // The level can arrive as a real null or as the literal text "null"; both show
                    // 未知 instead of getLevelText().
                    if (hospital.getLevel() != null && !TextUtils.equals(hospital.getLevel(), "null")) {
                        levelText.setText(hospital.getLevelText());
                    } else {
                        levelText.setText("未知");
                    }

                    if (hospital.getAddress() != null) {
                        addressText.setText(hospital.getAddress().getDetail());
                    }

                    // The phone field is always cleared rather than filled from the hospital.
                    phoneText.setText("");
                    nameText.setText(hospital.getName());

                    if (hospital != null) {
                        // One ImageView is created per hospital image, and a fresh adapter
                        // replaces any earlier one on the pager.
                        int count = hospital.getImages().size();
                        List<ImageView> images = HospitalImageAdapter.createImageViews(getApplicationContext(), count);
                        imageAdapter = new HospitalImageAdapter(images);
                        imagePager.setAdapter(imageAdapter);

                        imagePager.setCurrentItem(0);
                    }

                    // 没有图片时显示默认图
                    List<Image> hospitalImages = hospital.getImages();
                    if (hospitalImages.size() == 0) {
                        imageAdapter.images.get(0).setBackgroundResource(R.drawable.ic_default_image);
                    }
                    // Each image's URL is taken from its spec map under the "default" key and
                    // shown in the ImageView at the same index. This relies on the adapter holding
                    // at least as many views as there are images.
                    for (int i = 0; i < hospitalImages.size(); i++) {
                        String url = hospitalImages.get(i).getSpecImageMap().get("default");
                        ImageLoaderManager.getInstance();
                        ImageLoaderManager.displayImage(url, imageAdapter.images.get(i));
                    }
                    imageAdapter.notifyDataSetChanged();

                    // Shows the intro expanded as soon as the hospital is known.
                    loadIntro(true);
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(HospitalDetailActivity.this, resultO.getMessage());
            }
        }));

        DoctorQO doctorQO = new DoctorQO();
        // RESULT_TYPE_LIST makes getData() a list, hence the cast to List<Doctor>.
        doctorQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        doctorQO.setHospitalId(hospitalId);
        new StringBuilder("Doctor response==").append(JsonUtils.toJson(doctorQO));
        PostEngine.requestObject(UserPaths.queryDoctor, doctorQO, new HospitalDetailRequester.DoctorListResponseAdapter(presenter, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                doctors = (List<Doctor>) resultO.getData();

                doctorAdapter = new HospitalOnlineDoctorAdapter();
                doctorPager.setAdapter(doctorAdapter);

                Context context = getApplicationContext();
                doctorAdapter.doctors = doctors;
                int total = doctorAdapter.doctors.size();
                // 按每页医生数分页,不足一页也算一页
                int pageSize = LandscapeViewEx.columnCount;
                // Uses ceiling division so a partial last page still counts. With a page size of 4
                // and 9 doctors, 9 / 4 = 2, and the remainder 1 adds a page, giving 3. With 0
                // doctors it gives 0 pages.
                int pageCount = total / pageSize;
                if (total % pageSize != 0) {
                    pageCount++;
                }
                doctorAdapter.pageCount = pageCount;
                List<LandscapeViewEx> pages = new ArrayList<>();
                for (int page = 0; page < pageCount; page++) {
                    LandscapeViewEx pageView = new LandscapeViewEx(context);
                    // Each page view gets the whole doctor list plus its own page index and the
                    // totals, not a pre-cut slice.
                    pageView.setPageNo(page);
                    pageView.setTotalNum(total);
                    pageView.setTotalPage(pageCount);
                    pageView.setDoctorList(doctorAdapter.doctors);
                    pageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    pageView.setOnLandscapeViewListener(new HospitalOnlineDoctorAdapter.DoctorClickBridge(doctorAdapter));
                    pageView.setDataChange(LandscapeViewEx.columnCount);
                    pages.add(pageView);
                }
                doctorAdapter.landscapeViews = pages;

                //获取数据后通知ViewPager进行UI更新
                doctorAdapter.notifyDataSetChanged();
                // The selection listener is attached after the pages exist; selections then reach
                // onDoctorSelected.
                doctorAdapter.setOnHospitalOnlineListener(HospitalDetailActivity.this);
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(HospitalDetailActivity.this, resultO.getMessage());
            }
        }));
    }

    /**
     * 加载简介
     *
     * @param expanded true为展开状态,否则为收起状态
     */
    private void loadIntro(boolean expanded) {
        // The encoding, JavaScript, zoom, no-cache and client settings below are applied on the
        // first call only.
        if (webSettings == null) {
            webSettings = introWebView.getSettings();
            //设置默认编码为UTF -8
            webSettings.setDefaultTextEncodingName("UTF-8");
            //设置支持javascript
            webSettings.setJavaScriptEnabled(true);
            //设置支持通过Javascript打开新的窗口
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //设置是否支持缩放
            webSettings.setSupportZoom(true);
            //设置是否自动加载图片
            webSettings.setLoadsImagesAutomatically(true);
            //不使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            introWebView.requestFocusFromTouch();
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            introWebView.setWebViewClient(new HtmlWebViewClient());
        }

        // A missing or empty intro leaves the stored text unchanged, so a refresh without an intro
        // keeps the previous one (initially empty).
        if (hospital != null && !TextUtils.isEmpty(hospital.getIntro())) {
            intro = hospital.getIntro();
        }

        LinearLayout.LayoutParams params = null;
        // Expanded lets the container wrap its content. Collapsed clips it to
        // introCollapsedHeight.
        if (expanded && intro != null) {
            //wrap_content
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            //固定高度
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, introCollapsedHeight);
        }

        introContainer.setLayoutParams(params);

        if (hospital != null && !TextUtils.isEmpty(hospital.getIntro())) {
            // Loads the HTML with an explicit UTF-8 content type and no encoding argument.
            introWebView.loadData(hospital.getIntro(), "text/html; charset=UTF-8", null);
        }

        // The length counts HTML markup too. For example, a 6-character intro hides the toggle,
        // while a 40-character one shows it and is loaded into the WebView again.
        if (intro.length() < 10) {
            spreadButton.setVisibility(View.GONE);
        } else {
            spreadButton.setVisibility(View.VISIBLE);
            introWebView.loadData(intro, "text/html; charset=UTF-8", null);
        }
    }

    @Override
    public void onDoctorSelected(int doctorIndex) {
        // doctorIndex is a position in the doctors list. The chosen doctor's id is appended as a
        // doctor_id query parameter to the doctor detail route.
        RouterHolder.Router.getInstance().navigate(AppRouteUris.DOCTOR_DETAIL + "?doctor_id=" + doctors.get(doctorIndex).getId());
    }

    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle its own views before the ids checked here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ivLocation) {
            // A null hospital or address throws inside this block, and so does anything thrown
            // while reading coordinates or navigating. All of these end in the catch and show a
            // toast saying no exact location is available.
            try {
                EmAddress address = hospital.getAddress();
                double longitude = address.getLongitude();
                double latitude = address.getLatitude();
                // The popup is created on the first tap and reused after that.
                if (mapDialog == null) {
                    mapDialog = new MapNavigationPopup(this);
                }
                mapDialog.navigate(longitude, latitude, address.getDetail());
            } catch (Exception e) {
                ToastUtils.showToast(HospitalDetailActivity.this, "暂无精确位置,无法导航");
            }
        } else if (id == R.id.tv_hospital_spread) {
            if (intro != null && intro.length() > 0) {
                spreadButton.setVisibility(View.VISIBLE);
                // The button's current label holds the state. 展开更多 means collapsed, so a click
                // expands and relabels it 收起; any other label collapses the intro and sets 展开更多.
                if (TextUtils.equals(spreadButton.getText().toString(), "展开更多")) {
                    loadIntro(true);
                    spreadButton.setText("收起");
                } else {
                    loadIntro(false);
                    spreadButton.setText("展开更多");
                }
            } else {
                // With no intro text at all, the toggle hides itself instead of resizing anything.
                spreadButton.setVisibility(View.GONE);
            }
        }
    }

}
