package com.calvera.periodical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.periodical.R;
import com.calvera.periodical.model.entity.Periodical;

import java.text.SimpleDateFormat;

/**
 * @Description 期刊列表信息适配器
 */
public class PeriodicalRecyclerAdapter extends IAdapter {
    /**
     * 上下文
     */
    private Context context;

    /**
     * These three fields always hold the views of the most recently bound holder only.
     */
    private ImageView imageView;

    private TextView titleView;

    private TextView timeView;

    public PeriodicalRecyclerAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return IViewHolder.inflate2(context, parent, R.layout.item_periodical);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = ((IViewHolder) holder);

        imageView = viewHolder.findView(R.id.iv_periodical);
        titleView = viewHolder.findView(R.id.tv_title_periodical);
        timeView = viewHolder.findView(R.id.tv_update_time);

        // A null item returns before any view is set, so a recycled holder keeps its earlier
        // content.
        Periodical periodical = (Periodical) getItem(position);
        if (periodical == null) {
            return;
        }

        titleView.setText(emptyToDefault(periodical.getTitle()));
        // A null create date makes format throw; the catch then shows the "暂无" text in
        // timeView.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            timeView.setText(emptyToDefault(formatter.format(periodical.getCreateDate())));
        } catch (Exception e) {
            e.printStackTrace();
            timeView.setText(emptyToDefault(null));
        }


        // The initial empty string is overwritten on every path below.
        String url = "";
        try {
            url = periodical.getImage().getSpecImageMap().get("default");
            if (TextUtils.isEmpty(url)) {
                url = "drawable://" + R.drawable.photo_account_head_default;
            }
        } catch (Exception e) {
            // Any exception in the chain falls back to the same drawable, so the loader never
            // receives a null or empty URL from this method.
            url = "drawable://" + R.drawable.photo_account_head_default;
        }
        // 使用ImageLoaderManager加载图片
        ImageLoaderManager.getInstance();
        ImageLoaderManager.displayImage(url, imageView);
    }

    /**
     * Null and "" map to "暂无"; other strings are returned unchanged.
     */
    private static String emptyToDefault(String string) {
        if (TextUtils.isEmpty(string)) {
            return "暂无";
        }
        return string;
    }
}
