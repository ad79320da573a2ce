/*
 * Lists the available leaderboard categories and opens RankDetailActivity for the one tapped. The
 * title comes from a MainEntry JSON passed in the intent, and a fixed fallback is used if that
 * fails. The list adapter is created empty and filled by a single POST to /rank/list. A loading
 * indicator is shown before the request and dismissed in both callbacks. Tapping a row passes the
 * category's type and name as the extras that RankDetailActivity reads.
 */
package com.calvera.rank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.rank.R;
import com.calvera.rank.model.entity.Rank;
import com.calvera.rank.model.qo.RankQO;

import java.util.List;

public class RankMainActivity extends BaseActivity {

    private IRecyclerView recyclerView;
    IAdapter<Rank> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_activity_main);

        String entryJson = getIntent().getStringExtra("entry_data");
        String title;
        try {
            // Any failure falls back to the default title, including a missing extra, malformed
            // JSON or a null entry.
            title = JsonUtils.fromJson(entryJson, MainEntry.class).getName();
        } catch (Exception e) {
            e.printStackTrace();
            title = "排行榜";
        }
        setTitle(title);

        showBackIcon();

        recyclerView = (IRecyclerView) findViewById(R.id.rank_list_main);

        // The adapter and the request are created together, so the list is fetched only when no
        // adapter exists yet.
        if(adapter == null){
            adapter = new IAdapter<Rank>() {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    IViewHolder viewHolder = (IViewHolder) holder;
                    ImageView typeImg = (ImageView) viewHolder.findView(R.id.rank_img_item_type);
                    TextView typeName = (TextView) viewHolder.findView(R.id.rank_tv_item_type);
                    Rank rank = getItem(position);
                    String url = null;
                    try {
                        // Any null link in the image chain is caught and leaves url null, which is
                        // still passed to the image loader.
                        url = rank.getEmImage().getSpecImageMap().get("default");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ImageLoaderManager.getInstance();
                    ImageLoaderManager.displayImage(url, typeImg);
                    // The placeholder stays only when getName throws, for example for a null item.
                    // A null name is passed through as is.
                    String typeNameText = "未知";
                    try {
                        typeNameText = rank.getName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    typeName.setText(typeNameText);

                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return IViewHolder.inflate2(RankMainActivity.this, parent, R.layout.rank_item_list_type);
                }
            };

            //查询排行榜列表
            RankQO qo = new RankQO();
            // The query asks for the result as a plain list, so all categories arrive in one
            // response.
            qo.setResultType(BaseQO.RESULT_TYPE_LIST);
            showDefaultLoading();
            PostEngine.requestObject("/rank/list", qo, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    dismissLoading();
                    List<Rank> ranks = resultO.getList(Rank.class);
                    // The response replaces the adapter's data, and the list stays empty until
                    // then.
                    adapter.setItems(ranks);
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    dismissLoading();
                    // On failure the server message is shown, and the list stays empty.
                    ToastUtils.showToast(RankMainActivity.this, resultO.getMessage());
                }
            });
        }

        // The adapter is attached before the data arrives, and rows appear when setData runs in
        // onSuccess.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(RankMainActivity.this));
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                // The item is read from the activity's typed adapter field, because the callback's
                // parameter is a raw Adapter.
                Rank rank = RankMainActivity.this.adapter.getItem(position);
                Intent intent = new Intent(RankMainActivity.this, RankDetailActivity.class);
                String rankType = rank.getType();
                String rankName = rank.getName();
                // These extra keys must match the ones RankDetailActivity reads in its onCreate.
                intent.putExtra("rank_type",rankType);
                intent.putExtra("rank_name",rankName);
                startActivity(intent);
            }
        });
        // Paging and pull-to-refresh are off because the whole category list is loaded once.
        recyclerView.setEnableLoadMore(false);
        recyclerView.setEnableRefresh(false);
    }
}
