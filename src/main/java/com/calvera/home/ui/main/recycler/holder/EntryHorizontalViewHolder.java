/*
 * Row holder that lays out one row of entry images side by side, one per MainEntry; tapping an
 * image opens its entry through EntryRouter. bind stores the entries, and refresh rebuilds the row
 * from scratch each time, so views from an earlier bind never remain.
 */
package com.calvera.home.ui.main.recycler.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baseresource.support.EntryRouter;
import com.calvera.home.R;
import com.calvera.home.ui.main.recycler.model.TypedItem;

import java.util.List;
import java.util.Map;

public class EntryHorizontalViewHolder extends EntryBaseViewHolder implements View.OnClickListener {

    private LinearLayout    container;
    /**
     * Shared by every image except the last. Because one object serves them all, a change to it
     * reaches each of those views.
     */
    LinearLayout.LayoutParams itemParams;
    private List<MainEntry> entries;

    /**
     * This initializer runs after initViews, which the base constructor calls first. The value set
     * there is therefore reset to 0 until refresh sets it again, while the bottom margin applied
     * in initViews keeps the resource value.
     */
    private int             lineSpacing = 0;

    public EntryHorizontalViewHolder(View rootView, Context context) {
        super(rootView, context);
        itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        itemParams.weight = 1.0f;
    }

    @Override
    protected final void initViews(View rootView) {
        container = (LinearLayout) rootView;
        container.setOrientation(LinearLayout.HORIZONTAL);
        lineSpacing = context.getResources().getDimensionPixelSize(R.dimen.line_normal_height);
        RecyclerView.LayoutParams layoutParam =
                new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A gap one line high below the row separates it from the next one.
        layoutParam.bottomMargin = lineSpacing;
        container.setLayoutParams(layoutParam);
    }

    @Override
    public final void bind(TypedItem item) {
        this.entries = item.getData();
        refresh();
    }

    @Override
    protected final void refresh() {
        this.container.removeAllViews();

        if (entries != null) {
            int lineW = context.getResources().getDimensionPixelSize(R.dimen.line_normal_height);
            lineSpacing = lineW;
            for (int index = 0; index < entries.size(); index++) {
                MainEntry entry = entries.get(index);
                String temp = "";
                try {
                    Map<String, String> iconMap = entry.getIconMap();
                    // Any failure reading the icon map, such as a null map, is caught and leaves
                    // the URL empty; that empty URL is still passed to the image loader.
                    temp = iconMap.get("unselected");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageView iv = new ImageView(context);
                // Every image has weight 1, so spare width is split evenly. Only the last image
                // drops the one-line-wide right-hand gap that separates neighbours.
                if (index == (entries.size() - 1)) {
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1.0f;
                    layoutParams.rightMargin = 0;
                    iv.setLayoutParams(layoutParams);
                } else {
                    itemParams.rightMargin = lineW;
                    iv.setLayoutParams(itemParams);
                }
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setAdjustViewBounds(true);
                iv.setTag(entry);
                iv.setOnClickListener(this);
                container.addView(iv);
                ImageLoaderManager.getInstance().displayImage(temp, iv);
            }
            // A lone entry gets a spacer half the screen height wide, so its image fills only the
            // remaining width instead of the whole row.
            if (entries.size() == 1) {
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(DisplayState.screenHeight / 2, ViewGroup.LayoutParams.MATCH_PARENT);
                View view = new View(context);
                view.setLayoutParams(layoutParams);
                container.addView(view);
            }
        }
    }


    @Override
    public void onClick(View v) {
        try {
            // A tag that is not a MainEntry, or a failure in EntryRouter, is caught and printed
            // instead of crashing.
            MainEntry entry = (MainEntry) v.getTag();
            EntryRouter.openEntry(context, entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
