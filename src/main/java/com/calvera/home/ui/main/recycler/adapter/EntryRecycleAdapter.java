/*
 * RecyclerView adapter for a list of TypedItem records that is set directly through the public
 * items field. getItemViewType reads each record's type, onCreateViewHolder maps that type to one
 * holder class, and onBindViewHolder hands the record to the holder's bind, which reads the data
 * in the form that holder expects. updateItem and insertItem change the list in place and then
 * send the matching change notification.
 */
package com.calvera.home.ui.main.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvera.home.R;
import com.calvera.home.ui.main.recycler.holder.EntryBannerViewHolder;
import com.calvera.home.ui.main.recycler.holder.EntryBaseViewHolder;
import com.calvera.home.ui.main.recycler.holder.EntryCarouselViewHolder;
import com.calvera.home.ui.main.recycler.holder.EntryHorizontalViewHolder;
import com.calvera.home.ui.main.recycler.holder.EntryNewsViewHolder;
import com.calvera.home.ui.main.recycler.holder.EntryTriangleViewHolder;
import com.calvera.home.ui.main.recycler.model.TypedItem;

import java.util.List;

public class EntryRecycleAdapter extends RecyclerView.Adapter {

    private LayoutInflater  inflater;
    private Context         context;
    public List<TypedItem>  items;


    @Override
    public long getItemId(int i) {
        // Uses the position itself as the stable id.
        return i;
    }

    public EntryRecycleAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Positions in a null list, or past the end of a shorter list, fall back to the default
        // view type.
        return items != null && items.size() > position ? items.get(position).getItemType() : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EntryBaseViewHolder)holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int  viewType) {
        EntryBaseViewHolder holder = null;
        // Each case pairs a record type with the holder that reads its data; a record must carry
        // the data class its holder casts to in bind.
        switch (viewType){
            case 273:{
                // Inflating with a null root means the layout root's own layout_ attributes are
                // not applied.
                holder = new EntryCarouselViewHolder(inflater.inflate(R.layout.item_entry_carousel, null), context);
                break;
            }
            case 274:{
                holder = new EntryBannerViewHolder(inflater.inflate(R.layout.banner_container, null), context);
                break;
            }
            case 546:{
                // This row is a LinearLayout built in code; the holder sets its orientation and
                // layout params itself.
                holder = new EntryHorizontalViewHolder(new LinearLayout(context), context);
                break;
            }
            case 819:{
                holder = new EntryTriangleViewHolder(inflater.inflate(R.layout.item_entry_grid_triangle, null), context);
                break;
            }
            case 1092:{
                holder = new EntryNewsViewHolder(inflater.inflate(R.layout.item_entry_news, null), context);
                break;
            }
            default:{
                break;
            }
        }
        return holder;
    }




    public final void updateItem(int position, TypedItem record) {
        // Copies the data and type into the existing record rather than replacing it, then
        // notifies with the new record as the payload.
        items.get(position).setItemData(record.getItemData());
        items.get(position).setType(record.getType());
        this.notifyItemChanged(position, record);
    }

    public final void insertItem(int position, TypedItem record) {
        items.add(position, record);
        this.notifyItemInserted(position);
    }

}
