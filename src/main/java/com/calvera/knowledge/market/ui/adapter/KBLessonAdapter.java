/*
 * Binds each KBLesson to a course list row that shows its cover, title, buy and resource counts,
 * point and RMB prices, and purchase state. Two flags read from ConfigStore in the constructor
 * decide whether each kind of price may show. Every lesson field is read inside try/catch with a
 * default, so a lesson with missing parts still binds. The buy button stores its adapter position
 * as a view tag, and onClick hands that position to the BuyClickListener supplied at construction.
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

public class KBLessonAdapter extends IAdapter implements View.OnClickListener {

    private Context context;
    /**
     * Whether point prices may be shown; read once from the "knowledge" config in the constructor.
     */
    private boolean pointsEnabled = false;
    private boolean priceEnabled = false;
    private BuyClickListener buyListener;

    public KBLessonAdapter(Context context, BuyClickListener buyClickListener) {
        super();
        this.buyListener = buyClickListener;
        this.context = context;
        // Read only here, so a later config change takes effect only when a new adapter is
        // created.
        this.pointsEnabled = ConfigStore.isPointAllow(context, "knowledge");
        this.priceEnabled = ConfigStore.isRmbAllow(context, "knowledge");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return IViewHolder.inflate2(context, viewGroup, R.layout.item_course_list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IViewHolder iViewHolder = (IViewHolder) viewHolder;
        ImageView ivItemImage = (ImageView) iViewHolder.findView(R.id.ivItemImage);
        TextView tvItemTitle = (TextView) iViewHolder.findView(R.id.tvItemTitle);
        TextView tvItmeResourceCount = (TextView) iViewHolder.findView(R.id.tvItemCount);
        TextView tvItmeCostRMB = (TextView) iViewHolder.findView(R.id.tv_yuan);
        TextView tvItmeCost = (TextView) iViewHolder.findView(R.id.tvItemCost);
        TextView tvItmeCostPoint = (TextView) iViewHolder.findView(R.id.tvItemCostPoint);
        TextView tvBuyNum = (TextView) iViewHolder.findView(R.id.tvBuyNum);

        ImageView ivItemImageFlage = (ImageView) iViewHolder.findView(R.id.ivItemImageFlage);
        // Tints the corner triangle with the primary color again on every bind.
        ivItemImageFlage.setImageDrawable(getTintedDrawable(
                context,
                R.drawable.bg_triangle_primary,
                R.color.colorPrimary
        ));


        LinearLayout toBuy = (LinearLayout) iViewHolder.findView(R.id.llToBuy);
        TextView dobuy = (TextView) iViewHolder.findView(R.id.toBuy);
        FrameLayout toStudy = (FrameLayout) iViewHolder.findView(R.id.llToStudy);
        LinearLayout itmeEndTimeLliner = (LinearLayout) iViewHolder.findView(R.id.llItmeEndTime);
        TextView tvItmeEndTime = (TextView) iViewHolder.findView(R.id.tvItmeEndTime);
        RelativeLayout rlLayout = (RelativeLayout) iViewHolder.findView(R.id.rllayout);


        RotateTextView lessonStatus = (RotateTextView) iViewHolder.findView(R.id.lessonStatus);

        final KBLesson lesson = (KBLesson) getItem(position);

        String bgUrl = null;
        // Any null along the getter chain lands in the catch and leaves bgUrl null, which falls
        // back to the test1 drawable.
        try {
            bgUrl = lesson.getTitleImage().getSpecImageMap().get("default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(bgUrl)) {
            ivItemImage.setImageResource(R.drawable.test1);
        } else {
            ImageLoaderManager.getInstance().displayImage(bgUrl, ivItemImage);
        }
        // Kept only when the getter chain throws.
        String title = "暂无";
        try {
            title = lesson.getBaseInfo().getTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvItemTitle.setText(title);

        // Both counts stay 0 when the status or a count is null.
        int buyNum = 0;
        int resourceNum = 0;
        try {
            KBLessonStatus status = lesson.getStatus();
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
        tvItmeResourceCount.setText(String.valueOf(resourceNum));

        // The position is boxed into the tag here and unboxed in onClick.
        dobuy.setTag(position);
        dobuy.setOnClickListener(this);


        double pointPrice = 0;
        double price = 0;
        try {
            KBLessonSaleInfo saleInfo = lesson.getSaleInfo();
            if (saleInfo != null && saleInfo.getPointPrice() != null) {
                pointPrice = saleInfo.getPointPrice();
            }
            if (saleInfo != null && saleInfo.getPrice() != null) {
                price = saleInfo.getPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The point label appears only when points are enabled and the point price is positive.
        if (pointsEnabled && pointPrice > 0) {
            tvItmeCostPoint.setVisibility(View.VISIBLE);
        } else {
            tvItmeCostPoint.setVisibility(View.GONE);
        }


        if (priceEnabled && price > 0) {
            tvItmeCostRMB.setVisibility(View.VISIBLE);
            tvItmeCost.setVisibility(View.VISIBLE);
        } else {
            tvItmeCostRMB.setVisibility(View.GONE);
            tvItmeCost.setVisibility(View.GONE);

        }

        String center = "";
        // The slash is added only when both prices will show. For example, price 9.9 and
        // pointPrice 100 with both flags on give "9.9/" and "100.0积分", because String.valueOf
        // prints doubles with a decimal part.
        if (pointsEnabled && priceEnabled && price > 0 && pointPrice > 0){
            center = "/";
        }
        // A lesson counts as paid when either price is positive, even if the flags hide both
        // labels. Otherwise the free branch shows "免费" and the study entry.
        if (pointPrice > 0 || price > 0) {
            tvItmeCostPoint.setText(String.valueOf(pointPrice) + "积分");
            tvItmeCost.setText(String.valueOf(price) + center);
            // A null permission means not bought. A valid one means bought, with its expiry shown.
            // An invalid one means expired, with buying offered again.
            KBLessonPermission permission = lesson.getPermission();
            if (permission != null) {
                if (permission.getValid()) {//已购
                    itmeEndTimeLliner.setVisibility(View.VISIBLE);
                    rlLayout.setVisibility(View.VISIBLE);
                    String time = "";
                    if (permission.getInvalidDate() != null) {
                        // Shows the expiry as year-month-day, or leaves it empty when there is no
                        // invalid date.
                        time = new SimpleDateFormat("yyyy-MM-dd").format(permission.getInvalidDate());
                    }
                    tvItmeEndTime.setText(time);
                    lessonStatus.setText("已购买");
                    toBuy.setVisibility(View.GONE);
                    toStudy.setVisibility(View.VISIBLE);
                } else {//已过期
                    itmeEndTimeLliner.setVisibility(View.GONE);
                    rlLayout.setVisibility(View.GONE);
                    toBuy.setVisibility(View.VISIBLE);
                    toStudy.setVisibility(View.GONE);
                    lessonStatus.setText("已过期");
                    toBuy.setVisibility(View.VISIBLE);
                    toStudy.setVisibility(View.GONE);
                }
            } else {//未购
                itmeEndTimeLliner.setVisibility(View.GONE);
                rlLayout.setVisibility(View.GONE);
                toBuy.setVisibility(View.VISIBLE);
                toStudy.setVisibility(View.GONE);
            }
        } else {
            tvItmeCost.setText("免费");
            tvItmeCost.setVisibility(View.VISIBLE);
            tvItmeCostPoint.setText("");
            toBuy.setVisibility(View.GONE);
            tvItmeCostRMB.setVisibility(View.GONE);
            rlLayout.setVisibility(View.GONE);
            toStudy.setVisibility(View.VISIBLE);
            itmeEndTimeLliner.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the buy button uses this listener; the id check guards against other views calling
        // it.
        if (v.getId() == R.id.toBuy) {
            int position = (int) v.getTag();
            buyListener.onBuyClick(position);
        }
    }


    /**
     * Receives the adapter position of the tapped row, so the caller can look up the lesson at
     * that position.
     */
    public interface BuyClickListener {
        void onBuyClick(int position);
    }
}
