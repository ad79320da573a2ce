/*
 * Shows one medical worker's profile, whose id arrives as the "medical_worker_id" Intent extra.
 * onCreate binds every view, then requests the worker's data through UserBridge while a loading
 * indicator shows. The success callback stores the result in worker and fills the header, detail
 * fields, certificate images and the consult and chat controls. Member organisations are filled by
 * MemberBridge into an adapter it supplies, and tapping a row asks the bridge to change that row's
 * status. The title always shows workerName, and onClick handles back, consult, hospital and chat
 * taps.
 */
package com.calvera.medical.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.photoview.ImageGalleryLauncher;
import com.calvera.baseresource.support.PackageNameChecker;
import com.calvera.baseresource.bridge.MemberBridge;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.medical.R;
import mrouter.RouterHolder;

/**
 * 用于显示医生详细信息的界面
 */
public class MedicalWorkerDetailActivity extends BaseActivity {

    private ImageLoaderManager imageLoader;

    private RelativeLayout  headContainer;
    private ImageView backButton;

    RoundImageView headImage;
    TextView officeText;
    TextView majorText;
    TextView hospitalText;
    TextView chatText;
    TextView consultText;
    /**
     * Null until the success callback runs. The click handlers read it, so a tap before loading
     * finishes sees null.
     */
    MedicalWorker worker;
    private String workerId;

    TextView hospitalNameText;
    TextView officeNameText;
    TextView professionNameText;
    TextView titleText;
    TextView creditCardNoText;
    TextView degreeText;
    TextView majorTypeText;
    ImageView cerImage1View;
    ImageView cerImage2View;
    TextView cerImage1EmptyText;
    TextView cerImage2EmptyText;
    TextView positionText;
    TextView nationText;
    TextView politicalStatusText;
    TextView faithText;

    private ListView orgListView;

    BaseListAdapter detailAdapter;

    /**
     * Starts as "" and is replaced only when the loaded worker has base info. onTitleChanged
     * always displays this value.
     */
    String workerName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_personal_detail);

        imageLoader = ImageLoaderManager.getInstance();

        // The toolbar and back button are wired only when the layout contains a toolbar; otherwise
        // backButton stays null.
        View toolbarView = findViewById(R.id.toolbar);
        if (toolbarView != null) {
            toolbar = (Toolbar) toolbarView;
            backButton = (ImageView) findViewById(R.id.img_medical_detail_back);
            backButton.setOnClickListener(this);
            setSupportActionBar(toolbar);
        }

        Intent intent = getIntent();
        workerId = intent.getStringExtra("medical_worker_id");

        // The bridge supplies the organisation-list adapter, and the same instance is later filled
        // and updated through MemberBridge.
        detailAdapter = MemberBridge.getMedicalWorkerMemberAdapter(this);

        headContainer = (RelativeLayout) findViewById(R.id.rlayout_medical_head_container);
        headImage = (RoundImageView) findViewById(R.id.img_medical_detail_head);
        officeText = (TextView) findViewById(R.id.tv_medical_detail_office);
        majorText = (TextView) findViewById(R.id.tv_medical_detail_major);
        hospitalText = (TextView) findViewById(R.id.tv_medical_detail_hospital);
        chatText = (TextView) findViewById(R.id.tv_medical_detail_chat);
        consultText = (TextView) findViewById(R.id.tv_medical_detail_consult);

        hospitalNameText = (TextView) findViewById(R.id.tv_hospital_name);
        officeNameText = (TextView) findViewById(R.id.tv_administrativeOffice_name);
        professionNameText = (TextView) findViewById(R.id.tv_profession_name);
        titleText = (TextView) findViewById(R.id.tv_title);
        creditCardNoText = (TextView) findViewById(R.id.tv_credit_cardNo);

        degreeText = (TextView) findViewById(R.id.tv_degree);
        majorTypeText = (TextView) findViewById(R.id.tv_major_type_name);
        cerImage1View = (ImageView) findViewById(R.id.iv_cerImage1);
        cerImage2View = (ImageView) findViewById(R.id.iv_cerImage2);
        cerImage1EmptyText = (TextView) findViewById(R.id.tv_cerImage1);
        cerImage2EmptyText = (TextView) findViewById(R.id.tv_cerImage2);

        positionText = (TextView) findViewById(R.id.tv_position);
        nationText = (TextView) findViewById(R.id.tv_nation);
        politicalStatusText = (TextView) findViewById(R.id.tv_politicalStatus);
        faithText = (TextView) findViewById(R.id.tv_faith);


        orgListView = (ListView) findViewById(R.id.lv_member_personal_org);
        orgListView.setAdapter(detailAdapter);

        hospitalText.setOnClickListener(this);
        consultText.setOnClickListener(this);
        chatText.setOnClickListener(this);
        // On API 20 and below the head container gets no padding. Above that it gets 20 scaled
        // pixels at the bottom, for example 60 px when scaledDensity is 3.0.
        if (Build.VERSION.SDK_INT <= 20) {
            headContainer.setPadding(0, 0, 0, 0);
        } else {
            int height = (int) (20 * DisplayState.scaledDensity);
            headContainer.setPadding(0, 0, 0, height);
        }

        String workerId = this.workerId;
        // Nothing is requested for an empty id, so the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(workerId)) {
            UserQO userQO = new UserQO();
            // Set up as a unique-result query for this id. An extra data-use scene is added only
            // when the app's package name matches one specific value.
            userQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            userQO.setId(workerId);
            if (TextUtils.equals(getPackageName(), "com.calvera.xinxiang")) {
                userQO.setDataUseScene("xinxiang_user_info");
            }
            // The loading indicator is dismissed in both onSuccess and onFailed.
            showDefaultLoading();
            UserBridge.getUserData(workerId, new NetResponseListener() {

                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    dismissLoading();
                    // A null result leaves the screen as laid out, and nothing else in this
                    // callback runs.
                    worker = jsonResultO.getObject(MedicalWorker.class);
                    if (worker != null) {
                        User user = UserSession.getUser(MedicalWorkerDetailActivity.this);
                        if (user != null) {
                            boolean me = TextUtils.equals(worker.getId(), user.getId());
                        }

                        majorText.setText(worker.getMajorTypeName());
                        if(worker.getBaseInfo() != null){
                            workerName = worker.getBaseInfo().getName();
                        }
                        // setTitle goes through onTitleChanged, which substitutes workerName, so
                        // the name must be assigned before this call.
                        setTitle(workerName);
                        officeText.setText(worker.getAdministrativeOfficeName());
                        hospitalText.setText(worker.getHospitalName());

                        String headImgUrl = null;
                        String sex = null;
                        try {
                            headImgUrl = worker.getBaseInfo().getHeadImage().getSpecImageMap().get ("default");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            sex = worker.getBaseInfo().getGender();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A loaded URL wins. Otherwise the avatar is the default when gender is
                        // empty, or the male or female drawable to match; any other gender value
                        // leaves the image as it was.
                        if (!TextUtils.isEmpty(headImgUrl)) {
                            ImageLoaderManager.getInstance().displayImage(headImgUrl, headImage);
                        } else {
                            if (TextUtils.isEmpty(sex)) {
                                headImage.setImageResource(R.drawable.photo_account_head_default);
                            } else {
                                if (TextUtils.equals(sex, "male")) {
                                    headImage.setImageResource(R.drawable.photo_account_head_male);
                                } else if (TextUtils.equals(sex, "female")) {
                                    headImage.setImageResource(R.drawable.photo_account_head_female);
                                }
                            }
                        }

                        // emptyIfNull keeps null values out of setText, so missing fields show as
                        // blank.
                        hospitalNameText.setText(emptyIfNull(worker.getHospitalName()));
                        officeNameText.setText(emptyIfNull(worker.getAdministrativeOfficeName()));
                        professionNameText.setText(emptyIfNull(worker.getProfessionName()));
                        final View creditCardNoPrefix = findViewById(R.id.tv_credit_cardNo_prefix);
                        // The card number and its prefix label are shown only when this package
                        // check passes; otherwise both are hidden.
                        if (PackageNameChecker.isNotYangzhou(MedicalWorkerDetailActivity.this)) {
                            creditCardNoPrefix.setVisibility(View.VISIBLE);
                            creditCardNoText.setVisibility(View.VISIBLE);
                            creditCardNoText.setText(emptyIfNull(worker.getCreditCardNo()));
                        } else {
                            creditCardNoPrefix.setVisibility(View.GONE);
                            creditCardNoText.setVisibility(View.GONE);
                        }
                        titleText.setText(emptyIfNull(worker.getTitle()));
                        degreeText.setText(emptyIfNull(worker.getDegree()));
                        majorTypeText.setText(emptyIfNull(worker.getMajorTypeName()));
                        positionText.setText(emptyIfNull(worker.getPosition()));
                        nationText.setText(emptyIfNull(worker.getNation()));
                        politicalStatusText.setText(emptyIfNull(worker.getPoliticalStatus()));
                        faithText.setText(emptyIfNull(worker.getFaith()));
                        String cerImageUrl1 = null, cerImageUrl2 = null;
                        try {
                            cerImageUrl1 = worker.getCerImage1().getSpecImageMap().get("default");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            cerImageUrl2 = worker.getCerImage2().getSpecImageMap().get("default");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a null URL counts as missing. A present URL shows the image, and
                        // tapping it opens the image in the gallery; a null URL hides the image
                        // and shows the empty-state text instead. The second image below follows
                        // the same rule.
                        if (cerImageUrl1 != null) {
                            cerImage1View.setVisibility(View.VISIBLE);
                            cerImage1EmptyText.setVisibility(View.GONE);
                            ImageLoaderManager.displayImage(cerImageUrl1, cerImage1View);
                            // The URL is copied into a final local so the anonymous listener can
                            // capture it.
                            final String finalCerImageUrl1 = cerImageUrl1;
                            cerImage1View.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageGalleryLauncher.startWithUrl(MedicalWorkerDetailActivity.this, finalCerImageUrl1);
                                }
                            });
                        } else {
                            cerImage1View.setVisibility(View.GONE);
                            cerImage1EmptyText.setVisibility(View.VISIBLE);
                        }
                        if (cerImageUrl2 != null) {
                            cerImage2View.setVisibility(View.VISIBLE);
                            cerImage2EmptyText.setVisibility(View.GONE);
                            ImageLoaderManager.displayImage(cerImageUrl2, cerImage2View);
                            final String finalCerImageUrl2 = cerImageUrl2;
                            cerImage2View.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageGalleryLauncher.startWithUrl(MedicalWorkerDetailActivity.this, finalCerImageUrl2);
                                }
                            });
                        } else {
                            cerImage2View.setVisibility(View.GONE);
                            cerImage2EmptyText.setVisibility(View.VISIBLE);
                        }
                        // A memberMark of "director" shows the consult and chat labels. Any other
                        // value hides both, and the chat label's parent view too.
                        boolean isDirector = TextUtils.equals(worker.getMemberMark(), "director");
                        if (isDirector) {
                            consultText.setVisibility(View.VISIBLE);
                            chatText.setVisibility(View.VISIBLE);
                        } else {
                            consultText.setVisibility(View.GONE);
                            chatText.setVisibility(View.GONE);
                            ((View) chatText.getParent()).setVisibility(View.GONE);
                        }
                        // Whichever branch ran above, the chat label ends up hidden.
                        chatText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    dismissLoading();
                }
            });
        }

        String medicalWorkerId = this.workerId;
        // Runs whether or not the id is empty, and does not depend on the outcome of the profile
        // request.
        MemberBridge.fillMedicalWorkerMemberData(detailAdapter, medicalWorkerId, this);

        orgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MemberBridge.changeMedicalOrgItemStatus(detailAdapter, position);
            }
        });

        // Making the head image focusable in touch mode and requesting focus gives it the initial
        // focus when the screen opens.
        headImage.setFocusable(true);
        headImage.setFocusableInTouchMode(true);
        headImage.requestFocus();
    }

    /**
     * Returns false; when the layout has a toolbar, onCreate sets it up itself.
     */
    @Override
    protected final boolean usesToolbar() {
        return false;
    }

    /**
     * Whatever title is passed in, workerName is shown instead, so the screen title changes only
     * through workerName.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(workerName, color);
    }

    /**
     * Returns "" for both null and "", and the text itself otherwise; for example, null gives ""
     * and "Surgery" gives "Surgery".
     */
    private static String emptyIfNull(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.img_medical_detail_back) {
            finish();
        } else if (id == R.id.tv_medical_detail_consult) {
            // Consulting yourself is ignored: if the loaded worker's id equals the session user's
            // id, the click returns early. If that comparison throws, for example because worker
            // is still null, the error is logged and navigation still goes ahead, passing the id
            // as doctor_id.
            String workerId = this.workerId;
            if (!TextUtils.isEmpty(workerId)) {
                try {
                    if (TextUtils.equals(worker.getId(), UserSession.getUser(this).getId())) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RouterHolder.Router.getInstance().navigate(AppRouteUris.QUESTION_RAISE_GUIDE + "?doctor_id=" + workerId);
            }
        } else if (id == R.id.tv_medical_detail_hospital) {
            // Hospital navigation needs the loaded worker for its hospital id, so before loading
            // the tap does nothing.
            if (worker != null) {
                RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_HOSPITAL_DETAIL + "?hospital_id=" + worker.getHospitalId());
            }
        } else if (id == R.id.tv_medical_detail_chat) {
            // For a worker other than the current user, openHomePage is called when nobody is
            // logged in; a logged-in user gets no further action here. Any exception from the
            // comparison, such as worker still being null, shows the toast saying this expert is
            // not registered.
            try {
                if (!TextUtils.equals(worker.getId(), UserSession.getUser(this).getId())) {
                    if (!UserSession.isLogin(this)) {
                        openHomePage();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(this, "对不起！\n当前专家还未注册，您可以先咨询其他专家!");
            }
        }
    }
}
