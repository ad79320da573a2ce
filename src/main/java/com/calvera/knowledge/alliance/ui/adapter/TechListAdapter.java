/*
 * Binds knowledge lessons into RecyclerView rows that show a title, a cover image and a cost in
 * points and/or money. The constructor reads from ConfigStore whether point and money prices are
 * allowed for "knowledge". onBindViewHolder combines those flags with each lesson's sale info to
 * decide which cost views appear and what they say. onCreateViewHolder inflates item_tech through
 * IViewHolder, and onBindViewHolder then looks up its child views by id.
 */
package com.calvera.knowledge.alliance.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonSaleInfo;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.knowledge.R;

public class TechListAdapter extends IAdapter {

    /**
     * Whether money and point prices may be shown; both are set once in the constructor and read
     * on every bind.
     */
    private boolean showPrice = false;
    private boolean showPoints = false;

    public TechListAdapter(Context context) {
        this.context = context;
        showPoints = ConfigStore.isPointAllow(context, "knowledge");
        showPrice = ConfigStore.isRmbAllow(context, "knowledge");
    }

    /**
     * Set by the constructor and used to inflate rows.
     */
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IViewHolder holder = (IViewHolder) viewHolder;
        ImageView titleImage = (ImageView) holder.findView(R.id.img_item_tech);
        TextView title = (TextView) holder.findView(R.id.tv_tech_title);
        TextView cost = (TextView) holder.findView(R.id.tvItemCost);
        TextView costPoint = (TextView) holder.findView(R.id.tvItemCostPoint);
        TextView yuanText = (TextView) holder.findView(R.id.tv_yuan);

        KBLesson item = (KBLesson) getItem(position);

        //title
        String currentTitle;
        // Any exception while reading the title, for example from a missing base info, falls back
        // to "暂无" instead of failing the bind.
        try {
            currentTitle = item.getBaseInfo().getTitle();
        } catch (Exception e) {
            currentTitle = "暂无";
            e.printStackTrace();
        }
        title.setText(currentTitle);

        // Costs stay zero when the sale info or a price is absent, and zero counts as free below.
        double currentPointCost = 0;
        double currentRmbCost = 0;
        try {
            KBLessonSaleInfo saleInfo = item.getSaleInfo();
            if (saleInfo != null && saleInfo.getPointPrice() != null) {
                currentPointCost = saleInfo.getPointPrice();
            }
            if (saleInfo != null && saleInfo.getPrice() != null) {
                currentRmbCost = saleInfo.getPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ui
        if (showPoints && currentPointCost > 0) {
            costPoint.setVisibility(View.VISIBLE);
        } else {
            costPoint.setVisibility(View.GONE);
        }

        String split = "";
        if (showPrice && currentRmbCost > 0) {
            yuanText.setVisibility(View.VISIBLE);
            cost.setVisibility(View.VISIBLE);
        } else {
            yuanText.setVisibility(View.GONE);
            cost.setVisibility(View.GONE);
        }

        // The slash goes after the money amount only when both prices are allowed and positive, so
        // a price of 10 with 50 points gives cost text "10.0/".
        if (showPoints && showPrice && currentRmbCost > 0 && currentPointCost > 0) {
            split = "/";
        }
        // With no positive cost in either currency the row is free: the money view is reused to
        // show "免费" and forced visible even when money prices are off. If one price is positive
        // but its currency is not allowed, this branch is skipped and its view stays hidden. For
        // example, with money off, 0 points and a price of 10, neither cost view shows.
        if (!(currentPointCost > 0) && !(currentRmbCost > 0)) {
            cost.setText("免费");
            cost.setVisibility(View.VISIBLE);
            costPoint.setText("");
            yuanText.setVisibility(View.GONE);
        } else {
            // Doubles print with a decimal point, so 50 points reads "50.0积分". The text is set
            // even when the view is hidden.
            costPoint.setText(currentPointCost + "积分");
            cost.setText(currentRmbCost + split);
            item.getPermission();
        }

        //title image
        String specImageUrl;
        // The cover URL is the "default" entry of the title image's spec map; any exception along
        // that chain yields null.
        try {
            specImageUrl = item.getTitleImage().getSpecImageMap().get("default");
        } catch (Exception e) {
            e.printStackTrace();
            specImageUrl = null;
        }
        // A missing or empty URL shows the bundled placeholder drawable.
        if (TextUtils.isEmpty(specImageUrl)) {
            // 设置默认图片
            titleImage.setImageResource(R.drawable.test1);
        } else {
            ImageLoaderManager.getInstance().displayImage(specImageUrl, titleImage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the context given to the constructor.
        return IViewHolder.inflate2(context, parent, R.layout.item_tech);
    }

}
