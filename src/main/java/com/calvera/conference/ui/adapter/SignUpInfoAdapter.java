/*
 * Renders conference application records: the left text shows when the application was raised, the
 * right text maps the status to a label, and the down text shows a remark-based note.
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.ConferenceApplyRecord;

import java.text.SimpleDateFormat;

public final class SignUpInfoAdapter extends BaseListAdapter<ConferenceApplyRecord> {

    public SignUpInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_signup_information_detail_itme, null);
        }
        ViewHolder holder = ViewHolder.from(convertView);
        TextView left = (TextView) holder.findView(R.id.left);
        TextView right = (TextView) holder.findView(R.id.right);
        TextView down = (TextView) holder.findView(R.id.down);

        ConferenceApplyRecord item = items.get(position);
        // The pattern writes year, month and day with Chinese unit characters, then hour and
        // minute.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // Each level of the chain is checked so a missing conference or date clears the left text.
        if (item.getConference() != null && item.getConference().getBaseInfo() != null &&
                item.getConference().getBaseInfo().getCreateDate() != null) {
            left.setText(formatter.format(item.getConference().getBaseInfo().getCreateDate()) + "  " + "发起申请");
        } else {
            left.setText("");
        }
        // Status strings map to labels: "wait" to 待审核, "approved" to 已通过, "disapproved" to 未通过 and
        // "cancel" to 已取消; any other value leaves right and down as the reused row last showed
        // them.
        if (item.getStatus().equals("wait")) {
            right.setText("待审核");
            // For pending records a remark only switches on the fixed waiting note; the remark
            // text itself is not shown.
            if (item.getRemark() != null) {
                down.setText("待审核中...");
            } else {
                down.setText("");
            }
        } else if (item.getStatus().equals("approved")) {
            right.setText("已通过");
            // Approved records never show a note, whatever the remark.
            down.setText("");
        } else if (item.getStatus().equals("disapproved")) {
            right.setText("未通过");
            // Rejected and cancelled records show the remark verbatim, or clear the line when it
            // is null.
            if (item.getRemark() != null) {
                down.setText(item.getRemark());
            } else {
                down.setText("");
            }
        } else if (item.getStatus().equals("cancel")) {
            right.setText("已取消");
            if (item.getRemark() != null) {
                down.setText(item.getRemark());
            } else {
                down.setText("");
            }
        }
        return convertView;
    }
}
