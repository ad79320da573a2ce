/*
 * Loads one knowledge resource named by intent extras, then either renders an article's HTML or
 * plays a media file with its HTML intro. For media-flagged files, one worker thread waits until
 * player.f() turns true and then starts a second. Every 200 ms the second posts 153 to
 * playbackHandler once the playback position passes 120000, and 152 before that. On 153 the
 * main-thread handler calls player.g() and offers to buy the lesson, sending a logged-out user to
 * login first. Payment uses request code 307, and a paid result marks the lesson's permission
 * valid for the current user.
 */
package com.calvera.knowledge.recovery;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonPermission;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBArticle;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBFile;
import com.calvera.baselibrary.model.knowledge.entity.trade.KBLessonSaleOrder;
import com.calvera.baselibrary.model.knowledge.qo.KBArticleQO;
import com.calvera.baselibrary.model.knowledge.qo.KBFileQO;
import com.calvera.baselibrary.tools.FilePathUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.view.dialog.SimpleDialogFragment;
import com.calvera.baseresource.view.dialog.SimpleDialogUtils;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.view.LessonOrderPopup;
import com.superplayer.library.SuperPlayer;

/**
 * 资源(媒体，图文)加载播放
 */
public class RecoveryResourceActivity extends BaseActivity implements SuperPlayer.c_2 {
    /**
     * 资源类型(图文，媒体)
     */
    private String resourceType;
    /**
     * 资源id
     */
    private String resourceId;
    /**
     * 播放器
     */
    SuperPlayer player;
    /**
     * 视频资源简介Web
     */
    ContentWebView infoWebView;
    /**
     * 视频资源
     */
    KBFile resourceFile;
    /**
     * 视频资源视频图层
     */
    private FrameLayout videoLayout;
    /**
     * 视频资源底部非视频图层
     */
    private LinearLayout restLayout;
    /**
     * 视频资源非视频视频文字控制图层
     */
    TextView infoText;
    /**
     * 无简介时显示的图片
     */
    ImageView noSpinImage;
    /**
     * 视频资源非视频图层 For 富文本
     */
    LinearLayout webLayout;
    /**
     * 定时线程
     */
    Thread preparingThread;
    /**
     * 定时线程2
     */
    Thread progressThread;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_resource_play);
        setTitle("媒体详情");
        showBackIcon();
        videoLayout = findViewById(R.id.video_layout);
        restLayout = findViewById(R.id.ll_rest_layout);
        webLayout = findViewById(R.id.ll_web);
        noSpinImage = findViewById(R.id.iv_resource_no_spin);
        infoText = findViewById(R.id.txt_info);
        infoWebView = findViewById(R.id.infoWebView);
        // The player is set up in full before the extras are read, so the article and media paths
        // share the same set-up even though articles hide the video layout.
        player = findViewById(R.id.view_super_player);
        player.f = true;
        // Field g takes this activity as a SuperPlayer.c_2; its a(), b() and i_() are implemented
        // below, each showing a network toast.
        player.g = this;
        // The remaining player hooks get empty implementations, so those events cause no action on
        // this screen.
        player.k = new SuperPlayer.d() {
        };
        player.i = new Runnable() {
            @Override
            public void run() {
            }
        };
        player.j = new SuperPlayer.b_2() {
            @Override
            public void a(int what) {
            }
        };
        player.h = new SuperPlayer.a_2() {
            @Override
            public void a(int what, int extra) {
            }
        };

        player.a((CharSequence) "");
        // The scale type is fixed at 16:9 before any URL is known.
        player.setScaleType("16:9");
        // getExtras() must not be null here, so the screen has to be started with extras that at
        // least hold resource_url and resource_id.
        Bundle bundle = getIntent().getExtras();
        // The "resource_url" extra supplies the string the switch below compares with "article"
        // and "media". Any other value loads nothing and leaves the layouts as inflated.
        resourceType = bundle.getString("resource_url");
        resourceId = bundle.getString("resource_id");
        String lessonStr = bundle.getString("resource_lesson");
        // The lesson is used only by the purchase flow. Without this extra, lesson stays null and
        // the buy dialog's OK button does nothing.
        if (lessonStr != null) {
            lesson = JsonUtils.fromJson(lessonStr, KBLesson.class);
        }
        // resource_media reads as false when absent, and then the preview-limit threads are never
        // created.
        isMedia = bundle.getBoolean("resource_media");
        // Both type and id are required. If either is missing, no request is sent and the screen
        // stays as inflated.
        if (resourceType != null && resourceId != null) {
            switch (resourceType) {
                // Articles use only the web layout. The video and bottom layouts are hidden before
                // the request, so no empty player is shown while it loads.
                case "article": {
                    videoLayout.setVisibility(View.GONE);
                    restLayout.setVisibility(View.GONE);
                    webLayout.setVisibility(View.VISIBLE);
                    String articleId = resourceId;
                    KBArticleQO resourceQO = new KBArticleQO();
                    resourceQO.setId(articleId);
                    resourceQO.setResultType(1);
                    PostEngine.requestObject(KnowledgeUrls.articleQueryPath, resourceQO, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            // A null object shows a toast and closes the screen. An article whose
                            // content is empty leaves the web view unloaded, and the screen stays
                            // open.
                            KBArticle resourceO = jsonResultO.getObject(KBArticle.class);
                            if (resourceO == null) {
                                ToastUtils.showToast(RecoveryResourceActivity.this, "未获取到媒体信息！");
                                finish();
                            } else {
                                String content = null;
                                try {
                                    content = resourceO.getContent();
                                } catch (Exception ignore) {
                                }
                                if (!TextUtils.isEmpty(content)) {
                                    infoWebView.loadHtml(content);
                                }
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            ToastUtils.showToast(RecoveryResourceActivity.this, jsonResultO.getMessage());
                            finish();
                        }
                    });
                }
                break;
                case "media": {
                    // Media shows the player and the bottom area. Whether webLayout is visible is
                    // decided after the response, by whether the file has intro content.
                    videoLayout.setVisibility(View.VISIBLE);
                    restLayout.setVisibility(View.VISIBLE);
                    String fileId = resourceId;
                    KBFileQO fileQO = new KBFileQO();
                    fileQO.setId(fileId);
                    fileQO.setResultType(1);
                    PostEngine.requestObject(KnowledgeUrls.fileQueryPath, fileQO, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            // resourceFile must be non-null here, because its URL and content are
                            // read straight away.
                            resourceFile = jsonResultO.getObject(KBFile.class);
                            String url = resourceFile.getUrl();
                            String content = resourceFile.getContent();
                            if (url != null) {
                                final RecoveryResourceActivity activity = RecoveryResourceActivity.this;
                                // Only a non-empty URL that FilePathUtils accepts is handed to the
                                // player. Either way the intro handling below still runs.
                                if (!TextUtils.isEmpty(url) && FilePathUtils.isValidPath(url)) {
                                    activity.player.a(url);
                                    // The preview limit applies only to media-flagged resources.
                                    // Others play with no timing threads, and infoText is hidden.
                                    if (activity.isMedia) {
                                        // 设置准备监听
                                        activity.preparingThread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                while (true) {
                                                    if (!activity.player.f()) {
                                                        continue;
                                                    } else {
                                                        activity.progressThread.start();
                                                        activity.duration = activity.player.getDuration();
                                                        try {
                                                            Thread.sleep(200);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        });
                                        // 设置播放监听
                                        activity.progressThread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                while (true) {
                                                    int sec = activity.player.getCurrentPosition();
                                                    // 120 sec preview
                                                    int interval = 120000;
                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    stringBuilder.append(sec);
                                                    stringBuilder.append("current     ").append(activity.player.f());
                                                    // Example: a position of 121000 is above 120000, so
                                                    // 153 is sent and the purchase dialog flow runs; at
                                                    // 119800, 152 is sent and the handler ignores it.
                                                    // The message is sent again on every 200 ms tick for
                                                    // as long as the loop runs.
                                                    if (sec > interval) {
                                                        activity.playbackHandler.sendEmptyMessage(153);
                                                    } else {
                                                        activity.playbackHandler.sendEmptyMessage(152);
                                                    }
                                                    try {
                                                        Thread.sleep(200);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                        break;
                                                    }
                                                    // This check comes after the sleep, so at least one
                                                    // message is always sent before the loop can end.
                                                    if (!activity.player.f()) {
                                                        break;
                                                    }
                                                }
                                            }
                                        });
                                        // Only preparingThread is started here; it starts
                                        // progressThread itself once player.f() is true.
                                        activity.preparingThread.start();
                                        activity.infoText.setVisibility(View.VISIBLE);
                                    } else {
                                        activity.infoText.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // With intro HTML, the placeholder image is hidden and the web layout
                            // shown. Without it, the whole web layout is hidden and the
                            // placeholder shows the no-intro drawable.
                            if (!TextUtils.isEmpty(content)) {
                                noSpinImage.setVisibility(View.GONE);
                                infoWebView.setVisibility(View.VISIBLE);
                                infoWebView.loadHtml(content);
                                webLayout.setVisibility(View.VISIBLE);
                            } else {
                                webLayout.setVisibility(View.GONE);
                                noSpinImage.setImageResource(R.drawable.icon_resource_no_intro);
                            }
                        }

                        // A failed file query is ignored. The player and bottom areas stay visible
                        // with nothing loaded, while the article path closes the screen instead.
                        @Override
                        public void onFailed(JSONResultO jsonResultO) {

                        }
                    });
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * 视频发现购买
     */
    KBLesson lesson;
    /**
     * 是否媒体类型
     */
    boolean isMedia = false;

    // handler
    Handler playbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only 153 is acted on. A 152 and any other message fall through to default and do
            // nothing.
            switch (msg.what) {
                case 153:
                    // 购买
                    player.g();
                    // The dialog appears after player.g() has been called. Choosing OK when lesson
                    // is null does nothing, and onBack takes no action.
                    SimpleDialogUtils.showSimpleDialog(RecoveryResourceActivity.this, "试看结束，购买后可以继续学习", new SimpleDialogFragment.SimpleDialogListener() {
                        @Override
                        public void onOk() {
                            if (lesson != null) {
                                // A logged-out user is sent to login, and nothing here resumes the
                                // purchase afterwards.
                                if (!UserSession.isLogin(RecoveryResourceActivity.this)) {
                                    // 登录
                                    openHomePage();
                                } else {
                                    // 购买
                                    if (lessonBuyView == null) {
                                        // The popup is created once and reused by later dialogs.
                                        // Its order callback starts payment with request code 307,
                                        // which onActivityResult matches.
                                        lessonBuyView = new LessonOrderPopup(RecoveryResourceActivity.this, new LessonOrderPopup.OrderCreatedListener() {
                                            @Override
                                            public void onOrderCreated(KBLessonSaleOrder lessonSaleOrder) {
                                                PayUtils.payWithPaymentOrder(RecoveryResourceActivity.this, lessonSaleOrder.getPaymentOrder(), 307);
                                            }
                                        });
                                    }
                                    lessonBuyView.show(lesson);
                                }
                            }
                        }

                        @Override
                        public void onBack() {
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 课程购买弹窗
     */
    LessonOrderPopup lessonBuyView;
    /**
     * 媒体时长
     */
    int duration = -1;

    /**
     * 系统消息回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with request code 307 reaches PayUtils; other results are
        // dropped here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 307) {
                PayUtils.handlePayResult(data, new PayResultListener() {
                    @Override
                    public void onSuccess() {
                        // lesson is non-null here, because the popup that leads to payment is only
                        // shown when lesson exists. An existing permission is reused, or a new one
                        // is created. Either way it is made valid for currentUser and set on the
                        // local lesson only, with no request sent.
                        KBLessonPermission permission = lesson.getPermission();
                        if (permission == null) {
                            permission = new KBLessonPermission();
                        }
                        permission.setValid(true);
                        permission.setUserId(user.getId());
                        lesson.setPermission(permission);
                        ToastUtils.showToast(RecoveryResourceActivity.this, "支付成功!");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showToast(RecoveryResourceActivity.this, "您取消了支付!");
                    }

                    @Override
                    public void onFailure(String failMsg) {
                        ToastUtils.showToast(RecoveryResourceActivity.this, "支付失败:" + failMsg);
                    }
                });
            }
        }
    }

    /**
     * Implements the SuperPlayer.c_2 callback on the activity passed as player.g; this one and the
     * two below each show a short toast.
     */
    @Override
    public void a() {
        // 网络环境是手机网络
        Toast.makeText(this, "当前网络环境是手机网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b() {
        // 网络链接断开
        Toast.makeText(this, "网络链接断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void i_() {
        // 无网络链接
        Toast.makeText(this, "无网络链接", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // player is assigned in onCreate, so these null checks only matter if findViewById found
        // no player view.
        if (player != null) {
            player.a();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.b();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.c();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            // Portrait restores the intro and bottom areas, and landscape hides them so the player
            // fills the screen; the player is told afterwards. Portrait also shows webLayout even
            // when onCreate hid it for a file without an intro.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                restLayout.setVisibility(View.VISIBLE);
                webLayout.setVisibility(View.VISIBLE);
                restLayout.setVisibility(View.VISIBLE);
                infoWebView.setVisibility(View.VISIBLE);
            }
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                restLayout.setVisibility(View.GONE);
                webLayout.setVisibility(View.GONE);
                restLayout.setVisibility(View.GONE);
                infoWebView.setVisibility(View.GONE);
            }
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.player != null) {
            if (!this.player.e()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }
}
