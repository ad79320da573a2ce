/*
 * Shows one organization's details, loaded by the id passed in the launching intent. onCreate
 * checks the id, binds the views and posts a single-result query. Its success callback stores the
 * organization and calls showOrganization. showOrganization fills the image, name and address,
 * then hands the intro to updateIntro. updateIntro sizes the WebView's container as folded or
 * unfolded and loads the intro HTML. The stored organization is shared with onClick, which uses it
 * to open the member list or start map navigation and must cope with it still being null before
 * the response arrives.
 */
package com.calvera.user.ui.hospital;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.organization.entity.Organization;
import com.calvera.baselibrary.model.organization.qo.OrganizationQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.map.MapNavigationPopup;
import com.calvera.user.R;
import mrouter.RouterHolder;

/**
 * 机构详情
 */

public class OrganizationDetailActivity extends BaseActivity {

    private ImageView orgImage;

    private TextView orgNameView;

    private TextView addressView;

    private TextView memberView;

    private TextView navigationView;

    private LinearLayout introContainer;

    private WebView introWebView;

    private WebSettings webSettings;

    private TextView introSpreadView;

    // 简介折叠高度 50dpi
    private int collapsedHeight = (int) (50.0F * DisplayState.scaledDensity);

    /**
     * Set only by the query's success callback. It stays null until then, so the click handlers
     * below wrap every access in try/catch.
     */
    Organization organization;

    private String organizationId;

    private MapNavigationPopup mapNavigator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 获取id
        this.organizationId = getIntent().getStringExtra("organization_id");
        // With no id there is nothing to query. The activity toasts and finishes before
        // setContentView, so none of the view lookups below run.
        if (TextUtils.isEmpty(organizationId)) {
            ToastUtils.showToast(this, "未获取到机构id!");
            finish();
            return;
        }

        setContentView(R.layout.activity_organization_detail);
        initToolbar();
        setTitle("机构详情");

        orgImage = (ImageView) findViewById(R.id.user_img_org);
        orgNameView = (TextView) findViewById(R.id.user_tv_org_name);
        addressView = (TextView) findViewById(R.id.user_tv_org_address);
        memberView = (TextView) findViewById(R.id.user_tv_org_member);
        navigationView = (TextView) findViewById(R.id.user_tv_org_navigation);
        introContainer = (LinearLayout) findViewById(R.id.user_web_org_intro_container);
        introWebView = (WebView) findViewById(R.id.user_web_org_intro);
        introSpreadView = (TextView) findViewById(R.id.user_tv_org_intro_spread);
        // All three clickable views share the onClick handler defined at the end of this class and
        // are told apart by view id.
        introSpreadView.setOnClickListener(this);
        navigationView.setOnClickListener(this);
        memberView.setOnClickListener(this);

        if (organization == null) {
            // Asks the server for exactly one organization matching the id, with area data fetched
            // and the search not limited to a subset of organizations.
            OrganizationQO orgQO = new OrganizationQO();
            orgQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            orgQO.setId(this.organizationId);
            orgQO.setFetchArea(true);
            orgQO.setSearchAllOrg(true);
            // Both callbacks dismiss this loading indicator, so it is closed on success and
            // failure alike.
            showDefaultLoading();
            PostEngine.requestObject(UrlConstants.organizationQueryUrl, orgQO, new NetResponseListener() {
                @Override
                public final void onSuccess(JSONResultO jsonResultO) {
                    dismissLoading();
                    // The result is kept in the field so onClick can reach the name and address
                    // later; showOrganization tolerates a null result through its own try/catch
                    // blocks.
                    OrganizationDetailActivity.this.organization = jsonResultO.getObject(Organization.class);
                    showOrganization(OrganizationDetailActivity.this.organization);
                }

                @Override
                public final void onFailed(JSONResultO jsonResultO) {
                    dismissLoading();
                    ToastUtils.showToast(OrganizationDetailActivity.this, jsonResultO.getMessage());
                }
            });
        } else {
            showOrganization(organization);
        }
    }


    /**
     * Lays out the intro block for the given fold state. The WebView settings are configured only
     * on the first call, detected by webSettings still being null, and later calls reuse them. The
     * intro text is normalised to "" so the length checks below never see null.
     */
    private void updateIntro(boolean isUnfolded, Organization organization) {
        LinearLayout.LayoutParams layoutParams;
        if (this.webSettings == null) {
            this.webSettings =  introWebView.getSettings();
            this.webSettings.setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
            this.webSettings.setJavaScriptEnabled(true);//这里需要设置成true，默认是false
            this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//这里设置可以通过js打开窗口
            this.webSettings.setSupportZoom(true);//设置可以支持缩放
            this.webSettings.setLoadsImagesAutomatically(true);
            this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            introWebView.requestFocusFromTouch();//支持获取手势焦点

            this.webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            introWebView.setWebViewClient(new HtmlWebViewClient());
        }

        String orgIntro = null;
        // Any exception here, such as a null organization, is treated as an empty intro instead of
        // crashing.
        try {
            orgIntro = organization.getIntro();
        } catch (Exception e) {
            orgIntro = "";
        }
        if (null == orgIntro) {
            orgIntro = "";
        }

        // Intros of 10 characters or fewer always get the fixed folded height. For example, an
        // 8-character intro stays at collapsedHeight even when isUnfolded is true, which is 150 px
        // at a scaledDensity of 3.0. A 200-character intro with isUnfolded true wraps its content
        // instead.
        if (isUnfolded && orgIntro.length() > 10) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, collapsedHeight);
        }
        introContainer.setLayoutParams(layoutParams);

        // The expand/collapse label is shown only when there is enough text for folding to matter,
        // using the same 10-character threshold as above.
        if (orgIntro.length() > 10) {
            introSpreadView.setVisibility(View.VISIBLE);
        } else {
            introSpreadView.setVisibility(View.GONE);
        }

        // The label is set even when it is hidden, because showOrganization and onClick read it
        // back to decide which fold state to pass next.
        if (isUnfolded) {
            introSpreadView.setText("收起");
        } else {
            introSpreadView.setText("展开");
        }

        // Nothing is loaded for an empty intro, so the WebView keeps whatever it showed before.
        if (!TextUtils.isEmpty(orgIntro)) {
            introWebView.loadData(organization.getIntro(), "text/html; charset=UTF-8", null);
        }
    }

    /**
     * Each field is read in its own try block, so a missing image, name or address only affects
     * its own view and never stops the others or the intro from being shown.
     */
    private void showOrganization(Organization organization) {
        String imageUrl = "";
        try {
            // The image URL comes from the "default" entry of the title image's spec map. A null
            // anywhere along that chain leaves imageUrl as "", and the image view is then hidden.
            imageUrl = organization.getTitleImage().getSpecImageMap().get("default");
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(imageUrl)) {
            this.orgImage.setVisibility(View.GONE);
        } else {
            ImageLoaderManager.getInstance().displayImage(imageUrl, this.orgImage);
            this.orgImage.setVisibility(View.VISIBLE);
        }


        String orgName = "";
        try {
            orgName = organization.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        orgNameView.setText(orgName);

        String address = "地址:";
        try {
            // A missing address or detail throws inside the try, so the label ends up reading
            // "地址:暂无". The trim only applies when a detail is present.
            address += organization.getAddress().getDetail().trim();
        } catch (Exception e) {
            e.printStackTrace();
            address += "暂无";
        }
        addressView.setText(address);

        // Passes whether the label currently reads 收起, so a repeated display keeps the fold state
        // the label shows.
        updateIntro(TextUtils.equals(introSpreadView.getText(), "收起"), organization);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.user_tv_org_intro_spread) {
            // Passes the other fold state than the label shows: 展开 unfolds, 收起 folds.
            updateIntro(!TextUtils.equals(introSpreadView.getText(), "收起"), organization);

        } else if (id == R.id.user_tv_org_member) {
            String orgName = "";
            try {
                // If the organization has not loaded yet, the name stays "" and the route still
                // opens with the id from the intent.
                orgName = organization.getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            RouterHolder.Router.getInstance().navigate(AppRouteUris.MEMBERSHIP_MEMBERS_IN_ORG + "?organization_id=" + organizationId + "&organization_name=" + orgName);

        } else if (id == R.id.user_tv_org_navigation) {
            try {
                EmAddress address = organization.getAddress();
                double lng = address.getLongitude();
                double lat = address.getLatitude();
                // The popup is created on the first navigation tap and reused on later taps.
                if (mapNavigator == null) {
                    mapNavigator = new MapNavigationPopup(OrganizationDetailActivity.this);
                }
                mapNavigator.navigate(lng, lat, address.getDetail());
            } catch (Exception e) {
                ToastUtils.showToast(this, "暂无精确位置,无法导航");
            }

        }
    }
}
