/*
 * Shows a centered dialog over a dimmed window for applying to a learning: its cover image, title,
 * credits, valid dates and the titles of its resources, plus a confirm button that sends the
 * application. show fills the views and requests the resource list, which showResources renders
 * into a plain LinearLayout when the response arrives. Confirm posts an apply command for the
 * learning stored by show and reports start, result and completion through the callback given to
 * the latest show call. The window is dimmed when shown and restored in the dismiss listener.
 */
package com.calvera.learning.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.learning.LearningUrls;
import com.calvera.learning.R;
import com.calvera.learning.model.command.ApplyJoinLearningCommand;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.model.entity.LearningApplyOrder;
import com.calvera.learning.model.entity.LearningApplyRecord;
import com.calvera.learning.model.entity.LearningBaseInfo;
import com.calvera.learning.model.entity.LearningResource;
import com.calvera.learning.model.qo.LearningQO;
import com.calvera.learning.model.qo.LearningResourceQO;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public final class OrderLearningPopup extends PopupWindow implements View.OnClickListener {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    private Activity activity;
    private View anchorView;
    /**
     * Replaced on every show call; applyLearning reports to it, so show must run before confirm
     * can be pressed.
     */
    OrderLearningCallback callback;
    /**
     * The last learning whose resources were requested; its id decides whether show fetches the
     * list again.
     */
    private Learning learning;

    private ScrollView scroll_resources;
    private RoundImageView img_learning;
    private TextView tv_learning_title;
    private TextView tv_score;
    private TextView tv_valid_time;
    private TextView tv_confirm;
    private LinearLayout llayout_resource;
    /**
     * Resources of the current learning, kept so that showing the same learning again reuses them
     * without a request; null after a failed request.
     */
    List<LearningResource> resources;

    public interface OrderLearningCallback {
        // 开始请求
        void onApplyStart();

        // 请求返回
        void onApplyResult(LearningApplyRecord record, LearningApplyOrder order, boolean needPay);

        // 结束请求
        void onApplyDone(boolean success);
    }

    public OrderLearningPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        // The activity's content view, used as the anchor for centering the popup.
        anchorView = this.activity.getWindow().getDecorView().findViewById(android.R.id.content);

        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_order_learning, null);
        scroll_resources = (ScrollView) view.findViewById(R.id.scroll_resources);
        img_learning = (RoundImageView) view.findViewById(R.id.img_learning);
        tv_learning_title = (TextView) view.findViewById(R.id.tv_learning_title);
        tv_score = (TextView) view.findViewById(R.id.tv_score);
        tv_valid_time = (TextView) view.findViewById(R.id.tv_valid_time);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        llayout_resource = (LinearLayout) view.findViewById(R.id.llayout_resource);

        tv_confirm.setOnClickListener(this);

        // The resource list scrolls inside a box whose height is half the screen width.
        scroll_resources.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (DisplayState.screenWidth / 2f)));

        this.setContentView(view);
        // Width is derived from screen width minus 60 scaled pixels.
        this.setWidth((int) (DisplayState.screenWidth - 60 * DisplayState.scaledDensity));
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        dw.setAlpha(204);
        this.setBackgroundDrawable(dw);
        // A touch outside the popup dismisses it, which runs the listener below and restores the
        // window alpha.
        this.setOutsideTouchable(true);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowAlpha(1f, OrderLearningPopup.this.activity);
            }
        });
    }

    public void show(Learning learning, final OrderLearningCallback callback) {
        // Cleared first so a different learning never shows the previous list while its own
        // request is pending.
        llayout_resource.removeAllViews();
        this.callback = callback;
        if (learning != null) {

            // A request is made when no learning was stored before, the stored one has no id, or
            // the ids differ. Otherwise the cached resources are drawn again at once.
            if (this.learning == null || TextUtils.isEmpty(this.learning.getId()) || !TextUtils.equals(this.learning.getId(), learning.getId())) {
                this.learning = learning;

                String learningId = this.learning.getId();
                LearningResourceQO resourceQO = new LearningResourceQO();
                LearningQO learningQO = new LearningQO();
                learningQO.setId(learningId);
                resourceQO.setLearningQO(learningQO);
                resourceQO.setResultType(BaseQO.RESULT_TYPE_LIST);
                resourceQO.setFetchMedia(true);
                resourceQO.setFetchFinishStatu(true);
                resourceQO.setFetchQuestion(true);
                PostEngine.requestObject(LearningUrls.resourceQuery, resourceQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        resources = jsonResultO.getList(LearningResource.class);
                        showResources();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        // Clearing resources leaves the list empty. Since this.learning was
                        // already replaced, showing the same learning again draws the empty list
                        // without a new request.
                        resources = null;
                        showResources();
                    }
                });
            } else {
                showResources();
            }

            // Reached only for a non-null learning. With null, the popup opens with the texts and
            // image of the previous learning and a cleared resource list.
            LearningBaseInfo baseInfo = learning.getBaseInfo();
            tv_learning_title.setText(baseInfo.getTitle());
            // The score is printed as a double, so a score of 2 shows the score type, a space,
            // then 2.0学分.
            String scoreText = baseInfo.getScoreType() + " " + (double) baseInfo.getScore() + "学分";
            tv_score.setText(scoreText);
            tv_confirm.setText("确认申请");

            StringBuilder time = new StringBuilder();
            // Begin and end dates are each formatted as yyyy.MM.dd and joined by a dash.
            time.append(dateFormat.format(baseInfo.getBeginDate()));
            time.append("-");
            time.append(dateFormat.format(baseInfo.getEndDate()));
            tv_valid_time.setText(time.toString());

            try {
                // The cover comes from the default entry of the title image map. If the map is
                // missing, the exception is caught and the image view is not updated.
                Map<String, String> data = baseInfo.getTitleSpecImageMap();
                String url = data.get("default");
                ImageLoaderManager.getInstance().displayImage(url, img_learning);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        // Dims the activity window to 0.2 alpha while the popup is up; the dismiss listener sets
        // it back to 1.
        WindowUtils.setWindowAlpha(0.2f, this.activity);
    }

    void showResources() {
        llayout_resource.removeAllViews();
        if (resources == null || resources.size() == 0) {
            return;
        }
        for (LearningResource resource : resources) {
            TextView tv = new TextView(activity);
            // Each resource becomes one 10sp TextView with 5 scaled pixels of padding above and
            // below.
            int padding = (int) (5 * DisplayState.scaledDensity);
            tv.setPadding(0, padding, 0, padding);
            tv.setText(resource.getTitle());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setTextColor(ContextCompat.getColor(activity, R.color.text_global_content));
            llayout_resource.addView(tv);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // Applies for this.learning, the learning last stored by show.
            applyLearning(this.learning);
        }
    }

    private void applyLearning(final Learning learning) {
        final ApplyJoinLearningCommand request = new ApplyJoinLearningCommand();
        request.setLearningId(learning.getId());
        request.setUserId(UserSession.getUser(activity).getId());

        // onApplyStart fires before the request is sent; every outcome below is reported later
        // through the same callback.
        callback.onApplyStart();

        String url = LearningUrls.apply;
        PostEngine.requestObject(url, request, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                LearningApplyRecord record = jsonResultO.getObject(LearningApplyRecord.class);
                // Learnings with the sale method sale_after or sale_free finish at once with
                // success and close the popup. Any other sale method goes to onApplyResult and
                // leaves the popup open without calling onApplyDone.
                if (TextUtils.equals(learning.getSaleMethod(), "sale_after")) {
                    callback.onApplyDone(true);
                    dismiss();
                } else if (TextUtils.equals(learning.getSaleMethod(), "sale_free")) {
                    callback.onApplyDone(true);
                    dismiss();
                } else {
                    // 根据情况跳转
                    LearningApplyOrder learningApplyOrder = record.getLearningApplyOrder();
                    // needPay is true exactly when the returned record carries an apply order.
                    if (learningApplyOrder == null) {
                        callback.onApplyResult(record, null, false);
                    } else {
                        callback.onApplyResult(record, learningApplyOrder, true);
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {

                // On failure the caller gets an empty result, then a failed completion, and the
                // popup closes.
                callback.onApplyResult(null, null, false);
                callback.onApplyDone(false);
                dismiss();
            }
        });
    }
}
