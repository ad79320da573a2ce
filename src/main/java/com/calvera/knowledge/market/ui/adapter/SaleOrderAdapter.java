/*
 * Binds each lesson sale order to a list row showing the lesson image, title, intro, prices,
 * resource count, permission expiry date and a pay button. The constructor reads from ConfigStore,
 * once, whether cash and point prices are shown for "knowledge". getView writes the texts for each
 * order and then sets the visibility of the price, point price and divider views from those two
 * flags. Each pay button gets a ToPayClickListener bound to its row position. That listener
 * re-queries the lesson from the server and only then passes the order to the
 * OnSaleOrderClickListener given at construction.
 */
package com.calvera.knowledge.market.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonBaseInfo;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonPermission;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonSaleInfo;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLessonStatus;
import com.calvera.baselibrary.model.knowledge.entity.trade.KBLessonSaleOrder;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;

import java.text.SimpleDateFormat;

/**
 * 课程订单适配器
 */
public final class SaleOrderAdapter extends BaseListAdapter<KBLessonSaleOrder> {

    /**
     * Context for the toasts shown from the pay button's network callbacks.
     */
    Activity activity;
    /**
     * Fixed at construction and applied at the end of getView, after the texts are written, so the
     * divider shows only when both are true.
     */
    private boolean showPrice = false, showPointPrice = false;

    OnSaleOrderClickListener listener;

    public SaleOrderAdapter(Activity context, OnSaleOrderClickListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;

        this.showPointPrice = ConfigStore.isPointAllow(context, "knowledge");
        this.showPrice = ConfigStore.isRmbAllow(context, "knowledge");
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so any text or visibility that a previous order set stays unless
            // the code below overwrites it.
            convertView = inflater.inflate(R.layout.item_lesson_saleorder_list, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        ImageView ivItemImage = (ImageView) holder.findView(R.id.ivItemImage);
        TextView tvItemTitle = (TextView) holder.findView(R.id.tvItemTitle);
        TextView tvItemIntro = (TextView) holder.findView(R.id.tvItemIntro);
        TextView tvItemPrice = (TextView) holder.findView(R.id.tvItemPrice);
        TextView tvItemPriceDivider = (TextView) holder.findView(R.id.tvItemPriceDivider);
        TextView tvItemPointPrice = (TextView) holder.findView(R.id.tvItemPricePoint);
        TextView tvItemCount = (TextView) holder.findView(R.id.tvItemCount);
        TextView tvItmeCreatTime = (TextView) holder.findView(R.id.tvItmeCreatTime);
        TextView toPay = (TextView) holder.findView(R.id.toPay);
        LinearLayout tvItemCreatTime = (LinearLayout) holder.findView(R.id.llItmeCreatTime);
        // A fresh listener is attached on every bind, so a recycled row's button always acts on
        // the position it currently shows.
        toPay.setOnClickListener(new ToPayClickListener(position));

        KBLesson lesson = null;
        // A null anywhere in the order-to-lesson chain is caught here and leaves lesson null. In
        // that case the whole block below is skipped and only the price visibility rules run.
        try {
            lesson = getItem(position).getBaseInfo().getLesson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (lesson != null) {
            //image
            Image image = lesson.getTitleImage();
            String imageUrl = null;
            // A missing image, spec map or "default" entry leaves imageUrl null, so the
            // placeholder drawable is shown instead.
            try {
                imageUrl = image.getSpecImageMap().get("default");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(imageUrl)) {
                ivItemImage.setImageResource(R.drawable.test1);
            } else {
                ImageLoaderManager.getInstance().displayImage(imageUrl, ivItemImage);
            }

            //title introduction
            KBLessonBaseInfo baseInfo = lesson.getBaseInfo();
            if (baseInfo != null) {
                tvItemTitle.setText(baseInfo.getTitle());
                tvItemIntro.setText(baseInfo.getIntro());
            }

            //price
            KBLessonSaleInfo saleInfo = lesson.getSaleInfo();
            // The price texts are cleared first so a recycled row does not keep the previous
            // order's prices when this lesson has no sale info or no point price.
            tvItemPrice.setText("");
            tvItemPointPrice.setText("");
            tvItemPriceDivider.setText("");
            if (saleInfo != null) {
                if (saleInfo.getPointPrice() != null) {
                    // The divider text is written only when a point price exists; its visibility
                    // is decided later by the flags. For example, a price of 9.9 and a point price
                    // of 100 give "￥9.9", "/" and "100积分".
                    tvItemPriceDivider.setText("/");
                    tvItemPointPrice.setText(saleInfo.getPointPrice() + "积分");
                }
                tvItemPrice.setText("￥" + saleInfo.getPrice());
            }

            //resource num
            KBLessonStatus lessonStatus = lesson.getStatus();
            if (lessonStatus != null) {
                // A missing count shows as "共0节".
                String resourceNum = "共" + (lessonStatus.getResoureNum() != null ? lessonStatus.getResoureNum() : "0") + "节";
                tvItemCount.setText(resourceNum);
            }
            //权限时间
            KBLessonPermission permission = lesson.getPermission();
            if (permission != null) {
                // A valid permission shows the expiry date (empty when there is none) and hides
                // the pay button. An invalid one shows the date row and offers "重新付款". No
                // permission at all hides the date row and offers "付款".
                if (permission.getValid()) {
                    tvItemCreatTime.setVisibility(View.VISIBLE);
                    String tvItmeCreatTimeStr = permission.getInvalidDate() != null ? new SimpleDateFormat("yyyy-MM-dd").format(permission.getInvalidDate()) : "";
                    tvItmeCreatTime.setText(tvItmeCreatTimeStr);
                    toPay.setVisibility(View.GONE);
                } else {
                    tvItemCreatTime.setVisibility(View.VISIBLE);
                    toPay.setVisibility(View.VISIBLE);
                    toPay.setText("重新付款");
                }
            } else {
                tvItemCreatTime.setVisibility(View.GONE);
                toPay.setVisibility(View.VISIBLE);
                toPay.setText("付款");
            }
        }

        //积分显示时
        if (this.showPointPrice) {
            tvItemPointPrice.setVisibility(View.VISIBLE);
        } else {
            tvItemPointPrice.setVisibility(View.GONE);
        }
        //金额显示时
        if (this.showPrice) {
            tvItemPrice.setVisibility(View.VISIBLE);
        } else {
            tvItemPrice.setVisibility(View.GONE);
        }
        //金额,积分同时显示时, 斜杠才显示
        if (this.showPrice && this.showPointPrice) {
            tvItemPriceDivider.setVisibility(View.VISIBLE);
        } else {
            tvItemPriceDivider.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Confirms that the order's lesson still exists on the server before handing the click to the
     * outer listener.
     */
    private final class ToPayClickListener implements View.OnClickListener {
        private int position;

        private ToPayClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            // Reads the item at click time using the position captured at bind.
            final KBLessonSaleOrder item = items.get(position);
            //检测课程是否存在
            KBLesson checkLesson = item.getBaseInfo().getLesson();
            if (checkLesson == null) {
                ToastUtils.showToast(activity, "该课程已不存在!");
            } else {
                // Queries a single lesson by id. The outer listener is called only when the server
                // returns a lesson object; an empty result and a failed request both show the same
                // "no longer exists" toast.
                KBLessonQO lessonQO = new KBLessonQO();
                lessonQO.setId(checkLesson.getId());
                lessonQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                PostEngine.requestObject(KnowledgeUrls.lessonQueryPath, lessonQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        KBLesson ppKBLesson = jsonResultO.getObject(KBLesson.class);
                        if (ppKBLesson != null) {
                            listener.onSaleOrderClick(position, item);
                        } else {
                            ToastUtils.showToast(activity, "该课程已不存在!");
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        ToastUtils.showToast(activity, "该课程已不存在!");
                    }
                });
            }
        }
    }

    /**
     * Receives the row position and the order once its lesson has been confirmed on the server.
     */
    public interface OnSaleOrderClickListener {
        void onSaleOrderClick(int position, KBLessonSaleOrder order);
    }
}
