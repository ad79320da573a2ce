/*
 * Lists hospitals in a ListView and marks the one chosen through setSelectedPosition with a
 * selected name and a visible check icon.
 */
package com.calvera.user.ui.hospital.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.user.R;

/**
 * 医院适配器
 */
public final class HospitalAdapter extends BaseListAdapter<Hospital> {

    /**
     * The tinted check drawable is built lazily on the first getView and then shared by every
     * row's ImageView.
     */
    private Drawable checkedIcon;

    public HospitalAdapter(Context context) {
        super(context);
    }

    /**
     * Defaults to 0, so the first hospital appears checked until the caller sets another position.
     */
    private int selectedPosition;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_hospital, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        TextView tv_doc_search_hospital = (TextView) holder.findView(R.id.tv_doc_search_hospital);
        ImageView img_child_hospital = (ImageView) holder.findView(R.id.img_child_hospital);
        // Tinting happens once rather than per row; getTintedDrawable is inherited from
        // BaseListAdapter and takes the icon and colour resources.
        if (checkedIcon == null) {
            checkedIcon = getTintedDrawable(R.drawable.ic_menu_selected, R.color.colorPrimary);
        }
        img_child_hospital.setImageDrawable(checkedIcon);

        tv_doc_search_hospital.setText(items.get(position).getName());

        // Text selection and icon visibility are set in both branches, so a recycled row never
        // keeps a stale check mark.
        if (selectedPosition == position) {
            tv_doc_search_hospital.setSelected(true);
            img_child_hospital.setVisibility(View.VISIBLE);
        } else {
            tv_doc_search_hospital.setSelected(false);
            img_child_hospital.setVisibility(View.GONE);
        }

        return convertView;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
