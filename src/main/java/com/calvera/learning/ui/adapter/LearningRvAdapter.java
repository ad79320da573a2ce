/*
 * Binds course rows for a RecyclerView using the same row layout as the list version, with extra
 * handling for credit colour and third-party courses. Each bind fills text, cover and price from
 * the base info, then sets the state ribbon and action button from the learning status. The doctor
 * flag and the points and yuan switches are fixed when the adapter is built. Taps on the action
 * button reach onClick, which forwards the row position stored in the button's tag to the
 * registered ApplyClickListener; the credit-apply view instead navigates directly to the credit
 * application route.
 */
package com.calvera.learning.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.view.RotateTextView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.model.entity.LearningBaseInfo;
import com.calvera.learning.model.entity.LearningStatus;

import java.text.SimpleDateFormat;

import mrouter.RouterHolder;

/**
 * 课程Adapter（RecyclerView）
 */

public class LearningRvAdapter extends IAdapter implements View.OnClickListener {

    private ApplyClickListener applyListener;
    /**
     * Year.month.day formatter for the start and end of the validity span.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private Context context;
    /**
     * Built lazily on the first bind and shared by all rows.
     */
    private Drawable triangleDrawable;
    /**
     * Points and yuan switches for the learning module, read once in the constructor.
     */
    private boolean pointEnabled = false;
    private boolean priceEnabled = false;
    /**
     * Set in the constructor from the user type; when false, it hides the ribbon and button and
     * keeps the credit-apply link from being shown.
     */
    private boolean doctor;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder iViewHolder = (IViewHolder) holder;
        Learning learning = (Learning) getItem(position);
        TextView title = iViewHolder.findView(R.id.tv_learning_title);
        TextView scoreType = iViewHolder.findView(R.id.tv_score_type);
        TextView score = iViewHolder.findView(R.id.tv_score);
        TextView validTime = iViewHolder.findView(R.id.tv_valid_time);
        TextView sponsorPrefix = iViewHolder.findView(R.id.tv_sponsor_prefix);
        TextView sponsor = iViewHolder.findView(R.id.tv_sponsor);
        TextView applyScore = iViewHolder.findView(R.id.tv_learn_score);
        TextView price = iViewHolder.findView(R.id.tv_learning_price);
        TextView priceDivider = iViewHolder.findView(R.id.tv_learning_priceDivider);
        TextView pricePoint = iViewHolder.findView(R.id.tv_learning_pricePoint);

        LearningBaseInfo baseInfo = learning.getBaseInfo();
        // An empty base info replaces a missing one, so every setter below still runs and
        // overwrites recycled content instead of branching.
        if (baseInfo == null) {
            baseInfo = new LearningBaseInfo();
        }
        title.setText(baseInfo.getTitle());
        scoreType.setText(baseInfo.getScoreType());
        double scoreValue = 0.0;
        // If getScore throws, the score stays 0.0 and shows in the normal content colour; any
        // positive score is shown in red.
        try {
            scoreValue = baseInfo.getScore();
        } catch (Exception e) {

        }
        score.setText(scoreValue + "学分");
        if (scoreValue > 0) {
            score.setTextColor(Color.RED);
        } else {
            score.setTextColor(ContextCompat.getColor(context, R.color.text_global_content));
        }
        // Third-party (muke) courses relabel the sponsor line and, for doctors, show a link that
        // opens the credit application; other courses show the sponsor and hide the link.
        if (learning.getLearningType() == Learning.LearningType.muke) {
            sponsorPrefix.setText("项目类型:");
            sponsor.setText("第三方项目");
            if (doctor) {
                applyScore.setVisibility(View.VISIBLE);
                // A new listener is attached on every bind; it ignores the row and always
                // navigates to the same route with no arguments.
                applyScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转申请学分
                        RouterHolder.Router.getInstance().navigate(AppRouteUris.CREDIT_APPLY, null);
                    }
                });
            }
        } else {
            sponsorPrefix.setText("主办单位:");
            sponsor.setText(baseInfo.getSponsor());
            applyScore.setVisibility(View.GONE);
        }
        validTime.setText(dateFormat.format(baseInfo.getBeginDate()) + "-" + dateFormat.format(baseInfo.getEndDate()));
        try {
            ImageView img = iViewHolder.findView(R.id.img_learning);
            // Cleared before loading, so a failed lookup in the image map leaves the row blank
            // rather than showing another course's cover.
            img.setImageDrawable(null);
            ImageLoaderManager.getInstance();
            ImageLoaderManager.displayImage(baseInfo.getTitleSpecImageMap().get("default"), img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        priceDivider.setText("");
        pricePoint.setText("");
        //判断是否收费
        double tuitionPoints = 0.0;
        double tuitionFee = 0.0;
        // Absent amounts are treated as 0, meaning that currency is not charged.
        if (baseInfo.getTuitionFeePoint() != null) {
            tuitionPoints = baseInfo.getTuitionFeePoint();
        }
        if (baseInfo.getTuitionFee() != null) {
            tuitionFee = baseInfo.getTuitionFee();
        }
        //判断积分开关是否打开
        if (!pointEnabled || tuitionPoints <= 0) {
            pricePoint.setVisibility(View.GONE);
        } else {
            pricePoint.setVisibility(View.VISIBLE);
        }
        //判断人民币开关是否打开
        if (!priceEnabled || tuitionFee <= 0) {
            price.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
        }
        //如果开关都开了，且都有金额，除号显示
        if (priceEnabled && pointEnabled && tuitionFee > 0 && tuitionPoints > 0) {
            priceDivider.setVisibility(View.VISIBLE);
        } else {
            priceDivider.setVisibility(View.GONE);
        }
        // Free courses (both amounts 0 or less) always show 免费 on the price view regardless of the
        // switches, with the view in the selected state; paid courses clear the selected state.
        if (tuitionFee > 0 || tuitionPoints > 0) {
            price.setSelected(false);
            priceDivider.setText("/");
            pricePoint.setText(tuitionPoints + "积分");
            price.setText("￥" + tuitionFee);
        } else {
            price.setSelected(true);
            price.setText("免费");
            price.setVisibility(View.VISIBLE);
        }
        Learning rowLearning = (Learning) getItem(position);
        LearningStatus learningStatus = rowLearning.getStatus();
        RotateTextView state = iViewHolder.findView(R.id.tv_learn_state);
        TextView learn = iViewHolder.findView(R.id.tv_learn);
        if (triangleDrawable == null) {
            triangleDrawable = getTintedDrawable(context, R.drawable.bg_triangle_primary, R.color.colorPrimary);
        }
        state.setBackgroundDrawable(triangleDrawable);
        learn.setTag(position);
        learn.setOnClickListener(this);
        // The status defaults are applied first: button hidden with text 申请学习, ribbon shown; the
        // switch only changes what each status needs.
        if (learningStatus != null) {
            learn.setVisibility(View.GONE);
            state.setVisibility(View.VISIBLE);
            learn.setText("申请学习");
            String status = rowLearning.getLearningStatus();
            if (status == null) {
                state.setVisibility(View.GONE);
            } else {
                // success and learning switch the button to 学习结果; wait keeps 申请学习 with ribbon 待支付;
                // not_apply hides the ribbon; other values keep the defaults.
                switch (status) {
                    case "success":
                        state.setText("已学完");
                        learn.setText("学习结果");
                        learn.setVisibility(View.VISIBLE);
                        break;
                    case "learning":
                        state.setText("学习中");
                        learn.setText("学习结果");
                        learn.setVisibility(View.VISIBLE);
                        break;
                    case "wait":
                        state.setText("待支付");
                        learn.setVisibility(View.VISIBLE);
                        break;
                    case "not_apply":
                        learn.setVisibility(View.VISIBLE);
                        state.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
            // Expiry wins over the ribbon text set by the switch.
            if (rowLearning.getStatus().getFinish()) {
                state.setText("已过期");
                state.setVisibility(View.VISIBLE);
            }
            // The button's text picks its look: 申请学习 is filled and hidden once expired; otherwise
            // the button is outlined and always visible. E.g. wait plus expired shows ribbon 已过期
            // and no button.
            if (TextUtils.equals(learn.getText(), "申请学习")) {
                if (rowLearning.getStatus().getFinish()) {
                    learn.setVisibility(View.GONE);
                } else {
                    learn.setVisibility(View.VISIBLE);
                }
                learn.setTextColor(ContextCompat.getColor(context, R.color.text_global_title));
                learn.setBackgroundResource(R.drawable.bg_corner_4dp_primary_color_selector);
            } else {
                learn.setVisibility(View.VISIBLE);
                learn.setBackgroundResource(R.drawable.bg_corner_4dp_primary_line_selctor);
                learn.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
            // Non-doctors never see the ribbon or the button.
            if (!doctor) {
                learn.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses item_list_learning, the same row layout as the ListView adapter, so every view id
        // looked up above must exist there.
        return IViewHolder.inflate2(context, parent, R.layout.item_list_learning);
    }

    public LearningRvAdapter(Context context) {
        this.context = context;
        User user = UserSession.getUser(context);
        this.doctor = false;
        // A null user throws inside the try; the catch leaves doctor false.
        try {
            if (TextUtils.equals(user.getUserType(), "doctor") || TextUtils.equals(user.getUserType(), "medical_worker")) {
                doctor = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pointEnabled = ConfigStore.isPointAllow(context, "learning");
        priceEnabled = ConfigStore.isRmbAllow(context, "learning");
    }

    /**
     * 申请学习按钮点击回调
     */
    public void setOnApplyClickListener(ApplyClickListener listener) {
        this.applyListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_learn) {
            // The tag set during binding is the row position as an Integer.
            int position = (int) v.getTag();
            if (applyListener != null) {
                applyListener.onApply(v, position);
            }
        }
    }

    public interface ApplyClickListener {
        void onApply(View source, int position);
    }
}
