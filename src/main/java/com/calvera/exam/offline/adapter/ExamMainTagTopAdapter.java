/*
 * Shows the currently chosen tags as buttons, each with a delete icon. Tapping the icon reports
 * the row's position to TagDeleteListener, while the tag button itself gets no click handler here.
 */
package com.calvera.exam.offline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.calvera.exam.R;

import java.util.List;

public class ExamMainTagTopAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, so the caller removes items from this same list and must notify the
     * adapter to redraw.
     */
    private List<String> tags;

    public ExamMainTagTopAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags=tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exam_main_tag_top, parent, false);
        return new TagTopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TagTopViewHolder tagTopViewHolder = (TagTopViewHolder) holder;
        tagTopViewHolder.tagButton.setText(tags.get(position));
        // The position is captured at bind time, so after a removal the adapter must rebind, for
        // example through notifyDataSetChanged, before later taps report the current index. The
        // listener is read at click time and must be set before any tap.
        tagTopViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTagDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    final class TagTopViewHolder extends RecyclerView.ViewHolder {
        public Button tagButton;
        public ImageView deleteIcon;
        public TagTopViewHolder(View view) {
            super(view);
            tagButton=(Button)view.findViewById(R.id.btn_tag_top);
            deleteIcon=(ImageView)view.findViewById(R.id.iv_tag_top);
        }
    }
    public void setTagOnDeleteListener(TagDeleteListener listener) {
        this.listener = listener;
    }
    public interface TagDeleteListener {
        /**
         * Receives the adapter position of the tag whose delete icon was tapped.
         */
        void onTagDelete(int position);
    }
    TagDeleteListener listener;

}
