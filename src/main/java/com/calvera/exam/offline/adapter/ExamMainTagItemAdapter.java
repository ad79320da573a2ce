/*
 * Shows a list of tag buttons; each bind restores a button's original colors and background, then
 * highlights it if its text equals a tag returned by tagProvider. A tap passes the whole holder to
 * TagSelectListener, so the listener can read the tag text and restyle the button directly. Each
 * holder records the layout's default look once, when it is created, so the look can be restored
 * after a row is reused.
 */
package com.calvera.exam.offline.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calvera.exam.R;
import com.calvera.exam.offline.fragment.ExamMainFragment;

import java.util.List;

public class ExamMainTagItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private ExamMainFragment fragment;
    private List<String> tags;

    public ExamMainTagItemAdapter(Context context, ExamMainFragment fragment, List<String> tags) {
        this.context = context;
        this.fragment = fragment;
        this.tags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exam_main_tag_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder tagHolder = (MyViewHolder) holder;
        tagHolder.button.setText(tags.get(position));
        tagHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time; it must be set before any tag is tapped.
                listener.onTagSelected(tagHolder);
            }
        });
        // Holders are recycled, so without this restore a row that once showed a selected tag
        // would stay highlighted for a different tag.
        tagHolder.button.setTextColor(tagHolder.defaultTextColors);
        tagHolder.button.setBackgroundDrawable(tagHolder.defaultBackground);
        // tagProvider is queried on every bind and must be non-null by then; a null or empty
        // result leaves every tag in its default look.
        List<String> existTags = tagProvider.getTags();
        if (existTags != null && existTags.size() > 0) {
            // Matching is exact, case-sensitive string equality against the button's displayed
            // text.
            for (String tag : existTags) {
                // The look is reset to the default above, so only a selected tag is highlighted.
                if (tag.equals(tagHolder.button.getText().toString())) {
                    tagHolder.button.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    tagHolder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_rectangle_selected));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Button button;
        private ColorStateList defaultTextColors;
        private Drawable defaultBackground;
        public MyViewHolder(View view) {
            super(view);
            button=(Button)view.findViewById(R.id.btn_tag_item);
            // Captured right after inflation, before any highlight is applied, so these hold the
            // layout's own defaults.
            defaultTextColors = button.getTextColors();
            defaultBackground = button.getBackground();
        }

    }

    public void setTagOnSeletedListener(TagSelectListener listener) {
        this.listener = listener;
    }
    public interface TagSelectListener {
        void onTagSelected(MyViewHolder holder);
    }
    TagSelectListener listener;
    TagProvider tagProvider;
    public interface TagProvider {
        List<String> getTags();
    }

}
