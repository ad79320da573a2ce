/*
 * Binds lesson entries to rows of a list view that reuses row views, filling the cover image,
 * title, purchase and resource counts, a price area and a buy-or-study area. The constructor reads
 * two flags from the knowledge config once: one for pricing in points and one for pricing in
 * money. getView uses these flags to decide which price views show. Each bind tags the buy view
 * with the row position and registers the adapter as its click listener, so onClick can turn a tap
 * back into a position for the OnLessonBuyListener. Free lessons end binding early, and priced
 * lessons then show state taken from their permission.
 */
package com.calvera.knowledge.market.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonPermission;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonSaleInfo;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonStatus;
import com.calvera.baselibrary.view.RotateTextView;
import com.calvera.knowledge.R;

import java.text.SimpleDateFormat;

public final class LessonAdapter extends BaseListAdapter<KBLesson> implements View.OnClickListener {
    /**
     * Receives the position of a tapped buy view; onClick calls it directly, so a listener must be
     * supplied before any buy view is tapped.
     */
    private OnLessonBuyListener listener;
    private boolean pointsEnabled = false;
    private boolean priceEnabled = false;

    public LessonAdapter(Activity activity, OnLessonBuyListener listener) {
        super(activity);
        this.listener = listener;
        // Both flags are read once and reused for every row, so a config change after construction
        // is only seen by a newly built adapter.
        pointsEnabled = ConfigStore.isPointAllow(activity, "knowledge");
        priceEnabled = ConfigStore.isRmbAllow(activity, "knowledge");
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given; a recycled row still carries the texts and
        // visibilities of its last lesson, which is why every branch below sets each toggled view
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course_list, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);

        ImageView ivItemImage = holder.findView(R.id.ivItemImage);
        TextView tvItemTitle = holder.findView(R.id.tvItemTitle);
        TextView tvItemCount = holder.findView(R.id.tvItemCount);
        TextView tvYuan = holder.findView(R.id.tv_yuan);
        TextView tvItemCost = holder.findView(R.id.tvItemCost);
        TextView tvItemCostPoint = holder.findView(R.id.tvItemCostPoint);
        TextView tvBuyNum = holder.findView(R.id.tvBuyNum);
        ImageView ivItemImageFlag = holder.findView(R.id.ivItemImageFlage);
        // The flag drawable is tinted with the primary color on every bind, whether the row is new
        // or recycled.
        ivItemImageFlag.setImageDrawable(getTintedDrawable(R.drawable.bg_triangle_primary, R.color.colorPrimary));
        final LinearLayout llToBuy = holder.findView(R.id.llToBuy);
        TextView tvToStudy = holder.findView(R.id.toBuy);
        FrameLayout llToStudy = holder.findView(R.id.llToStudy);
        LinearLayout llItemEndTime = holder.findView(R.id.llItmeEndTime);
        TextView tvItemEndTime = holder.findView(R.id.tvItmeEndTime);
        RelativeLayout rll = holder.findView(R.id.rllayout);
        RotateTextView lessonStatus = holder.findView(R.id.lessonStatus);

        KBLesson bean = getItem(position);

        String smallImageUrl = null;
        // A null link anywhere in this chain throws, and the exception is swallowed. The URL then
        // stays null and the bundled placeholder image is shown. The same pattern guards the title
        // and counts below.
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
        // This fallback is kept only when reading the title throws; a lesson whose getTitle
        // returns null shows an empty title instead.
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
            // A null status or a null boxed count leaves the count at 0, so the row always shows a
            // number.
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

        // onClick reads this tag back as the position; it is rewritten on every bind because a
        // recycled view still holds the tag of its previous row.
        tvToStudy.setTag(position);
        tvToStudy.setOnClickListener(this);

        // A missing sale info or price leaves 0, and a value of 0 is treated below as not priced
        // in that currency.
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

        // Each price view shows only when the config allows that currency and the lesson has a
        // positive price in it.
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
        // Example: with 100 points, a price of 9.9 and both flags on, the points text is 100.0
        // plus the points suffix and the money text is 9.9/. If either flag is off, the separator
        // stays empty.
        if (pointsEnabled && priceEnabled && tempPrice > 0 && tempPointPrice > 0) {
            separator = "/";
        }
        // A lesson counts as free only when neither price is above 0, whatever the flags say. For
        // example, 50 points with a price of 0 and the points flag off is not free: both price
        // views stay hidden and the permission still decides the action area.
        if (tempPointPrice > 0 || tempPrice > 0) {
            tvItemCostPoint.setText(tempPointPrice + "积分");
            tvItemCost.setText(tempPrice + separator);
        } else {
            // The free label is made visible even when money pricing is off.
            tvItemCost.setText("免费");
            tvItemCost.setVisibility(View.VISIBLE);
            tvItemCostPoint.setText("");
            llToBuy.setVisibility(View.GONE);
            tvYuan.setVisibility(View.GONE);
            rll.setVisibility(View.GONE);
            llToStudy.setVisibility(View.VISIBLE);
            llItemEndTime.setVisibility(View.GONE);
            // Returning here skips the permission checks, so a free lesson always shows the study
            // area and never the end date or the status badge.
            return convertView;
        }

        // No permission object is treated as not bought: the buy area shows, and the end date and
        // badge are hidden.
        KBLessonPermission permission = bean.getPermission();
        if (permission != null) {
            // A valid permission shows the bought badge, the study area in place of the buy area,
            // and the expiry date as yyyy-MM-dd, or empty text when no date is set.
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
                // the buy area again.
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

        return convertView;
    }

    @Override
    public final void onClick(View v) {
        // Only the view with id toBuy is handled; its Integer tag, set in getView, gives the
        // position.
        switch (v.getId()) {
            case R.id.toBuy:
                int position = (Integer) v.getTag();
                listener.onBuyClick(position);
                break;
            default:
                break;
        }
    }

    /**
     * Callback for taps on a row's buy view, given the position that was bound to that row.
     */
    public interface OnLessonBuyListener {
        void onBuyClick(int position);
    }

}
