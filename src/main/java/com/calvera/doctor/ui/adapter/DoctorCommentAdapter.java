package com.calvera.doctor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.user.entity.DoctorComment;
import com.calvera.doctor.R;

import java.text.SimpleDateFormat;

/**
 * 医生评价列表adapter: the text of each comment and when it was made.
 */
public final class DoctorCommentAdapter extends BaseListAdapter<DoctorComment> {

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DoctorCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_list_doctor_comment, null);
        }
        ViewHolder holder = ViewHolder.from(contentView);
        DoctorComment comment = items.get(position);
        ((TextView) holder.findView(R.id.tv_doctor_comment_content)).setText(comment.getContent());
        ((TextView) holder.findView(R.id.tv_doctor_comment_date)).setText(
                comment.getCreateDate() == null ? "" : dateFormat.format(comment.getCreateDate()));
        return contentView;
    }
}
