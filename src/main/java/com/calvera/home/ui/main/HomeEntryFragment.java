/*
 * Displays one page of secondary entries as a grid of icon-and-name cells, columnCount wide, and
 * opens a tapped entry through EntryRouter. The column count is read from the arguments in
 * onAttach, where columnWidth is derived from the screen width; binding sizes each icon from that
 * width. Callers fill items through getEntryAdapter, which may happen before onCreateView because
 * the adapter is made on first call.
 */
package com.calvera.home.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.support.EntryRouter;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.home.R;

public class HomeEntryFragment extends BaseLogicFragment {

    private IRecyclerView recyclerView;

    /**
     * Stays 3 only when reading the arguments throws; a bundle without column yields 0.
     */
    private int columnCount = 3;
    private IAdapter<MainEntry> adapter;
    private int columnWidth = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With null arguments getInt throws and is swallowed.
        try {
            Bundle argument = getArguments();
            columnCount = argument.getInt("column");
        } catch (Exception e) {
            //ignore
        }
        // A column count of 0 here throws ArithmeticException. Example: a screen width of 1080 with 3
        // columns gives 360.
        columnWidth = DisplayState.screenWidth / columnCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recyclerView == null) {
            recyclerView = new IRecyclerView(getContext());
        }
        recyclerView.setAdapter(getEntryAdapter());
        GridLayoutManager manager = new GridLayoutManager(getContext(), columnCount);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        // The parameter named adapter shadows the field, so the entry is read through
        // HomeEntryFragment.this.adapter.
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                MainEntry entry = HomeEntryFragment.this.adapter.getItem(position);
                EntryRouter.openEntry(getContext(), entry);
            }
        });
        return recyclerView;
    }


    /**
     * Package-visible so the pager host can set items before this fragment is attached.
     */
    final IAdapter<MainEntry> getEntryAdapter() {
        if (adapter == null) {
            adapter = new IAdapter<MainEntry>() {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    IViewHolder vh = (IViewHolder) holder;
                    ImageView icon = vh.findView(R.id.home_img_entry_secondly);
                    TextView name = vh.findView(R.id.home_tv_entry_secondly);
                    // The icon's parent in home_item_entry_secondly must be a LinearLayout for
                    // this cast.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
                    // Icons are square at columnWidth / 2.5, truncated: 360 gives 144 pixels.
                    layoutParams.width = (int) (columnWidth / 2.5f);
                    layoutParams.height = layoutParams.width;
                    icon.setLayoutParams(layoutParams);
                    MainEntry entry = adapter.getItem(position);
                    name.setText(entry.getName());
                    String path = entry.getIconMap().get("unselected");
                    ImageLoaderManager.getInstance().displayImage(path, icon);
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Inflated with no parent, so the holder's root is not attached here.
                    return IViewHolder.inflate2(getContext(), null, R.layout.home_item_entry_secondly);
                }
            };
        }
        return adapter;
    }
}
