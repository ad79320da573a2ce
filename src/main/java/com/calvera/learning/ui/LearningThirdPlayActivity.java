/*
 * Plays a course video from a LearningResource passed as JSON in the intent, shows its title and
 * an HTML author introduction, and offers an apply button that opens a third-party link through
 * Router. onCreate parses the resource, looks up the views, installs SuperPlayer listeners and
 * then gives the media URL to the player. Resume, pause and destroy are forwarded to the player's
 * b(), a() and c() methods. If the resource cannot be parsed, the screen finishes before any view
 * is looked up, so player and the other view fields stay null.
 */
package com.calvera.learning.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.LearningResource;
import com.superplayer.library.SuperPlayer;
import mrouter.RouterHolder;

public class LearningThirdPlayActivity extends BaseMedicalWorkerActivity {

    /**
     * 播放器
     */
    private SuperPlayer player;

    /**
     * 课程标题
     */
    private TextView titleView;

    /**
     * 作者介绍
     */
    private ContentWebView introWebView;

    /**
     * 申请按钮
     */
    private TextView applyView;
    /**
     * 第三方链接
     */
    private String thirdPartyUrl;
    /**
     * 课程资源
     */
    private LearningResource resource;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learning_activity_third_play);
        this.setTitle("视频详情");
        this.showBackIcon();
        Intent intent = this.getIntent();
        // A missing "third_party_url" extra leaves the field null; onClick checks for this before
        // routing.
        this.thirdPartyUrl = intent.getStringExtra("third_party_url");
        String intentData = intent.getStringExtra("learning_resource_data");
        this.resource = JsonUtils.fromJson(intentData, LearningResource.class);
        if (resource == null) {
            ToastUtils.showToast(this, "未获取到资源信息!");
            this.finish();
        } else {
            this.player = (SuperPlayer) findViewById(R.id.video_resource_view);
            this.titleView = (TextView) findViewById(R.id.learning_tv_play_title);
            this.introWebView = (ContentWebView) findViewById(R.id.learning_web_play_intro);
            this.applyView = (TextView) findViewById(R.id.learning_tv_play_apply);
            // The activity itself is the click listener; onClick tells the apply button apart by
            // its view id.
            this.applyView.setOnClickListener(this);

            String title = resource.getTitle();
            this.player.a((CharSequence) title);
            titleView.setText(title);
            String intro = resource.getAuthorIntro();
            // The author introduction is rendered as HTML, not plain text.
            this.introWebView.loadHtml(intro);
            this.player.f = true;
            // These callbacks only show toasts for no network, mobile data in use, and a lost
            // connection.
            this.player.g = new SuperPlayer.c_2() {
                @Override
                public final void i_() {
                    ToastUtils.showToast(LearningThirdPlayActivity.this, "无可用网络!");
                }

                @Override
                public final void a() {
                    ToastUtils.showToast(LearningThirdPlayActivity.this, "正在使用移到网络!");
                }

                @Override
                public final void b() {
                    ToastUtils.showToast(LearningThirdPlayActivity.this, "网络已断开!");
                }
            };
            this.player.k = new SuperPlayer.d() {
            };
            // The Runnable and the info listener below read the log tag and act on nothing; every
            // code in the switch is ignored.
            this.player.i = new Runnable() {
                @Override
                public final void run() {
                    String tag = LearningThirdPlayActivity.this.simpleName;
                }
            };
            this.player.j = new SuperPlayer.b_2() {
                @Override
                public final void a(int what) {
                    String tag = LearningThirdPlayActivity.this.simpleName;
                    switch (what) {
                        case 3:
                            break;
                        case 701:
                            break;
                        case 702:
                            break;
                        case 703:
                            break;
                        default:
                            break;
                    }
                }
            };

            this.player.h = new SuperPlayer.a_2() {
                @Override
                public final void a(int currentPosition, int bufferPercentage) {
                }
            };
            this.player.setScaleType("16:9");

            String mediaUrl = null;
            try {
                // Any exception here, for example a resource without media, is swallowed and
                // leaves mediaUrl null. A null mediaUrl shows a toast instead of reaching player.a.
                mediaUrl = this.resource.getMedia().getUrl();
            } catch (Exception e) {
            }
            if (mediaUrl == null) {
                ToastUtils.showToast(this, "未获取到视频地址!");
            } else {
                this.player.a(mediaUrl);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.player.onConfigurationChanged(newConfig);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base class handles the click first; only the apply button is handled here.
        if (v.getId() == R.id.learning_tv_play_apply) {
            if (TextUtils.isEmpty(this.thirdPartyUrl)) {
                // An empty or missing link shows a toast instead of routing. Otherwise Router
                // opens the URL with null as its second argument.
                ToastUtils.showToast(this, "未获取到第三方链接地址，无法跳转");
            } else {
                RouterHolder.Router.getInstance().navigate(this.thirdPartyUrl, null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // player is dereferenced without a check, so this relies on onCreate having found a
        // resource.
        this.player.b();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.player.a();
    }

    @Override
    public void onBackPressed() {
        if (this.player != null) {
            // Back reaches the default handling only when a player exists and its e() returns
            // false; otherwise the press is consumed.
            if (!this.player.e()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The guard covers the case where onCreate finished early and player was never assigned.
        if (this.player != null) {
            this.player.c();
        }
        super.onDestroy();
    }
}
