/*
 * Binds lesson entries to RecyclerView rows built from the course item layout, showing cover,
 * title, counts, price and a buy-or-study area. Flags for pricing in points and in money are read
 * once from the knowledge config at construction. onCreateViewHolder inflates a row through
 * IViewHolder. onBindViewHolder fills that row from the item at the position and tags the buy view
 * with the position. onClick then passes that position to the OnRvBuyClickListener when one is
 * set. Free lessons end binding before any permission state is read.
 */
package com.calvera.knowledge.market.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonPermission;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonSaleInfo;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonStatus;
import com.calvera.baselibrary.view.RotateTextView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.knowledge.R;

import java.text.SimpleDateFormat;

/**
 * RecyclerView.Adapter课程列表使用
 */
public class LessonRvAdapter extends IAdapter implements View.OnClickListener {
    private OnRvBuyClickListener listener;
    private boolean pointsEnabled = false;
    private boolean priceEnabled = false;
    /**
     * Kept for inflating rows and tinting the flag drawable.
     */
    private Context context;

    public LessonRvAdapter(Context context, OnRvBuyClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Flags are read once here; a later config change needs a new adapter.
        pointsEnabled = ConfigStore.isPointAllow(context, "knowledge");
        priceEnabled = ConfigStore.isRmbAllow(context, "knowledge");
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same course item layout, so viewType has no effect.
        return IViewHolder.inflate2(context, parent, R.layout.item_course_list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder having built an IViewHolder; views are then looked
        // up by id on every bind.
        IViewHolder iViewHolder = (IViewHolder) holder;
        ImageView ivItemImage = iViewHolder.findView(R.id.ivItemImage);
        TextView tvItemTitle = iViewHolder.findView(R.id.tvItemTitle);
        TextView tvItemCount = iViewHolder.findView(R.id.tvItemCount);
        TextView tvYuan = iViewHolder.findView(R.id.tv_yuan);
        TextView tvItemCost = iViewHolder.findView(R.id.tvItemCost);
        TextView tvItemCostPoint = iViewHolder.findView(R.id.tvItemCostPoint);
        TextView tvBuyNum = iViewHolder.findView(R.id.tvBuyNum);
        ImageView ivItemImageFlag = iViewHolder.findView(R.id.ivItemImageFlage);
        // Tinted with the primary color each time a holder is bound.
        ivItemImageFlag.setImageDrawable(getTintedDrawable(context,R.drawable.bg_triangle_primary, R.color.colorPrimary));
        final LinearLayout llToBuy = iViewHolder.findView(R.id.llToBuy);
        TextView tvToStudy = iViewHolder.findView(R.id.toBuy);
        FrameLayout llToStudy = iViewHolder.findView(R.id.llToStudy);
        LinearLayout llItemEndTime = iViewHolder.findView(R.id.llItmeEndTime);
        TextView tvItemEndTime = iViewHolder.findView(R.id.tvItmeEndTime);
        RelativeLayout rll = iViewHolder.findView(R.id.rllayout);
        RotateTextView lessonStatus = iViewHolder.findView(R.id.lessonStatus);

        // getItem returns an untyped object, so the list must hold only KBLesson items; any other
        // type throws ClassCastException here.
        KBLesson bean = (KBLesson) getItem(position);

        String smallImageUrl = null;
        // A null title image or spec map throws, the exception is swallowed, and the URL stays
        // null, so the placeholder drawable is used.
        try {
            smallImageUrl = bean.getTitleImage().getSpecImageMap().get("default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(smallImageUrl)) {
            ivItemImage.setImageResource(R.drawable.test1);
        } else {
            ImageLoaderManager.getInstance().displayImage(smallImageUrl, ivItemImage);
        }
        // This fallback is kept only when reading the base info throws.
        String title = "暂无";
        try {
            title = bean.getBaseInfo().getTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvItemTitle.setText(title);
        int buyNum = 0;
        int resourceNum = 0;
        try {
            KBLessonStatus status = bean.getStatus();
            // A missing status or count leaves 0 rather than leaving the row blank.
            if (status != null && status.getBuyNum() != null) {
                buyNum = status.getBuyNum();
            }
            if (status != null && status.getResoureNum() != null) {
                resourceNum = status.getResoureNum();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvBuyNum.setText(String.valueOf(buyNum));
        tvItemCount.setText(String.valueOf(resourceNum));

        // RecyclerView reuses holders across positions, so the tag is rewritten on every bind for
        // onClick to read.
        tvToStudy.setTag(position);
        tvToStudy.setOnClickListener(this);

        // Missing sale info or prices stay 0, which later counts as not priced.
        double tempPointPrice = 0;
        double tempPrice = 0;
        try {
            KBLessonSaleInfo saleInfoBean = bean.getSaleInfo();
            if (saleInfoBean != null && saleInfoBean.getPointPrice() != null) {
                tempPointPrice = saleInfoBean.getPointPrice();
            }
            if (saleInfoBean != null && saleInfoBean.getPrice() != null) {
                tempPrice = saleInfoBean.getPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Visibility needs both the config flag and a positive price. With points off, a lesson
        // priced only in points shows no points text.
        if (pointsEnabled && tempPointPrice > 0) {
            tvItemCostPoint.setVisibility(View.VISIBLE);
        } else {
            tvItemCostPoint.setVisibility(View.GONE);
        }
        if (priceEnabled && tempPrice > 0) {
            tvYuan.setVisibility(View.VISIBLE);
            tvItemCost.setVisibility(View.VISIBLE);
        } else {
            tvYuan.setVisibility(View.GONE);
            tvItemCost.setVisibility(View.GONE);
        }

        String separator = "";			//分割符，用于在积分和价格同时存在时，中间的"/"
        // The slash is appended to the money text only when both currencies are enabled and both
        // prices are positive, so 9.9 becomes 9.9/.
        if (pointsEnabled && priceEnabled && tempPrice > 0 && tempPointPrice > 0) {
            separator = "/";
        }
        // Example: 50 points, a price of 0 and the points flag off is not free. Both price views
        // stay hidden and the permission below decides between buy and study.
        if (tempPointPrice > 0 || tempPrice > 0) {
            tvItemCostPoint.setText(tempPointPrice + "积分");
            tvItemCost.setText(tempPrice + separator);
        } else {
            // The free label shows even when money pricing is off.
            tvItemCost.setText("免费");
            tvItemCost.setVisibility(View.VISIBLE);
            tvItemCostPoint.setText("");
            llToBuy.setVisibility(View.GONE);
            tvYuan.setVisibility(View.GONE);
            rll.setVisibility(View.GONE);
            llToStudy.setVisibility(View.VISIBLE);
            llItemEndTime.setVisibility(View.GONE);
            // This early return skips permission handling, so a free lesson always shows the study
            // area with no end date or badge.
            return;
        }

        // A null permission is treated as not bought.
        KBLessonPermission permission = bean.getPermission();
        if (permission != null) {
            // A valid permission shows the expiry date as yyyy-MM-dd, or empty text without a
            // date, along with the bought badge and the study area in place of the buy area.
            if (permission.getValid()) {
                llItemEndTime.setVisibility(View.VISIBLE);
                rll.setVisibility(View.VISIBLE);
                String endDate = "";
                if (permission.getInvalidDate() != null)
                    endDate = new SimpleDateFormat("yyyy-MM-dd").format(permission.getInvalidDate());
                tvItemEndTime.setText(endDate);
                lessonStatus.setText("已购买");
                llToBuy.setVisibility(View.GONE);
                llToStudy.setVisibility(View.VISIBLE);
            } else {
                // An invalid permission sets the expired badge text, hides the end date and offers
                // the buy area.
                llItemEndTime.setVisibility(View.GONE);
                rll.setVisibility(View.GONE);
                llToBuy.setVisibility(View.VISIBLE);
                llToStudy.setVisibility(View.GONE);
                lessonStatus.setText("已过期");
                llToBuy.setVisibility(View.VISIBLE);
                llToStudy.setVisibility(View.GONE);
            }
        } else {
            llItemEndTime.setVisibility(View.GONE);
            rll.setVisibility(View.GONE);
            llToBuy.setVisibility(View.VISIBLE);
            llToStudy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toBuy:
                // Taps are dropped when no listener was given.
                if (listener != null) {
                    int position = (Integer) v.getTag();
                    listener.onBuyClick(position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the position stored in the tapped buy view's tag.
     */
    public interface OnRvBuyClickListener {
        void onBuyClick(int position);
    }
}
