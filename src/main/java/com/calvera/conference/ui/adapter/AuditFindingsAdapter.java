/*
 * Supplies list rows for LabelItem entries: it inflates the findings row layout when no recycled
 * view is available and looks up its title, result and message text views through the shared
 * ViewHolder.
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.conference.R;
import com.calvera.conference.ui.holder.LabelItem;

public final class AuditFindingsAdapter extends BaseListAdapter<LabelItem> {

    public AuditFindingsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelItem item = items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_admin_findingsofaudit_item, null);
        }
        // The holder is obtained from the row view on every call, whether the row was just
        // inflated or recycled.
        ViewHolder holder = ViewHolder.from(convertView);
        TextView title = (TextView) holder.findView(R.id.title);
        TextView result = (TextView) holder.findView(R.id.result);
        TextView message = (TextView) holder.findView(R.id.message);
        return convertView;
    }
}
