package com.calvera.doctor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.doctor.R;

/**
 * Shows the names of child administrative offices as a plain list, reusing recycled rows and
 * filling one text view per row.
 */
public final class DocChildOfficeAdapter extends BaseListAdapter<AdministrativeOffice> {

    public DocChildOfficeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View contentView = convertView;
        // Rows are inflated only when there is no recycled view to reuse.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.item_list_doc_child_office, null);
        }
        ViewHolder holder = ViewHolder.from(contentView);
        TextView tvChild = (TextView) holder.findView(R.id.tv_doc_search_office_child);
        tvChild.setText(items.get(position).getName());
        return contentView;
    }

}
