/*
 * Shows a fixed list of four linked entries, each drawn as an icon, and opens the tapped entry's
 * URL in WebActivity. The screen title comes from JSON passed in the intent, with a fixed
 * fallback. initView creates the adapter lazily through loadAdapter and stores it in a field. The
 * click handler looks items up in that same field, and the list is then filled with items made by
 * createItem.
 */
package com.calvera.hygienism.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.hygienism.HygienismUrls;
import com.calvera.hygienism.R;
import com.calvera.hygienism.entry.HygienismItem;

import java.util.ArrayList;
import java.util.List;

public class HygienismMainActivity extends BaseActivity {
    private IRecyclerView recyclerView;
    IAdapter<HygienismItem> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hygienism_main);

        String title;
        try {
            // Any failure here, such as a missing extra, unparsable JSON or a null result, is
            // caught and replaced by the fixed default title.
            MainEntry entry = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class);
            title = entry.getName();
        } catch (Exception e) {
            e.printStackTrace();
            title = "书香卫生";
        }

        setTitle(title);
        showBackIcon();
        initView();
    }

    private void initView() {
        recyclerView = (IRecyclerView) findViewById(R.id.irv_hygienism_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置上拉、下拉刷新
        recyclerView.setEnableLoadMore(false);
        recyclerView.setEnableRefresh(false);

        //设置适配器
        recyclerView.setAdapter(loadAdapter());

        //设置item点击事件
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                String url = null;
                String title = "";
                try {
                    // Reads from the adapter field rather than from the callback's parameter. An
                    // out-of-range position throws, is caught, and leaves url null, so nothing is
                    // opened.
                    url = HygienismMainActivity.this.adapter.getItem(position).url;
                    title = HygienismMainActivity.this.adapter.getItem(position).title;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (url != null) {
                    Intent intent = new Intent();
                    intent.setClass(HygienismMainActivity.this, WebActivity.class);
                    // These extra keys must match the ones WebActivity reads.
                    intent.putExtra("entry_url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            }
        });

        //加载数据
        List<HygienismItem> data = new ArrayList<>();

        data.add(createItem(R.drawable.hygienism_ic_guotu, HygienismUrls.openCourseUrl, "国图公开课"));
        data.add(createItem(R.drawable.hygienism_ic_longyuan, HygienismUrls.longyuanJournalUrl, "龍源期刊"));
        data.add(createItem(R.drawable.hygienism_ic_weizhanting, HygienismUrls.weizhantingUrl, "微展厅"));
        data.add(createItem(R.drawable.hygienism_ic_commic, HygienismUrls.commicUrl, "连环画"));

        adapter.setItems(data);


    }

    /**
     * 加载适配器
     */
    private IAdapter<HygienismItem> loadAdapter() {
        // Returns the existing instance on repeat calls, so the field and the RecyclerView share
        // one adapter.
        if (adapter != null) {
            return adapter;
        }

        adapter = new IAdapter<HygienismItem>() {
            // Holds only the item from the latest bind; it is overwritten on every call.
            private HygienismItem currentItem;

            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return IViewHolder.inflate2(HygienismMainActivity.this, parent, R.layout.item_hygienism);
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                IViewHolder viewHolder = (IViewHolder) holder;
                // Only the icon is bound; title and url are used only by the click handler.
                ImageView hygienism_img = (ImageView) viewHolder.findView(R.id.hygienism_img);

                int iconRes = 0;
                try {
                    currentItem = getItem(position);
                    iconRes = currentItem.iconRes;
                } catch (Exception ignore) {

                }

                // Zero means either that the item had no resource or that getItem threw; in both
                // cases the error placeholder is shown.
                if (iconRes == 0) {
                    hygienism_img.setImageResource(R.drawable.ic_default_image_error);
                } else {
                    hygienism_img.setImageResource(iconRes);
                }
            }
        };
        return adapter;
    }

    /**
     * Builds an item from its three fields without checks, so a zero icon falls back to the
     * placeholder when bound.
     */
    private static HygienismItem createItem(int iconRes, String url, String title) {
        HygienismItem item = new HygienismItem();
        item.iconRes = iconRes;
        item.url = url;
        item.title = title;
        return item;
    }

}
