/*
 * Binds course rows in a ListView: each row shows a course's title, credit, validity span,
 * sponsor, cover image and a price made of yuan and points, then a state ribbon and an action
 * button driven by the user's learning status. The constructor reads the user type and the points
 * and yuan switches once, and getView uses those flags on every bind. Taps on the action button in
 * every row go to this adapter's onClick, which reads the row position from the button's tag and
 * passes it to the listener set through setOnApplyClickListener.
 */
package com.calvera.learning.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.view.RotateTextView;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.model.entity.LearningBaseInfo;
import com.calvera.learning.model.entity.LearningStatus;

import java.text.SimpleDateFormat;

/**
 * 课程Adapter（ListView）
 */

public final class LearningListAdapter extends BaseListAdapter<Learning> implements View.OnClickListener {

    /**
     * Receives action-button taps; while it is null, taps are ignored.
     */
    private ApplyClickListener applyListener;
    /**
     * Formats both ends of the validity span as year.month.day, joined by "-".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Tinted ribbon background, created on the first bind and then shared by every row.
     */
    private Drawable triangleDrawable;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row view when given one; otherwise inflates a fresh one without
        // attaching it to the parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_learning, null);
        }

        ViewHolder holder = ViewHolder.from(convertView);

        // With a null base info the text and price views are cleared so a recycled row does not
        // keep the previous item's content.
        LearningBaseInfo baseInfo = getItem(position).getBaseInfo();

        TextView title = holder.findView(R.id.tv_learning_title);
        TextView scoreType = holder.findView(R.id.tv_score_type);
        TextView score = holder.findView(R.id.tv_score);
        TextView validTime = holder.findView(R.id.tv_valid_time);
        TextView sponsor = holder.findView(R.id.tv_sponsor);
        TextView price = holder.findView(R.id.tv_learning_price);
        TextView priceDivider = holder.findView(R.id.tv_learning_priceDivider);
        TextView pricePoint = holder.findView(R.id.tv_learning_pricePoint);
        if (baseInfo != null) {
            title.setText(baseInfo.getTitle());
            scoreType.setText(baseInfo.getScoreType());
            score.setText(baseInfo.getScore() + "学分");
            sponsor.setText(baseInfo.getSponsor());
            validTime.setText(dateFormat.format(baseInfo.getBeginDate()) + "-" + dateFormat.format(baseInfo.getEndDate()));
            // The image view is cleared before loading, so if the image map is null or the load
            // throws, the row shows no image instead of the previous item's.
            try {
                ImageView img = holder.findView(R.id.img_learning);
                img.setImageDrawable(null);
                ImageLoaderManager.getInstance();
                ImageLoaderManager.displayImage(baseInfo.getTitleSpecImageMap().get("default"), img);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Divider and points text are blanked first and only refilled in the paid branch
            // below.
            priceDivider.setText("");
            pricePoint.setText("");
            //判断是否收费
            double tuitionPoints = 0.0;
            double tuitionFee = 0.0;
            // A missing fee or points value counts as 0, which the checks below treat as not
            // charged in that currency.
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
            // When neither amount is positive, the price view is forced visible with "免费" whatever
            // the switches say; the selected state marks free rows and the unselected state marks
            // paid ones.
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
        } else {
            title.setText("");
            scoreType.setText("");
            score.setText("");
            sponsor.setText("");
            validTime.setText("");
            price.setText("");
            priceDivider.setText("");
            pricePoint.setText("");
        }
        Learning learning = getItem(position);
        LearningStatus learningStatus = learning.getStatus();
        RotateTextView state = holder.findView(R.id.tv_learn_state);
        TextView learn = holder.findView(R.id.tv_learn);
        if (triangleDrawable == null) {
            triangleDrawable = getTintedDrawable(R.drawable.bg_triangle_primary, R.color.colorPrimary);
        }
        state.setBackgroundDrawable(triangleDrawable);
        // The position rides on the button as its tag; onClick casts it back to int, so nothing
        // else may set a tag on this view.
        learn.setTag(position);
        learn.setOnClickListener(this);
        // Starts from the not-applied look (button hidden with text 申请学习, ribbon shown); the
        // switch below changes only what each status needs.
        if (learningStatus != null) {
            learn.setVisibility(View.GONE);
            state.setVisibility(View.VISIBLE);
            learn.setText("申请学习");
            String status = learning.getLearningStatus();
            if (status == null) {
                state.setVisibility(View.GONE);
            } else {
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
            // An expired course overrides any ribbon text from the switch with 已过期 and forces the
            // ribbon visible.
            if (learning.getStatus().getFinish()) {
                state.setText("已过期");
                state.setVisibility(View.VISIBLE);
            }
            // The button text tells the cases apart: 申请学习 (wait, not_apply, null or unknown
            // status) gets the filled style and is hidden once expired; 学习结果 (success, learning)
            // stays visible with the outlined style. E.g. success plus expired shows ribbon 已过期
            // and button 学习结果.
            if (TextUtils.equals(learn.getText(), "申请学习")) {
                if (learning.getStatus().getFinish()) {
                    learn.setVisibility(View.GONE);
                } else {
                    learn.setVisibility(View.VISIBLE);
                }
                learn.setTextColor(ContextCompat.getColor(context, R.color.text_global_light));
                learn.setBackgroundResource(R.drawable.bg_corner_4dp_primary_color_selector);
            } else {
                learn.setVisibility(View.VISIBLE);
                learn.setBackgroundResource(R.drawable.bg_corner_4dp_primary_line_selctor);
                learn.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
            // Users who are not doctors or medical workers see neither the ribbon nor the button,
            // whatever the status.
            if (!doctor) {
                learn.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
            }
        }
        return convertView;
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
            // The tag was set to the row position in getView, so this cast expects an Integer.
            int position = (int) v.getTag();
            if (applyListener != null) {
                applyListener.onApply(v, position);
            }
        }
    }

    public interface ApplyClickListener {
        void onApply(View source, int position);
    }

    /**
     * Switches read from ConfigStore for the learning module in the constructor; later changes in
     * the store do not reach an existing adapter.
     */
    private boolean pointEnabled = false;
    private boolean priceEnabled = false;

    /**
     * True only for user type doctor or medical_worker; it gates the ribbon and the button in
     * getView.
     */
    private boolean doctor;

    public LearningListAdapter(Context context) {
        super(context);
        User user = UserSession.getUser(context);
        this.doctor = false;
        // If the session has no user, getUserType throws, the exception is caught, and doctor
        // stays false.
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
}
