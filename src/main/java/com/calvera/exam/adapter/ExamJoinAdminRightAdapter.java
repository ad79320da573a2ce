/*
 * Shows the managers of an offline exam in the right-hand list, with each row giving the name,
 * mobile and id plus a delete icon. Clicking the icon reports the row's position and holder to a
 * DeleteListener that is set from outside, and that listener decides what deletion does.
 */
package com.calvera.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.base.ViewHolder;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.OfflineExamManager;

/**
 * 管理管理员的右边栏listview listView适配器
 */
public final class ExamJoinAdminRightAdapter extends BaseListAdapter<OfflineExamManager> {

    /**
     * This field is read when a click happens, so it may be set or replaced after rows are bound;
     * while it is null, clicks do nothing.
     */
    public DeleteListener deleteListener;

    public ExamJoinAdminRightAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        items.get(position);
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_exam_join_admin_right, null);
        }
        final ViewHolder holder = ViewHolder.from(convertView);
        TextView name = (TextView) holder.findView(R.id.name);
        TextView number = (TextView) holder.findView(R.id.number);
        TextView id = (TextView) holder.findView(R.id.id);
        ImageView delete = (ImageView) holder.findView(R.id.delete);

        OfflineExamManager manager = items.get(position);
        //显示管理员的姓名
        name.setText(manager.getUserName());
        //显示管理员的电话号
        number.setText(manager.getMobile());
        //管理员的ID

        id.setText(manager.getId());

        // A new listener is attached on every bind and replaces the one on a recycled row, so the
        // captured position always matches the item currently shown.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == deleteListener) {
                    return;
                }

                deleteListener.onDelete(position, holder);
            }
        });

        return convertView;
    }

    /**
     * Receives the position and holder of the row whose delete icon was tapped.
     */
    public interface DeleteListener {
        void onDelete(final int pos, final ViewHolder holder);
    }
}
