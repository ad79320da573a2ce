/*
 * Shows the details of one personal certificate. onCreate either binds the Personal already held
 * or queries "/certificate/query" for a unique result using the "personal_id" intent extra. Both
 * callbacks call bindPersonal, which writes the labelled text fields and then rebuilds the picture
 * list from each image's "default" entry. A null result hides the image area's parent instead.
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
import com.calvera.certificate.model.entity.Personal;
import com.calvera.certificate.model.qo.CertificateQO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 个人证书详情
 */

public class PersonalDetailActivity extends BaseActivity {

    private TextView nameView;
    private TextView levelView;
    private TextView codeView;
    private TextView dateView;
    private LinearLayout imageContainer;

    /**
     * Formats the issue date as yyyy.MM.dd.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Set by the success callback; if it is non-null when onCreate runs, no request is made.
     */
    Personal personal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cert_activity_person_detail);

        showBackIcon();

        String personalId = getIntent().getStringExtra("personal_id");

        nameView = (TextView) findViewById(R.id.cert_detail_person_tv_name);
        levelView = (TextView) findViewById(R.id.cert_detail_person_tv_level);
        codeView = (TextView) findViewById(R.id.cert_detail_person_tv_code);
        dateView = (TextView) findViewById(R.id.cert_detail_person_tv_date);
        imageContainer = (LinearLayout) findViewById(R.id.cert_detail_person_img_container);

        if (personal != null) {
            bindPersonal(personal);
        } else {
            CertificateQO certificateQO = new CertificateQO();
            // The unique result type makes the response a single object, read back with
            // getObject(Personal.class).
            certificateQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            certificateQO.setId(personalId);

            PostEngine.requestObject("/certificate/query", certificateQO, new NetResponseListener() {
                @Override
                public final void onSuccess(JSONResultO jsonResultO) {
                    personal = jsonResultO.getObject(Personal.class);
                    bindPersonal(personal);
                }

                @Override
                public final void onFailed(JSONResultO jsonResultO) {
                    // Failure binds null, which hides the image area's parent and leaves the text
                    // views as laid out.
                    bindPersonal(null);
                }
            });
        }
    }

    /**
     * 绑定
     */
    private void bindPersonal(Personal personal) {
        // The parameter shadows the field; null stops here before any text view is touched.
        if (personal == null) {
            ((View) imageContainer.getParent()).setVisibility(View.GONE);
            return;
        }
        ((View) imageContainer.getParent()).setVisibility(View.VISIBLE);

        String userName = personal.getUserName();
        String occupation = personal.getOccupation();
        String level = personal.getLevel();
        String code = personal.getCode();
        Date issueDate = personal.getIssueDate();
        String date = dateFormat.format(issueDate);

        // Text is written before the images are rebuilt.
        nameView.setText(userName);
        // Occupation and level are concatenated with no separator after the single label.
        levelView.setText("职业及等级:" + occupation + level);
        codeView.setText("证书编号:" + code);
        dateView.setText("获得时间:" + date);

        List<Image> images = personal.getImages();

        // Removing old views first means a rebind replaces the picture list instead of growing it.
        imageContainer.removeAllViews();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (Image image : images) {
            //设置图片默认显示
            String defaultPic;
            // An exception from reading the spec map gives that image no picture, and the loop
            // moves on to the next one.
            try {
                Map<String, String> imageMap = image.getSpecImageMap();
                defaultPic = imageMap.get("default");
            } catch (Exception e) {
                defaultPic = null;
                e.printStackTrace();
            }

            // An ImageView is added only for a non-empty "default" URL, and every view shares the
            // same full-width, wrap-height params.
            if (!TextUtils.isEmpty(defaultPic)) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(lp);
                imageContainer.addView(imageView);
                ImageLoaderManager.getInstance().displayImage(defaultPic, imageView);
            }
        }
    }
}
