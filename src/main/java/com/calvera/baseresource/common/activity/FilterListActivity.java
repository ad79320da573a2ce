/*
 * Shows a single-choice list of strings passed in by a fragment, marks one row with a tinted check
 * icon, and returns the chosen index when the toolbar's right text is tapped. startForResult
 * clamps the starting index and puts the array and index into the launch intent. onCreate reads
 * them back and builds the adapter lazily through getOrCreateAdapter. A row tap updates
 * selectedPosition and redraws the list. selectedPosition is the state shared by the tap listener,
 * the row binder and the toolbar handler, and the result reuses the launch key
 * "selected_position".
 */
package com.calvera.baseresource.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baseresource.R;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;

import java.util.Arrays;

/**
 * 筛选列表
 */
public class FilterListActivity extends BaseActivity {

    private String[] filterArray;

    private IRecyclerView recyclerView;
    private IAdapter<String> adapter;

    /**
     * Index of the row that shows the check icon; it starts at 0, is replaced by the launch extra,
     * then by each row tap.
     */
    int selectedPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_filter_list);

        setTitle("筛选");
        setTitleText("确定");
        setTitleBarVisible(true);

        Intent intent = getIntent();
        filterArray = intent.getStringArrayExtra("filter_array");
        // Defaults to 0 when the caller did not supply the extra.
        selectedPosition = intent.getIntExtra("selected_position", 0);

        recyclerView = (IRecyclerView) findViewById(R.id.base_filter_list);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setEnableRefresh(false);
        recyclerView.setAdapter(getOrCreateAdapter());

        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                selectedPosition = position;
                // Rebinds every row so the previous check icon is hidden and the new one shown;
                // getOrCreateAdapter returns the adapter already built in onCreate.
                getOrCreateAdapter().notifyDataSetChanged();
            }
        });
        adapter.setItems(Arrays.asList(filterArray));
    }

    /**
     * Returns the cached adapter when one exists, so repeated calls never build a second adapter
     * or drop the data already set on the first.
     */
    final IAdapter<String> getOrCreateAdapter() {
        if (adapter != null) {
            return adapter;
        }

        adapter = new IAdapter<String>() {

            // Tinted once on the first bind and then shared by all rows; only its visibility
            // changes from row to row.
            Drawable checkDrawable = null;

            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return IViewHolder.inflate2(FilterListActivity.this, parent, R.layout.base_item_filter_list);
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                IViewHolder iViewHolder = (IViewHolder) holder;
                TextView tvFilterTitle = (TextView) iViewHolder.findView(R.id.base_tv_filter_title);
                ImageView imgFilterState = (ImageView) iViewHolder.findView(R.id.base_img_filter_state);

                tvFilterTitle.setText(this.getItem(position));

                if (checkDrawable == null) {
                    checkDrawable = getTintedDrawable(FilterListActivity.this, R.drawable.ic_menu_selected, R.color.colorPrimary);
                }
                imgFilterState.setImageDrawable(checkDrawable);

                // 选择状态显示
                if (position == selectedPosition) {
                    imgFilterState.setVisibility(View.VISIBLE);
                } else {
                    imgFilterState.setVisibility(View.GONE);
                }

            }
        };
        return adapter;
    }

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent();
        // Only the index is sent back, so the caller must map it against the array it passed in.
        intent.putExtra("selected_position", selectedPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 启动筛选列表
     *
     * @param from         请求的fragment类
     * @param filterArray 筛选词
     * @param requestCode  请求码
     */
    public static void startForResult(Fragment from, String[] filterArray, int position, int requestCode) {
        Context context = from.getContext();

        Intent intent = null;
        if (filterArray != null) {
            // Clamps the index into the array's range, e.g. with three words a position of 5
            // becomes 2 and -1 becomes 0.
            if (position >= filterArray.length) {
                position = filterArray.length - 1;
            } else if (position < 0) {
                position = 0;
            }
            intent = new Intent(context, FilterListActivity.class);
            intent.putExtra("filter_array", filterArray);
            intent.putExtra("selected_position", position);
        }
        if (intent != null) {
            from.startActivityForResult(intent, requestCode);
        }
    }

}
