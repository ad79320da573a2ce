/*
 * Shows the districts of one city in a three-column grid and hands the tapped district on.
 * onCreate reads a route path and a JSON-encoded City from the launching Intent. It closes at once
 * if no city is obtained; otherwise it builds the grid adapter and fetches the city's areas by its
 * id. A tap turns the Area into JSON and does one of two things: it navigates to the route path
 * with all original extras attached, or it returns the Area to the caller as the activity result.
 */
package com.calvera.user.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.data.AreaQuery;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.user.R;

import java.util.ArrayList;
import java.util.List;

import mrouter.RouterHolder;

/**
 * 模块：定位模块
 * <p/>
 * 功能：手动定位，区县选择界面
 * <p/>
 */
public class SelectAreaActivity extends BaseActivity {

    /**
     * 路由地址
     */
    String routePath;

    /**
     * 城市
     */
    private City city;

    private TextView areaText;

    private IRecyclerView areaRecycler;
    IAdapter<Area> areaAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Optional; when absent or empty, a tap ends the screen with setResult instead of routing
        // onward.
        routePath = getIntent().getStringExtra(AppRouteUris.USER_LOCATION_SELECT_AREA);
        // The city arrives as a JSON string under "city_data"; the null check below ends the
        // screen whenever this parse yields no City.
        city = JsonUtils.fromJson(getIntent().getStringExtra("city_data"), City.class);

        // finish is called before setContentView, so on this path no layout is built and none of
        // the view fields are set.
        if (null == city) {
            ToastUtils.showToast(this, "请选择城市");
            finish();
        } else {

            setContentView(R.layout.user_activity_loaction_select_area);
            showBackIcon();
            setTitle("请选择地区");

            areaRecycler = (IRecyclerView) findViewById(R.id.loc_recycler_area);
            areaText = (TextView) findViewById(R.id.loc_tv_area);

            // Three columns; loading more and pull-to-refresh are turned off because the whole
            // area list comes from a single request.
            areaRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            areaRecycler.setEnableLoadMore(false);
            areaRecycler.setEnableRefresh(false);

            // The adapter and the one network request are created together, so the areas are
            // fetched only when no adapter exists yet.
            if (null == areaAdapter) {

                areaAdapter = new IAdapter<Area>() {

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                        // Each cell is a plain TextView built in code; its height comes from
                        // item_normal_height and is set both on the view and in its layout params.
                        TextView textView = new TextView(SelectAreaActivity.this);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        textView.setTextColor(ContextCompat.getColor(SelectAreaActivity.this, R.color.text_global_dark));
                        textView.setHeight(getResources().getDimensionPixelSize(R.dimen.item_normal_height));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.bg_user_tab_city_selector);
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                getResources().getDimensionPixelSize(R.dimen.item_normal_height));
                        // The margin scales with the text scale factor. With scaledDensity 3.0 it
                        // is 15 px on every side, so neighbouring cells sit 30 px apart.
                        int margin = (int) (5 * DisplayState.scaledDensity);
                        layoutParams.setMargins(margin, margin, margin, margin);
                        textView.setLayoutParams(layoutParams);
                        return IViewHolder.create(SelectAreaActivity.this, textView);
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                        IViewHolder viewHolder = ((IViewHolder) holder);
                        Area area = getItem(position);

                        TextView textView = (TextView) viewHolder.itemView;

                        String areaName = area.getName();
                        if (TextUtils.equals(area.getName(), "市辖区") || TextUtils.equals(area.getName(), "县")) {
                            areaName = city.getBdName();
                        }

                        textView.setText(areaName);
                    }
                };

                // The loading indicator is dismissed in both callbacks, so it clears whether the
                // query succeeds or fails.
                showDefaultLoading();
                AreaQuery.queryAreas(city.getId(), new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {

                        dismissLoading();
                        List<Area> areas = jsonResultO.getList(Area.class);
                        // A response with no list becomes an empty list, so appendItems always
                        // receives a non-null argument and the grid simply stays empty.
                        if (areas == null) {
                            areas = new ArrayList<>();
                        }
                        areaAdapter.appendItems(areas);
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        dismissLoading();
                        // On failure the adapter keeps no items and the server's message is shown;
                        // this screen offers no retry.
                        ToastUtils.showToast(SelectAreaActivity.this, jsonResultO.getMessage());
                    }
                });
            }

            // The adapter is attached before the query returns; cells appear once appendItems runs
            // in onSuccess.
            areaRecycler.setAdapter(areaAdapter);
            areaRecycler.setOnDataItemClickListener(new OnItemBindListener() {

                @Override
                public void onItemBind(RecyclerView.Adapter adapter, int position) {

                    Area area = areaAdapter.getItem(position);

                    Intent data = new Intent();
                    // The picked Area goes out as JSON under "area_data", the same way the city
                    // arrived under "city_data".
                    data.putExtra("area_data", JsonUtils.toJson(area));

                    if (!TextUtils.isEmpty(routePath)) {
                        // Copying every original extra forwards city_data and the route path
                        // itself alongside area_data, so the next screen receives both city and
                        // area. This screen is not finished on this path.
                        data.putExtras(getIntent().getExtras());
                        RouterHolder.Router.getInstance().navigate(routePath, data);
                    } else {
                        // Without a route, the area is returned to whichever activity started this
                        // one for a result.
                        setResult(RESULT_OK, data);
                        finish();
                    }

                }
            });

            // The header above the grid shows the city's bdName.
            String cityArea = city.getBdName();
            areaText.setText(cityArea);
        }
    }
}
