/*
 * Renders administrative office names as a single-choice list. The row at selectedPosition gets a
 * selected label and a visible tinted check icon. setSelectedPosition stores the new choice and
 * redraws the list, so a caller only needs to pass the tapped position.
 */
package com.calvera.doctor.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.doctor.R;

/**
 * 所属行政科室adapter
 */
public final class ChildOfficeAdapter extends BaseListAdapter<AdministrativeOffice> {

    /**
     * Tinted once on the first getView and shared by every row.
     */
    private Drawable checkDrawable;

    /**
     * Starts at 0, so the first row appears selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public ChildOfficeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View contentView = convertView;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_list_child_office, null);
        }
        ViewHolder holder = ViewHolder.from(contentView);
        TextView tvChild = (TextView) holder.findView(R.id.tv_doc_search_office_child);
        ImageView imgCheck = (ImageView) holder.findView(R.id.img_child_office);
        if (checkDrawable == null) {
            checkDrawable = getTintedDrawable(R.drawable.ic_menu_selected, R.color.colorPrimary);
        }
        imgCheck.setImageDrawable(checkDrawable);
        tvChild.setText(items.get(position).getName());

        // Both branches set the label state and check visibility, because a recycled row may still
        // show a previous selection.
        if (selectedPosition == position) {
            tvChild.setSelected(true);
            imgCheck.setVisibility(View.VISIBLE);
        } else {
            tvChild.setSelected(false);
            imgCheck.setVisibility(View.GONE);
        }

        return contentView;
    }

    /**
     * Redraws the whole list so the old and new selected rows both update.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
