/*
 * Binds MsgNotice items from the inherited items list into rows of item_sys_forlist, showing each
 * notice's title, content and formatted creation time. Rows are recycled through a ViewHolder
 * stored as the view's tag, so findViewById runs only when a row is first inflated. Each row starts
 * at a five-line limit; when the laid-out content reports five or more lines, an extra label
 * appears whose click switches the content between a five-line and a ten-line limit.
 */
package com.calvera.user.ui.mail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.model.message.entity.MsgNotice;
import com.calvera.user.R;

import java.text.SimpleDateFormat;

/**
 *         消息通知Adapter类
 */

public final class MailNoticeAdapter extends BaseListAdapter implements View.OnClickListener {

    /**
     * The pattern writes year, month and day with their Chinese unit characters, then 24-hour
     * time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    @Override
    public Object getItem(int postion) {
        // Reads the inherited items list directly, so an out-of-range position throws from get.
        return items.get(postion);
    }

    private LayoutInflater rowInflater;

    public MailNoticeAdapter(Context context) {
        super(context);
        rowInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation and view lookup happen only for a new row; a recycled row gets its holder back
        // from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = rowInflater.inflate(R.layout.item_sys_forlist, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_mail_sys_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_mail_sys_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_mail_sys_time);
            holder.expandView = (TextView) convertView.findViewById(R.id.tv_mail_sys_expand);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null item skips binding, so the row keeps whatever text it last held.
        MsgNotice msgNotice = (MsgNotice) items.get(position);
        if (msgNotice != null) {
            String time = null;
            try {
                time = dateFormat.format(msgNotice.getCreateDate());
            } catch (Exception e) {
                // an unformattable date leaves the time empty
            }
            holder.timeView.setText(time);
            holder.contentView.setText(msgNotice.getMsgText().getContent());
            holder.titleView.setText(msgNotice.getMsgText().getTitle());
        }
        // Every row, recycled or not, starts collapsed. The line count is known only once the text
        // is laid out, and the expand label is made visible only when it reports at least five
        // lines.
        holder.contentView.setMaxLines(5);
        holder.expandView.setText("展开查看");
        holder.contentView.post(new Runnable() {
            @Override
            public void run() {
                if (holder.contentView.getLineCount() >= 5) {
                    holder.expandView.setVisibility(View.VISIBLE);
                    holder.expandView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label's own text holds the toggle state: the first label means
                            // collapsed, so a click raises the limit to 10 lines and swaps to the
                            // second label, and the reverse restores 5 lines.
                            if (holder.expandView.getText().toString().equals("展开查看")) {
                                holder.contentView.setMaxLines(10);
                                holder.expandView.setText("收回");
                            } else {
                                holder.contentView.setMaxLines(5);
                                holder.expandView.setText("展开查看");
                            }
                        }
                    });
                } else {
                    holder.expandView.setVisibility(View.GONE);
                }
            }
        });
        return convertView;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Caches the four TextViews of one row so binding avoids repeated lookups.
     */
    class ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public TextView expandView;
    }

}
