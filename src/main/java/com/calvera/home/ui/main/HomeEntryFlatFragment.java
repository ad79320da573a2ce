/*
 * Shows the top entries as a vertical two-span grid of images, each opening its entry through
 * EntryRouter when tapped. Entries arrive as a JSON list in the arguments and are parsed in
 * onAttach. onCreateView sets up the grid, then drops any entry keyed news and groups the rest
 * into EntryGroup cells that one lazily made adapter binds. With at least three entries, the first
 * is alone and the second and third share a cell; every later entry gets its own cell. Padding at
 * bind time depends on a cell's own size and on the next cell's size.
 */
package com.calvera.home.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.AutoWrapLinearLayout;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.support.EntryRouter;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.home.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeEntryFlatFragment extends BaseLogicFragment {

    /**
     * Bottom padding after cells where this or the next cell holds more than one entry; stays 0
     * when there are no arguments.
     */
    int linePadding = 0;
    /**
     * Set lazily in onCreateView and read at bind time as the right-cell indent, the gap between
     * stacked images and the default bottom padding.
     */
    int normalLineHeight = 0;
    IAdapter<EntryGroup> adapter;
    private IRecyclerView recyclerView;
    /**
     * Only assigned when arguments exist; populateEntries iterates it, so it must be non-null by
     * then.
     */
    private List<MainEntry> entries;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle argument = getArguments();
        if (argument != null) {
            String mainEntryListStr = argument.getString("main_entry_list");
            entries = JsonUtils.fromJsonList(mainEntryListStr, MainEntry.class);
            // Falls back to line_normal_height when the bundle has no import_padding key.
            linePadding = argument.getInt("import_padding", getResources().getDimensionPixelSize(R.dimen.line_normal_height));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The recycler view is kept on the fragment and reused when the view is created again.
        if (recyclerView == null) {
            recyclerView = new IRecyclerView(getContext());
        }
        recyclerView.setAdapter(getEntryAdapter());
        // Span count: in a vertical grid each row holds two cells.
        int row = 2;
        GridLayoutManager manager = new GridLayoutManager(getContext(), row);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);

        // Must be set before populateEntries, since bound cells read it.
        if (normalLineHeight == 0) {
            normalLineHeight = getResources().getDimensionPixelSize(R.dimen.line_normal_height);
        }

        populateEntries(entries);
        return recyclerView;
    }

    private void populateEntries(List<MainEntry> entries) {
        //移除key为news的入口
        for (Iterator<MainEntry> it = entries.iterator(); it.hasNext(); ) {
            MainEntry entry = it.next();
            if (TextUtils.equals(entry.getKey(), "news")) {
                it.remove();
            }
        }
        //排版当前的entries
        List<EntryGroup> groups = new ArrayList<>();
        //第一个单独占一行
        int beginIndex = 0;
        // Five remaining entries give cells [e0], [e1, e2], [e3], [e4]; two entries give [e0],
        // [e1].
        if (entries.size() >= 3) {
            EntryGroup entryGroup = new EntryGroup();
            List<MainEntry> children = new ArrayList<>();
            children.add(entries.get(0));
            entryGroup.setEntryList(children);
            groups.add(entryGroup);

            EntryGroup entryGroup2 = new EntryGroup();
            List<MainEntry> children2 = new ArrayList<>();
            children2.add(entries.get(1));
            children2.add(entries.get(2));
            entryGroup2.setEntryList(children2);
            groups.add(entryGroup2);

            beginIndex = 3;
        }

        for (int i = beginIndex; i < entries.size(); i++) {
            MainEntry entry = entries.get(i);
            List<MainEntry> children = new ArrayList<>();
            EntryGroup group = new EntryGroup();
            children.add(entry);
            group.setEntryList(children);
            groups.add(group);
        }
        // Replaces the adapter's items with the grouped list.
        getEntryAdapter().setItems(groups);
    }


    private IAdapter<EntryGroup> getEntryAdapter() {
        if (adapter == null) {
            adapter = new IAdapter<EntryGroup>() {

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    IViewHolder vh = (IViewHolder) holder;

                    AutoWrapLinearLayout entryLayout = (AutoWrapLinearLayout) vh.itemView;

                    final List<MainEntry> entries = adapter.getItem(position).getEntryList();

                    final int height = normalLineHeight;
                    //第0项以及双数项
                    int left = position % 2 == 1 ? height : 0;

                    //增加的下边距，如果本行或下一行entries有2个以上，就取linePadding，否则，取normalLineHeight
                    int bottomPadding = 0;
                    //the next item's entry count
                    int entriesCount = 0;
                    // Any exception reading the next cell, such as past the last position, leaves
                    // entriesCount at 0.
                    try {
                        List<MainEntry> otherDomList = adapter.getItem(position + 1).getEntryList();
                        entriesCount = otherDomList.size();
                    } catch (Exception e) {
                    }

                    // Cell [e1, e2] gets linePadding; [e0] followed by [e1, e2] also gets
                    // linePadding; [e3] followed by [e4] gets normalLineHeight.
                    bottomPadding = (entries.size() > 1 || entriesCount > 1) ? linePadding : normalLineHeight;

                    entryLayout.setPadding(left, 0, 0, bottomPadding);

                    // Holders are recycled, so old images are cleared before this cell's entries
                    // are added.
                    entryLayout.removeAllViews();

                    for (int index = 0; index < entries.size(); index++) {
                        final MainEntry entry = entries.get(index);
                        ImageView entryIV = new ImageView(getContext());
                        // Each image except the last in a multi-entry cell gets bottom padding of
                        // normalLineHeight, spacing the stacked images.
                        if (entries.size() > 1 && index < entries.size() - 1) {
                            entryIV.setPadding(0, 0, 0, height);
                        }
                        entryIV.setAdjustViewBounds(true);
                        // Width is capped at half of the screen width.
                        entryIV.setMaxWidth(DisplayState.screenWidth / 2);
                        entryLayout.addView(entryIV);
                        String noSelectedImagePath = entry.getIconMap().get("unselected");
                        ImageLoaderManager.getInstance().displayImage(noSelectedImagePath, entryIV);
                        // The entry travels in the tag so the shared click handler can read it
                        // back from the view.
                        entryIV.setTag(entry);
                        entryIV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MainEntry entry = (MainEntry) v.getTag();
                                EntryRouter.openEntry(getContext(), entry);
                            }
                        });
                    }
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    AutoWrapLinearLayout linearLayout = new AutoWrapLinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    return IViewHolder.create(getContext(), linearLayout);
                }
            };
        }
        return adapter;
    }

    /**
     * One grid cell's list of entries; instances are made only inside this fragment.
     */
    final class EntryGroup implements Serializable {

        private List<MainEntry> mEntryList;

        private EntryGroup() {
        }

        public List<MainEntry> getEntryList() {
            return mEntryList;
        }

        public void setEntryList(List<MainEntry> mEntryList) {
            this.mEntryList = mEntryList;
        }
    }
}
