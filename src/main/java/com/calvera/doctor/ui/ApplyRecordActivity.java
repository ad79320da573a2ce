/*
 * Shows one medical-worker authorization application and lets the user resubmit it. onCreate
 * parses the record passed as JSON under RECORD_DATA_KEY and binds it at once through bindRecord.
 * When the record has an id, it then queries the server for the same record with its images and
 * user, and binds that result over the same views. The applyRecord field holds whichever copy was
 * bound last. onRightClick serialises that copy back to JSON for ApplyEditActivity under the same
 * extra key.
 */
package com.calvera.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.MedicalWorkerAuthApplyRecord;
import com.calvera.baselibrary.model.user.qo.MedicalWorkerAuthApplyRecordQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.ScaleImageView;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.support.PackageNameChecker;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.R;
import com.calvera.doctor.ui.view.ItemApplyView;

/**
 * 申请记录详情
 */
public class ApplyRecordActivity extends BaseActivity {

    /**
     * 申请数据
     */
    MedicalWorkerAuthApplyRecord applyRecord;

    /**
     * 申请审批记录ID
     */
    private String recordId;

    /**
     * 姓名
     */
    ItemApplyView nameItem;
    /**
     * 医院
     */
    ItemApplyView hospitalItem;
    /**
     * 科室
     */
    ItemApplyView officeItem;
    /**
     * 职工类型
     */
    ItemApplyView professionItem;
    /**
     * 职位
     */
    ItemApplyView titleItem;
    /**
     * 信用卡号
     */
    ItemApplyView creditCardNoItem;
    /**
     * 专业
     */
    ItemApplyView majorTypeItem;
    /**
     * 行程安排
     */
    TextView scheduleText;
    /**
     * 擅长
     */
    TextView skillText;
    /**
     * 个人简介
     */
    TextView introText;
    /**
     * 申请理由
     */
    TextView reasonText;
    /**
     * 备注
     */
    TextView remarkText;

    /**
     * 头部图片
     */
    ScaleImageView headPhotoView;
    /**
     * Two certificate photos, filled only for doctor records from the default entry of each
     * image's spec map.
     */
    ScaleImageView certImage1View;
    ScaleImageView certImage2View;

    /**
     * 医生Layout
     */
    LinearLayout doctorContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_record);

        setTitleText("重新提交");
        setTitle("申请记录");
        showBackIcon();

        // Precondition: the extra must hold JSON that parses to a record, because getId is called
        // on the parsed result straight away.
        Intent intent = getIntent();
        String recordStr = intent.getStringExtra("RECORD_DATA_KEY");
        applyRecord = JsonUtils.fromJson(recordStr, MedicalWorkerAuthApplyRecord.class);
        recordId = applyRecord.getId();
        new StringBuilder("record info==").append(recordId);

        // Every view is looked up before the first bindRecord call, because bindRecord writes to
        // these fields and would fail on views that are still null.
        nameItem = ((ItemApplyView) findViewById(R.id.item_apply_name));
        hospitalItem = ((ItemApplyView) findViewById(R.id.item_apply_hospital));
        officeItem = ((ItemApplyView) findViewById(R.id.item_apply_office));
        professionItem = ((ItemApplyView) findViewById(R.id.item_apply_profession));
        titleItem = ((ItemApplyView) findViewById(R.id.item_apply_title));
        creditCardNoItem = ((ItemApplyView) findViewById(R.id.item_apply_edit_creditCardNo));
        majorTypeItem = ((ItemApplyView) findViewById(R.id.item_apply_major_type));
        scheduleText = ((TextView) findViewById(R.id.tv_apply_schedule));
        skillText = ((TextView) findViewById(R.id.tv_apply_skill));
        introText = ((TextView) findViewById(R.id.tv_apply_intro));
        reasonText = ((TextView) findViewById(R.id.tv_apply_reason));
        remarkText = ((TextView) findViewById(R.id.tv_apply_remark));

        headPhotoView = ((ScaleImageView) findViewById(R.id.img_apply_photo_head));
        certImage1View = ((ScaleImageView) findViewById(R.id.img_apply_photo_cert1));
        certImage2View = ((ScaleImageView) findViewById(R.id.img_apply_photo_cert2));

        doctorContainer = ((LinearLayout) findViewById(R.id.llayout_apply_doctor_container));
        bindRecord(applyRecord);

        // Without an id no query is sent and the views show only the passed-in record.
        if (recordId != null) {
            // The query asks for a single unique record and also requests the application images
            // and the user, so the server copy carries the image data that bindRecord reads for
            // the photo views.
            MedicalWorkerAuthApplyRecordQO workerAuthApplyRecordQO = new MedicalWorkerAuthApplyRecordQO();
            workerAuthApplyRecordQO.setId(recordId);
            workerAuthApplyRecordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            workerAuthApplyRecordQO.setFetchApplyRecordImages(true);
            workerAuthApplyRecordQO.setFetchUser(true);

            // The server copy rebinds the views; on failure the passed-in record stays shown.
            PostEngine.requestObject(DoctorApiPaths.medicalWorkerAuthApplyRecordQuery, workerAuthApplyRecordQO,

                new NetResponseListener() {

                    // The server copy also replaces applyRecord, so a later resubmit sends it. If
                    // the parsed object is null, the views keep their current values because
                    // bindRecord ignores null.
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        applyRecord = jsonResultO.getObject(MedicalWorkerAuthApplyRecord.class);
                        bindRecord(applyRecord);
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {

                    }
                });
        }
    }


    /**
     * 重新申请
     */
    @Override
    protected final void onRightClick() {
        super.onRightClick();
        // The edit screen receives the record under the same key this screen reads, so it starts
        // from the last bound copy.
        Intent intent = new Intent(ApplyRecordActivity.this, ApplyEditActivity.class);
        intent.putExtra("RECORD_DATA_KEY", JsonUtils.toJson(applyRecord));
        startActivity(intent);
        // Registers this screen with the application instance after the edit screen has been
        // started.
        BaseApplicationLib.getInstance().addActivity(this);
    }

    /**
     * Copies a record into the views and does nothing for null, so it can be called twice: with
     * the passed-in copy and then with the server copy. The remark is written only when non-null,
     * so a second bind without a remark keeps the earlier text.
     */
    private void bindRecord(MedicalWorkerAuthApplyRecord authApplyRecord) {
        if (authApplyRecord != null) {
            nameItem.setText(authApplyRecord.getName());
            hospitalItem.setText(authApplyRecord.getHospitalName());
            officeItem.setText(authApplyRecord.getOfficeName());
            professionItem.setText(authApplyRecord.getMedicalWorkerProfessionName());
            titleItem.setText(authApplyRecord.getTitle());
            // The credit-card row is shown only when PackageNameChecker.isNotYangzhou returns true
            // for this app; otherwise the row is hidden entirely.
            if (PackageNameChecker.isNotYangzhou(this)) {
                creditCardNoItem.setVisibility(View.VISIBLE);
                // A card number equal to the text of R.string.toast_apply_credit_card_no is not
                // written into the row, so the row keeps whatever it showed before.
                if (!TextUtils.equals(authApplyRecord.getCreditCardNo(),
                    getString(R.string.toast_apply_credit_card_no))) {
                    creditCardNoItem.setText(authApplyRecord.getCreditCardNo());
                }
            } else {
                creditCardNoItem.setVisibility(View.GONE);
            }
            reasonText.setText(authApplyRecord.getApplyReason());
            if (authApplyRecord.getRemark() != null) {
                String record = authApplyRecord.getRemark();
                remarkText.setText(record);
            }

            // The doctor section depends on the profession id being exactly "doctor", compared
            // case-sensitively. A null or any other id hides the whole container.
            boolean isDoctor =
                authApplyRecord != null
                    && authApplyRecord.getMedicalWorkerProfessionId() != null
                    && authApplyRecord.getMedicalWorkerProfessionId().equals("doctor");
            if (isDoctor) {
                doctorContainer.setVisibility(View.VISIBLE);
                majorTypeItem.setText(authApplyRecord.getDoctorMajorTypeName());
                scheduleText.setText(authApplyRecord.getExpertsScheduleIntro());
                skillText.setText(authApplyRecord.getSkillIntro());
                introText.setText(authApplyRecord.getPersonIntro());

                ImageLoaderManager.getInstance();
                // Each photo is loaded from the "default" entry of its spec map, and only when
                // both the image and its map exist. A missing image leaves its view unchanged.
                if (authApplyRecord.getHeadImage() != null && authApplyRecord.getHeadImage().getSpecImageMap() != null) {
                    ImageLoaderManager.displayImage(authApplyRecord.getHeadImage().getSpecImageMap().get("default"), headPhotoView);
                }
                if (authApplyRecord.getCerImage1() != null && authApplyRecord.getCerImage1().getSpecImageMap() != null) {
                    ImageLoaderManager.displayImage(authApplyRecord.getCerImage1().getSpecImageMap().get("default"), certImage1View);
                }
                if (authApplyRecord.getCerImage2() != null && authApplyRecord.getCerImage2().getSpecImageMap() != null) {
                    ImageLoaderManager.displayImage(authApplyRecord.getCerImage2().getSpecImageMap().get("default"), certImage2View);
                }
            } else {
                doctorContainer.setVisibility(View.GONE);
            }
        }
    }
}
