/*
 * Shows a learning's details, its lesson list and an apply button, and keeps them in step with
 * downloads, applications, payment and playback. onCreate reads learning_id and wires the views
 * and a ResourceAdapter over a shared downloadProgress map. It also registers a receiver for
 * download broadcasts and calls loadLearning, which fetches the learning and, on success, binds it
 * and then loads its resources. A successful apply, a successful payment and a finished playback
 * each reload the learning. On back, the latest learning goes to the caller as JSON under
 * learning_data.
 */
package com.calvera.learning.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.data.UpdateActions;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.learning.LearningUrls;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.model.entity.LearningApplyOrder;
import com.calvera.learning.model.entity.LearningApplyRecord;
import com.calvera.learning.model.entity.LearningBaseInfo;
import com.calvera.learning.model.entity.LearningResource;
import com.calvera.learning.model.qo.LearningQO;
import com.calvera.learning.model.qo.LearningResourceQO;
import com.calvera.learning.ui.adapter.ResourceAdapter;
import com.calvera.learning.ui.popup.OrderLearningPopup;
import com.calvera.learning.ui.service.DownLoadService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 继续教育详情：学习的基本信息、课程资源列表和申请学习入口。
 * 已解锁的资源可观看（LearningPlayActivity）或下载（DownLoadService），申请经 OrderLearningPopup，
 * 需付费时进入支付页面。返回时把最新的学习数据（learning_data）交给打开它的页面。
 */
public class LearningActivity extends BaseMedicalWorkerActivity implements ResourceAdapter.OnResourceClickListener {

    /**
     * These request codes let onActivityResult tell the pay screen's result from the play
     * screen's, so they must differ from each other.
     */
    private static final int REQ_CODE_PAY = 295;
    private static final int REQ_CODE_PLAY = 296;

    /**
     * bindLearning uses this one pattern for both ends of the validity window.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Besides driving the queries, this id filters download broadcasts down to this learning's
     * resources.
     */
    private String learningId;
    /**
     * The learning stays null until the first query succeeds; onClick and onBackPressed check it
     * before use.
     */
    Learning learning;

    private TextView titleText;
    private TextView scoreTypeText;
    private TextView scoreText;
    private TextView validTimeText;
    private TextView applyButton;

    private ResourceAdapter adapter;
    private OrderLearningPopup applyPopup;

    /**
     * 资源id -> 下载进度（百分比）
     */
    private Map<String, Integer> downloadProgress = new HashMap<>();

    /**
     * 接收 DownLoadService 广播的本学习资源的下载进度
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The download action is shared by all learnings, so broadcasts for another learning,
            // or with no learning id, are ignored; learningId is never empty here because onCreate
            // exits before registering when it is.
            if (!TextUtils.equals(learningId, intent.getStringExtra("DOWNLOAD_LEARNING_ID_KEY"))) {
                return;
            }
            long current = intent.getLongExtra("CURRENT_BYTES_KEY", 0);
            long length = intent.getLongExtra("CONTENT_LENGTH_KEY", 0);
            // When the done flag is set, progress is 100. Otherwise it is current*100/length
            // truncated: 1500 of 4000 bytes gives 150000/4000 = 37. A zero or unknown length gives
            // 0 instead of dividing by zero, and multiplying first in long arithmetic keeps the
            // precision.
            int progress = intent.getBooleanExtra("DOWNLOAD_DONE_KEY", false) ? 100
                    : (length > 0 ? (int) (current * 100 / length) : 0);
            // This writes into the same map the adapter reads, so the redraw below shows the new
            // percentage for that resource.
            downloadProgress.put(intent.getStringExtra("DOWNLOAD_RESOURCE_ID_KEY"), progress);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_detail);
        setTitle("继续教育详情");
        showBackIcon();

        // The id is required; if it is missing or empty, the screen closes before any view,
        // adapter or receiver is set up.
        learningId = getIntent().getStringExtra("learning_id");
        if (TextUtils.isEmpty(learningId)) {
            ToastUtils.showToast(this, "未获取到id");
            finish();
            return;
        }
        titleText = (TextView) findViewById(R.id.tv_learning_title);
        scoreTypeText = (TextView) findViewById(R.id.tv_score_type);
        scoreText = (TextView) findViewById(R.id.tv_score);
        validTimeText = (TextView) findViewById(R.id.tv_valid_time);
        applyButton = (TextView) findViewById(R.id.tv_learn);
        // The activity itself is the listener; onClick below handles this button.
        applyButton.setOnClickListener(this);

        // The adapter shares the downloadProgress map, so the receiver and onResourceAction update
        // a row only by writing to it and calling notifyDataSetChanged.
        adapter = new ResourceAdapter(this, downloadProgress, this);
        ((ListView) findViewById(R.id.list_learning_resource)).setAdapter(adapter);
        // This registration is paired with the unregister in onDestroy, which uses a non-null
        // adapter as its sign that this line ran.
        registerReceiver(downloadReceiver, new IntentFilter(UpdateActions.actionDownload));

        loadLearning();
    }

    /**
     * 查询学习（含当前用户的学习状态），再查询其资源
     */
    private void loadLearning() {
        LearningQO qo = new LearningQO();
        qo.setId(learningId);
        // RESULT_TYPE_UNIQUE asks for a single object, and fetchLearningStatus adds the current
        // user's learning status, which bindLearning needs to decide whether to show the apply
        // button.
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        qo.setFetchLearningStatus(true);
        PostEngine.requestObject(LearningUrls.query, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                learning = jsonResultO.getObject(Learning.class);
                // A success with no object means the learning does not exist, so the user is told
                // and the screen closes.
                if (learning == null) {
                    ToastUtils.showToast(LearningActivity.this, "该继续教育不存在！");
                    finish();
                    return;
                }
                bindLearning();
                // Resources are queried only after the learning arrives, so a failed learning
                // query also leaves the list unloaded.
                loadResources();
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                ToastUtils.showToast(LearningActivity.this, jsonResultO.getMessage());
            }
        });
    }

    private void bindLearning() {
        LearningBaseInfo baseInfo = learning.getBaseInfo();
        titleText.setText(baseInfo.getTitle());
        scoreTypeText.setText("学分类型：" + baseInfo.getScoreType());
        scoreText.setText("可获学分：" + baseInfo.getScore() + "学分");
        validTimeText.setText("有效时间：" + dateFormat.format(baseInfo.getBeginDate()) + "-" + dateFormat.format(baseInfo.getEndDate()));
        // 未申请或待支付、且未结束的学习可以申请
        String status = learning.getLearningStatus();
        // Status LEARNING or SUCCESS counts as already applied. Boolean.TRUE.equals makes a null
        // status object or a null finish flag count as not finished.
        boolean applied = TextUtils.equals(status, Learning.LEARNING) || TextUtils.equals(status, Learning.SUCCESS);
        boolean finished = learning.getStatus() != null && Boolean.TRUE.equals(learning.getStatus().getFinish());
        applyButton.setVisibility(applied || finished ? View.GONE : View.VISIBLE);
    }

    /**
     * 查询学习资源及当前用户的学习情况
     */
    private void loadResources() {
        LearningResourceQO qo = new LearningResourceQO();
        LearningQO learningQO = new LearningQO();
        learningQO.setId(learningId);
        qo.setLearningQO(learningQO);
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        qo.setFetchMedia(true);
        // Media supplies the download and play URL, finish status drives the unlock check in
        // onResourceAction, and questions come with the lesson.
        qo.setFetchFinishStatu(true);
        qo.setFetchQuestion(true);
        // The login user id makes the finish status and question answers those of the current
        // user.
        qo.setLoginUserId(getCurrentUser().getId());
        PostEngine.requestObject(LearningUrls.resourceQuery, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // The returned list replaces the adapter's items on each reload.
                adapter.setItems(jsonResultO.getList(LearningResource.class));
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                ToastUtils.showToast(LearningActivity.this, jsonResultO.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; this method then handles only the apply button.
        super.onClick(v);
        // Taps before the learning has loaded do nothing, since the popup needs the learning.
        if (v.getId() == R.id.tv_learn && learning != null) {
            // The popup is created on first use and reused for later taps.
            if (applyPopup == null) {
                applyPopup = new OrderLearningPopup(this);
            }
            applyPopup.show(learning, new OrderLearningPopup.OrderLearningCallback() {
                @Override
                public void onApplyStart() {
                    // The popup is closed and a loading indicator shown while the application is
                    // being submitted.
                    showDefaultLoading();
                    applyPopup.dismiss();
                }

                @Override
                public void onApplyResult(LearningApplyRecord record, LearningApplyOrder order, boolean needPay) {
                    dismissLoading();
                    // Without payment this callback only hides the loading; with payment, the
                    // outcome comes back through onActivityResult under REQ_CODE_PAY.
                    if (needPay) {
                        PayUtils.payWithPaymentOrder(LearningActivity.this, order.getPaymentOrder(), REQ_CODE_PAY);
                    }
                }

                @Override
                public void onApplyDone(boolean success) {
                    dismissLoading();
                    if (success) {
                        // Reloading refreshes the learning status, so the apply button hides once
                        // the user has applied.
                        loadLearning();
                    } else {
                        ToastUtils.showToast(LearningActivity.this, "对不起!申请失败!");
                    }
                }
            });
        }
    }

    /**
     * 273 观看、274 下载；未解锁的资源不能观看或下载
     */
    @Override
    public void onResourceAction(View view, LearningResource resource, int action) {
        // Only finish and learning statuses unlock a lesson; wait, null or any other value is
        // blocked for both actions.
        if (!TextUtils.equals(resource.getFinishStatus(), "finish") && !TextUtils.equals(resource.getFinishStatus(), "learning")) {
            ToastUtils.showToast(this, "该课程尚未解锁");
            return;
        }
        // Any action value other than the two handled here does nothing.
        if (action == 273) {
            Intent intent = new Intent(this, LearningPlayActivity.class);
            // The resource is passed as JSON, and an OK result under REQ_CODE_PLAY reloads the
            // learning.
            intent.putExtra("learning_resource_data", JsonUtils.toJson(resource));
            startActivityForResult(intent, REQ_CODE_PLAY);
        } else if (action == 274) {
            // The adapter's cache file supplies the directory and file name the service writes to.
            File file = adapter.getCacheFile(resource);
            Intent intent = new Intent(this, DownLoadService.class);
            intent.putExtra("FILE_TYPE_KEY", 4098);
            // The learning id and resource id ride along so the service's broadcasts can be
            // matched in downloadReceiver.
            intent.putExtra("DOWNLOAD_LEARNING_ID_KEY", learningId);
            intent.putExtra("DOWNLOAD_RESOURCE_ID_KEY", resource.getId());
            intent.putExtra("FILE_DIR_PATH_KEY", file.getParent());
            intent.putExtra("FILE_NAME_KEY", file.getName());
            intent.putExtra("TAST_ID_KEY", resource.getId());
            intent.putExtra("URL_KEY", resource.getMedia().getUrl());
            startService(intent);
            // Progress starts at 0 right away, so the row shows a download in progress before the
            // first broadcast arrives.
            downloadProgress.put(resource.getId(), 0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, for both the play and the pay screens.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQ_CODE_PLAY) {
            // 学完一课后刷新学习进度
            loadLearning();
        } else if (requestCode == REQ_CODE_PAY) {
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {
                    ToastUtils.showToast(LearningActivity.this, "支付成功!");
                    loadLearning();
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(LearningActivity.this, "您取消了支付!");
                }

                @Override
                public void onFailure(String message) {
                    ToastUtils.showToast(LearningActivity.this, "支付失败:" + message);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // A result is set only once the learning has loaded; otherwise the caller gets no
        // learning_data.
        if (learning != null) {
            Intent data = new Intent();
            data.putExtra("learning_data", JsonUtils.toJson(learning));
            setResult(Activity.RESULT_OK, data);
        }
        // setResult has to run before super.onBackPressed finishes the activity, or the result
        // would not reach the caller.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The adapter is non-null only if onCreate got past the id check and registered the
        // receiver; unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (adapter != null) {
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }
}
