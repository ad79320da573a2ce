/*
 * Shows the details of one enterprise certificate. onCreate looks up its views, then either binds
 * the Enterprise already held or posts a unique-result CertificateQO carrying the "enterprise_id"
 * intent extra to "/certificate/query". Both the success and failure callbacks lead into
 * bindEnterprise. bindEnterprise fills the text views with labelled values and rebuilds the image
 * list, and a null enterprise hides the image area's parent view instead.
 */
package com.calvera.certificate.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.certificate.R;
import com.calvera.certificate.model.entity.Enterprise;
import com.calvera.certificate.model.qo.CertificateQO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 企业证书详情
 */

public class EnterpriseDetailActivity extends BaseActivity {

    private TextView unitNameView;
    private TextView levelView;
    private TextView representativeView;
    private TextView addressView;
    private TextView codeView;
    private TextView validateDateView;
    private LinearLayout imageContainer;

    /**
     * Used for both validity dates, which are joined in bindEnterprise into text of the form
     * yyyy.MM.dd-yyyy.MM.dd.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Package-private and filled by the success callback; when it is already non-null in onCreate
     * the network request is skipped.
     */
    Enterprise enterprise;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cert_activity_enterprise_detail);

        showBackIcon();

        String enterpriseId = getIntent().getStringExtra("enterprise_id");

        unitNameView = (TextView) findViewById(R.id.cert_detail_enterprise_tv_unit_name);
        levelView = (TextView) findViewById(R.id.cert_detail_enterprise_tv_level);
        representativeView = (TextView) findViewById(R.id.cert_detail_enterprise_tv_representative);
        addressView = (TextView) findViewById(R.id.cert_detail_enterprise_tv_address);
        codeView = (TextView) findViewById(R.id.cert_detail_enterprise_tv_code);
        validateDateView = (TextView) findViewById(R.id.cert_detail_enterprise_tv_validate_date);
        imageContainer = (LinearLayout) findViewById(R.id.cert_detail_enterprise_img_container);

        if (enterprise != null) {
            bindEnterprise(enterprise);
        } else {
            CertificateQO certificateQO = new CertificateQO();
            // Asks for a single object rather than a list, which matches
            // getObject(Enterprise.class) in the success callback.
            certificateQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            certificateQO.setId(enterpriseId);

            PostEngine.requestObject("/certificate/query", certificateQO, new NetResponseListener() {
                @Override
                public final void onSuccess(JSONResultO jsonResultO) {
                    // The parsed result is kept in the field and then bound; bindEnterprise
                    // receives it as a parameter that shadows the field.
                    enterprise = jsonResultO.getObject(Enterprise.class);
                    bindEnterprise(enterprise);
                }

                @Override
                public final void onFailed(JSONResultO jsonResultO) {
                    // A failed request is shown the same way as a null result.
                    bindEnterprise(null);
                }
            });
        }
    }

    /**
     * 绑定
     */
    private void bindEnterprise(Enterprise enterprise) {
        // Null hides the parent of the image container and leaves every text view with its layout
        // defaults.
        if (enterprise == null) {
            ((View) imageContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        ((View) imageContainer.getParent()).setVisibility(View.VISIBLE);

        String unitName = enterprise.getUnitName();
        String level = enterprise.getLevel();
        String representative = enterprise.getRepresentative();
        String address = enterprise.getAddress().getDetail();
        String code = enterprise.getCode();
        Date beginDate = enterprise.getBeginDate();
        Date endDate = enterprise.getEndDate();
        // Begin and end dates are joined with a hyphen into one range string.
        String validate = dateFormat.format(beginDate) + "-" + dateFormat.format(endDate);

        List<Image> images = enterprise.getImages();

        // Clearing first lets a later bind replace the images from an earlier one instead of
        // appending to them.
        imageContainer.removeAllViews();
        // One LayoutParams instance is shared by every image view: full width, with height
        // following the loaded picture.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (Image image : images) {
            //设置图片默认显示
            String defaultPic;
            // Any exception while reading the spec map, such as a null map, is treated as the
            // image having no default picture, and the loop continues.
            try {
                Map<String, String> specImageMap = image.getSpecImageMap();
                defaultPic = specImageMap.get("default");
            } catch (Exception e) {
                defaultPic = null;
                e.printStackTrace();
            }

            // Images without a non-empty "default" entry are skipped, so the container can hold
            // fewer views than the list has images; e.g. three images with one entry missing yield
            // two views.
            if (!TextUtils.isEmpty(defaultPic)) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(lp);
                imageContainer.addView(imageView);
                ImageLoaderManager.getInstance().displayImage(defaultPic, imageView);
            }
        }

        // Unit name and level are shown bare; the other fields get a Chinese label prefix.
        unitNameView.setText(unitName);
        levelView.setText(level);
        representativeView.setText("负责人:" + representative);
        addressView.setText("单位地址:" + address);
        codeView.setText("证书编号:" + code);
        validateDateView.setText("有效期限:" + validate);
    }
}
