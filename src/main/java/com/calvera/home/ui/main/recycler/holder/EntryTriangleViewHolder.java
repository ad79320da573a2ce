/*
 * Fills a three-slot image entry block from a list of MainEntry items, loading each entry's
 * "unselected" icon into the slot at the same index. initViews sizes the slots and keeps them in
 * order, bind stores the entries and refresh binds them. A slot click opens the entry stored in
 * that slot's tag through EntryRouter.
 */
package com.calvera.home.ui.main.recycler.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baseresource.support.EntryRouter;
import com.calvera.home.R;
import com.calvera.home.ui.main.recycler.model.TypedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 三角分布入口
 *
 */
public class EntryTriangleViewHolder extends EntryBaseViewHolder implements View.OnClickListener {

    /**
     * ui views
     */
    private List<View> gridViews;

    /**
     * data
     */
    private List<MainEntry> entries;

    public EntryTriangleViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    protected final void initViews(View itemView) {
        gridViews = new ArrayList<>();
        ImageView imgView0 = (ImageView) findView(R.id.home_img_grid_0);
        ImageView imgView1 = (ImageView) findView(R.id.home_img_grid_1);
        ImageView imgView2 = (ImageView) findView(R.id.home_img_grid_2);

        // Slot 0 is a square whose sides are half of DisplayState.screenHeight; slots 1 and 2 have
        // the same width but a quarter of that height, so together they match slot 0, e.g. 1920
        // gives 960x960 and two 960x480.
        imgView0.getLayoutParams().width = (int) (DisplayState.screenHeight / 2f);
        imgView0.getLayoutParams().height = (int) (DisplayState.screenHeight / 2f);
        imgView1.getLayoutParams().width = (int) (DisplayState.screenHeight / 2f);
        imgView2.getLayoutParams().width = (int) (DisplayState.screenHeight / 2f);
        imgView1.getLayoutParams().height = (int) (DisplayState.screenHeight / 4f);
        imgView2.getLayoutParams().height = (int) (DisplayState.screenHeight / 4f);

        gridViews.add(imgView0);
        gridViews.add(imgView1);
        gridViews.add(imgView2);
    }

    @Override
    public final void bind(TypedItem item) {
        entries = (List<MainEntry>) item.getData();
        refresh();
    }

    @Override
    protected final void refresh() {
        // 显示列表项
        if (entries == null) {
            return;
        }
        // Entry i fills slot i, and gridViews holds exactly three slots, so the list must hold no
        // more than three entries; with fewer entries, the unused slots keep their previous image
        // and tag.
        for (int i = 0; i < entries.size(); i++) {
            MainEntry entry = entries.get(i);
            ImageView img = (ImageView) gridViews.get(i);
            String icon = entry.getIconMap().get("unselected");
            img.setTag(entry);
            //为图片添加onClick事件
            img.setOnClickListener(this);
            ImageLoaderManager.getInstance();
            ImageLoaderManager.displayImage(icon, img);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set in refresh carries the entry; any failure while casting or opening it is
        // printed rather than thrown out of the click.
        try {
            MainEntry entry = (MainEntry) v.getTag();
            EntryRouter.openEntry(context, entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
