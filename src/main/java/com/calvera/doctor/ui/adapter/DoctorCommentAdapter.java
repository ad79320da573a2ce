/*
 * Feeds an AdapterView with doctor comments, one row per comment showing its text and creation
 * time. setList, addList and clear change the backing list and then call notifyDataSetChanged so
 * the widget redraws; getCount, getItem and getView all read that same list.
 */
package com.calvera.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.baselibrary.model.user.entity.DoctorComment;
import com.calvera.doctor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 医生评价列表adapter: the text of each comment and when it was made. setList keeps the caller's
 * list, addList appends a page, clear empties the list.
 */
public final class DoctorCommentAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    /**
     * Formats to the minute in the default time zone and locale; one instance is shared by all
     * rows.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Starts empty so getCount works before any data arrives.
     */
    private List<DoctorComment> comments = new ArrayList<>();

    public DoctorCommentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<DoctorComment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void addList(List<DoctorComment> page) {
        // Appends to whatever list is current, which may be the very list passed to setList.
        comments.addAll(page);
        notifyDataSetChanged();
    }

    public void clear() {
        // A new list instead of clear(), so a list handed to setList is left untouched.
        comments = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public DoctorComment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        if (contentView == null) {
            // Inflates only when the widget offers no view to reuse.
            contentView = inflater.inflate(R.layout.item_list_doctor_comment, null);
        }
        ViewHolder holder = ViewHolder.from(contentView);
        // Both text views are set on every call, the empty date included, so a reused row never
        // shows an older comment's values.
        DoctorComment comment = comments.get(position);
        ((TextView) holder.findView(R.id.tv_doctor_comment_content)).setText(comment.getContent());
        ((TextView) holder.findView(R.id.tv_doctor_comment_date)).setText(
                comment.getCreateDate() == null ? "" : dateFormat.format(comment.getCreateDate()));
        return contentView;
    }
}
