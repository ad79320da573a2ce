/*
 * Binds AddPerson entries to rows of the add-person layout, and fills only the number text from
 * each item.
 */
package com.calvera.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.AddPerson;

/**
 * 添加人员列表适配器
 */
public final class AddPersonAdapter extends BaseListAdapter<AddPerson> {

    public AddPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        items.get(position);
        // A recycled row is reused as is, and its number text is overwritten on each bind.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_exam_join_add_person, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        holder.findView(R.id.name);
        TextView number = (TextView) holder.findView(R.id.number);
        // The position must be a valid index into items, or the lookup throws.
        number.setText(items.get(position).getNumber());

        return convertView;
    }
}
