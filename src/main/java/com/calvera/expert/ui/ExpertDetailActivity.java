/*
 * Shows one medical expert's details, loaded by the id in the launching intent, and lets the
 * signed-in user collect or uncollect that expert. onCreate binds the views and sends a
 * single-result expert query. On success the expert is stored and passed to initMethod, which
 * fills the head image, ask button and text fields, and sends a second query to learn whether this
 * user already collected the expert. That answer sets the collected flag, which onClick reads to
 * choose between a cancel and a collect request; each successful toggle flips the flag, icon and
 * text together.
 */
package com.calvera.expert.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.certificate.R;
import com.calvera.expert.api.ExpertApi;
import com.calvera.expert.model.command.CollectExpertCommand;
import com.calvera.expert.model.entity.MedicalExpert;
import com.calvera.expert.model.entity.MedicalExpertCollectRecord;
import com.calvera.expert.model.qo.MedicalExpertCollectRecordQO;
import com.calvera.expert.model.qo.MedicalExpertQO;

public class ExpertDetailActivity extends BaseActivity {

    /**
     * 收藏按钮
     */
    private LinearLayout collectLayout;
    /**
     * Its selected state is kept equal to collected, so the icon shows the collected look exactly
     * when the flag is true.
     */
    ImageView collectIcon;
    /**
     * Shows "收藏" while not collected and "取消收藏" while collected, set in the same steps that change
     * collected.
     */
    TextView collectText;

    /**
     * 头像
     */
    RoundImageView headIcon;
    /**
     * 姓名
     */
    TextView nameText;
    /**
     * 项目
     */
    TextView projectText;
    /**
     * 职务
     */
    TextView jobText;
    /**
     * 所属医院
     */
    TextView hospitalText;
    /**
     * 擅长
     */
    TextView skillText;
    /**
     * 人员简介
     */
    TextView introText;
    /**
     * 地址
     */
    TextView addressText;
    /**
     * 电话
     */
    TextView phoneText;
    /**
     * 向上按钮
     */
    private ImageView toTopButton;
    /**
     * 提问按钮
     */
    TextView askButton;

    /**
     * 专家详情
     */
    MedicalExpert expert;

    /**
     * Stays false until the collect-record query returns a record with code "0", so a failed or
     * non-zero answer leaves the screen offering to collect.
     */
    boolean collected = false;

    /**
     * 专家ID
     */
    String expertId;

    /**
     * Sends only the expert query here; the collect-state query waits until the expert has loaded
     * and initMethod runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_detail);
        collectLayout = (LinearLayout) findViewById(R.id.mLLExpertDetailCollect);
        collectIcon = (ImageView) findViewById(R.id.mIVExpertDetailCollectImg);
        collectText = (TextView) findViewById(R.id.mTVExpertDetailCollectText);
        headIcon = (RoundImageView) findViewById(R.id.mRIVExpertDetailHeadIcon);
        nameText = (TextView) findViewById(R.id.mTVExpertDetailName);
        projectText = (TextView) findViewById(R.id.mTVExpertDetailProject);
        jobText = (TextView) findViewById(R.id.mTVExpertDetailJob);
        hospitalText = (TextView) findViewById(R.id.mTVExpertDetailHospital);
        skillText = (TextView) findViewById(R.id.mTVExpertDetailSkill);
        introText = (TextView) findViewById(R.id.mTVExpertDetailIntro);
        addressText = (TextView) findViewById(R.id.mTVExpertDetailAddress);
        phoneText = (TextView) findViewById(R.id.mTVExpertDetailPhone);
        toTopButton = (ImageView) findViewById(R.id.mIVExpertDetailToTop);
        askButton = (TextView) findViewById(R.id.mTVExpertDetailAsk);

        // Only these two views are routed to onClick, which tells them apart by view id.
        collectLayout.setOnClickListener(this);
        askButton.setOnClickListener(this);

        showBackIcon();

        // Kept in a field because initMethod needs it later for the collect-record query, after
        // the network callback has returned.
        expertId = getIntent().getStringExtra("expert_id");

        String ExpertId = getIntent().getStringExtra("expert_id");

        // With a null or empty id no request is sent, so the views keep whatever the layout shows
        // and expert stays null.
        if (ExpertId == null || "".equals(ExpertId)) {
            return;
        }

        MedicalExpertQO medicalExpertQO = new MedicalExpertQO();
        medicalExpertQO.setId(ExpertId);
        // A unique result type asks the server for one object, which onSuccess reads with
        // getObject rather than as a list.
        medicalExpertQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);

        PostEngine.requestObject(ExpertApi.expertQueryPath, medicalExpertQO, new NetResponseListener() {
            @Override
            public void onFailed(JSONResultO jsonResultO) {
                ToastUtils.showToast(ExpertDetailActivity.this, jsonResultO.getMessage());
                // Closes the screen, since there is no expert to show.
                finish();
            }

            @Override
            public void onSuccess(JSONResultO result) {
                MedicalExpert expert = result.getObject(MedicalExpert.class);
                // A successful response without an object means the record no longer exists, so
                // the toast explains that and the screen closes.
                if (expert == null) {
                    ToastUtils.showToast(ExpertDetailActivity.this, "该记录详情已不存在!");
                    finish();
                } else {
                    // Stored before initMethod runs, because onClick uses expert.getId() and
                    // returns early while it is null.
                    ExpertDetailActivity.this.expert = expert;
                    initMethod(ExpertDetailActivity.this.expert);
                }
            }
        });

    }

    /**
     * Fills the screen from the loaded expert and starts the collect-state query; it runs on the
     * success callback of the expert query.
     */
    private void initMethod(final MedicalExpert medicalExpert) {
        ImageLoaderManager.getInstance();
        String headImagePath;
        try {
            // Any null link in this chain throws, and the catch below treats that the same as an
            // empty "default" entry, leaving no image path.
            if (!TextUtils.isEmpty(medicalExpert.getUser().getBaseInfo().getHeadImage().getSpecImageMap()
                    .get("default"))) {
                headImagePath = medicalExpert.getUser().getBaseInfo().getHeadImage().getSpecImageMap()
                        .get("default");
            } else {
                headImagePath = null;
            }
        } catch (Exception e) {
            headImagePath = null;
        }
        // 没有头像时按性别使用默认头像
        try {
            if (TextUtils.isEmpty(headImagePath)) {
                // Picks a fallback image in order: the neutral default, replaced by the male or
                // female picture when gender equals "male" or "female". For example, gender
                // "female" with no spec image gives photo_account_head_female; if reading the
                // gender throws, the neutral default is used.
                headImagePath = "drawable://" + R.drawable.photo_account_head_default;
                if (TextUtils.equals(medicalExpert.getUser().getBaseInfo().getGender(), "male")) {
                    headImagePath = "drawable://" + R.drawable.photo_account_head_male;
                } else if (TextUtils.equals(medicalExpert.getUser().getBaseInfo().getGender(), "female")) {
                    headImagePath = "drawable://" + R.drawable.photo_account_head_female;
                }
            }
        } catch (Exception e) {
            headImagePath = "drawable://" + R.drawable.photo_account_head_default;
        }
        ImageLoaderManager.displayImage(headImagePath, headIcon);
        // Starts with the offline label. Only a true online status changes the text to "咨询", and
        // clickable is left false in both cases.
        askButton.setClickable(false);
        askButton.setText("咨询(当前处于离线状态)");
        if (medicalExpert != null) {
            try {
                if (medicalExpert.getUser().getStatus().getOnlineStatus()) {
                    askButton.setText("咨询");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a user or base info, both the collect query and the text fields below are
        // skipped, so those views keep the layout's content.
        if (medicalExpert.getUser() == null || medicalExpert.getUser().getBaseInfo() == null) {
            return;
        }
        // 查询是否已经收藏
        MedicalExpertCollectRecordQO medicalExpertCollectRecordQO = new MedicalExpertCollectRecordQO();
        // The collect record is looked up per user, so the current session user's id is combined
        // with the expert id from the intent.
        medicalExpertCollectRecordQO.setUserId(UserSession.getUser(this).getId());
        medicalExpertCollectRecordQO.setMedicalExpertId(expertId);
        medicalExpertCollectRecordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.requestObject(ExpertApi.expertCollectQueryPath, medicalExpertCollectRecordQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                // Only code "0" updates the state. A missing record means not collected, and any
                // returned record means collected.
                if (result != null && result.getCode().equals("0")) {
                    MedicalExpertCollectRecord expertCollectRecord = result.getObject(MedicalExpertCollectRecord.class);
                    if (expertCollectRecord == null) {
                        collectIcon.setSelected(false);
                        collectText.setText("收藏");
                        collected = false;
                    } else {
                        collectIcon.setSelected(true);
                        collectText.setText("取消收藏");
                        collected = true;
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO result) {
                // 弹出吐司错误信息。
                Toast.makeText(ExpertDetailActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // The text fields are filled right after the collect query is sent, without waiting for
        // its answer, so the details appear even if that query fails.
        nameText.setText(medicalExpert.getUser().getBaseInfo()
                .getName());
        projectText.setText(medicalExpert.getAdministrativeOfficeName());
        jobText.setText(medicalExpert.getTitle());
        hospitalText.setText(medicalExpert.getHospitalName());
        skillText.setText(medicalExpert.getSkillIntro());
        introText.setText(medicalExpert.getPersonIntro());
        addressText.setText(medicalExpert.getHosptialPlace());
        // The phone view is filled from the expert's login name.
        phoneText.setText(medicalExpert.getLoginName());


    }

    /**
     * Handles the collect toggle and the ask button; other ids fall through after the base class
     * has seen the click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.mLLExpertDetailCollect) {
            // Ignores taps until the expert query has succeeded, since the command needs
            // expert.getId().
            if (((expert == null || expert == null))) {
                return;
            }
            // The command carries the current user's id and the expert's id, and the cancel flag
            // set below chooses the direction.
            CollectExpertCommand collectExpertCommand = new CollectExpertCommand();
            collectExpertCommand.setUserId(UserSession.getUser(this).getId());
            collectExpertCommand.setMedicalExpertId(expert.getId());
            // While collected, the request undoes the collect (cancel true), else it collects.
            if (collected) {
                collectExpertCommand.setCancel(true);
                PostEngine.requestObject(ExpertApi.expertCollectPath, collectExpertCommand, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO result) {
                        // The flag, icon and text change only on code "0", so a failed cancel
                        // leaves the screen still showing the expert as collected.
                        if (result != null && result.getCode().equals("0")) {
                            collectIcon.setSelected(false);
                            collectText.setText("收藏");
                            Toast.makeText(ExpertDetailActivity.this, "已取消收藏！", Toast.LENGTH_SHORT).show();
                            collected = false;
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO result) {
                        Toast.makeText(ExpertDetailActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // With cancel false the same endpoint adds the collect record.
                collectExpertCommand.setCancel(false);
                PostEngine.requestObject(ExpertApi.expertCollectPath, collectExpertCommand, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO result) {
                        // As with cancelling, nothing changes unless the server answers with code
                        // "0".
                        if (result != null && result.getCode().equals("0")) {
                            collectIcon.setSelected(true);
                            collectText.setText("取消收藏");
                            Toast.makeText(ExpertDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            collected = true;
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO result) {
                        // 弹出吐司错误信息。
                        Toast.makeText(ExpertDetailActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (id == R.id.mTVExpertDetailAsk) {
            // The ask action only shows a toast saying the feature is still in development.
            ToastUtils.showToast(ExpertDetailActivity.this, "该功能正在开发,敬请期待!");
        }
    }
}
