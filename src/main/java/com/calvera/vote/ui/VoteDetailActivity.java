/*
 * Shows one candidate's cover image, code, name, unit, vote count and intro, and lets a logged-in
 * user vote for that candidate. The candidate arrives as a JSON string in the "candidateStr"
 * extra, and the current count arrives as the "voteNum" string extra. A successful vote updates
 * the count on screen and sets three static flags on VoteCandidateFragment to true. A user who is
 * not logged in is sent to log in instead.
 */
package com.calvera.vote.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.vote.R;
import com.calvera.vote.fragment.VoteCandidateFragment;
import com.calvera.vote.model.entity.Candidate;
import com.calvera.vote.net.VoteSubmitter;

/**
 * 参赛者详情页
 */

public class VoteDetailActivity extends BaseActivity {
    private ImageView coverImage;
    private TextView codeText;
    private TextView nameText;
    private TextView unitNameText;
    TextView voteNumText;
    private TextView introText;
    private Button voteButton;

    Candidate candidate;

    private String candidateJson;
    private String voteNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_detail);
        coverImage = (ImageView) findViewById(R.id.iv_image);
        codeText = (TextView) findViewById(R.id.tv_code);
        nameText = (TextView) findViewById(R.id.tv_name);
        unitNameText = (TextView) findViewById(R.id.tv_unit_name);
        voteNumText = (TextView) findViewById(R.id.tv_vote_num);
        introText = (TextView) findViewById(R.id.tv_intro);
        voteButton = (Button) findViewById(R.id.btn_vote);

        candidateJson = getIntent().getStringExtra("candidateStr");
        // The views below are filled once from this parsed object; the screen never reloads the
        // candidate from the network.
        candidate = JsonUtils.fromJson(candidateJson, Candidate.class);
        nameText.setText(candidate.getName());
        unitNameText.setText(candidate.getUnitName());
        // String.valueOf turns the code into text so that setText does not read a number as a
        // string resource id.
        codeText.setText(String.valueOf(candidate.getCode()));
        introText.setText(candidate.getIntro());

        voteNum = getIntent().getStringExtra("voteNum");
        // The count is shown as passed in and changes only after a successful vote below.
        voteNumText.setText(voteNum);

        ImageLoaderManager imageLoaderManager = ImageLoaderManager.getInstance();
        // Path resolution order: first the candidate's "default" spec image; if that is empty, a
        // head drawable chosen by the logged-in user's gender, or the plain default for any other
        // gender; any exception along the way, such as a null image, map or user, falls back to
        // the plain default.
        String path = "";
        try {
            path = candidate.getImage().getSpecImageMap().get("default");
            if (TextUtils.isEmpty(path)) {// 如果图片为空，显示默认头像
                path = "drawable://" + R.drawable.photo_account_head_default;
                if (TextUtils.equals(user.getBaseInfo().getGender(), "male")) {
                    path = "drawable://" + R.drawable.photo_account_head_male;
                } else if (TextUtils.equals(user.getBaseInfo().getGender(), "female")) {
                    path = "drawable://" + R.drawable.photo_account_head_female;
                }
            }
        } catch (Exception e) {
            path = "drawable://" + R.drawable.photo_account_head_default;
        }
        imageLoaderManager.displayImage(path, coverImage);

        showBackIcon();

        voteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time, not when the screen opens, so the details show
                // for everyone and only the vote needs a session.
                if (UserSession.isLogin(VoteDetailActivity.this)) {
                    VoteSubmitter.submitVote(VoteDetailActivity.this, candidate.getId(), new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResult) {
                            // The reply is read as a Candidate; only a non-null vote count updates
                            // the text and sets the three static flags, so a reply without a count
                            // leaves both the screen and the flags as they were.
                            Candidate loadedCandidate = jsonResult.getObject(Candidate.class);
                            if (null != loadedCandidate && null != loadedCandidate.getVoteNum()) {
                                voteNumText.setText(String.valueOf(loadedCandidate.getVoteNum()));
                                VoteCandidateFragment.allTabLoaded = true;
                                VoteCandidateFragment.codeTabLoaded = true;
                                VoteCandidateFragment.rankingTabLoaded = true;
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResult) {
                            // Shows the reply's message when the vote is rejected; there is no
                            // retry.
                            ToastUtils.showToast(VoteDetailActivity.this, jsonResult.getMessage());
                        }
                    });
                } else {
                    ToastUtils.showToast(VoteDetailActivity.this, "请先登录！");
                    openHomePage();
                }
            }
        });
    }
}
