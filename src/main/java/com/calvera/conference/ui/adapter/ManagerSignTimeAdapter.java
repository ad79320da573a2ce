/*
 * Lists sign-in time ranges, each item being a two-entry List of Date for start and end, and
 * forwards delete-icon taps to an OnTimeDeleteListener by position.
 */
package com.calvera.conference.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.conference.R;
import com.calvera.conference.ui.ManagerSignTimeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ManagerSignTimeAdapter extends IAdapter {

    private ManagerSignTimeActivity activity;

    public ManagerSignTimeAdapter(ManagerSignTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(activity, parent, R.layout.item_manager_sign_time);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderSrc, final int position) {
        IViewHolder holder = (IViewHolder) holderSrc;
        TextView tvContent = (TextView) holder.findView(R.id.tv_sign_time);
        ImageView ivDelete = (ImageView) holder.findView(R.id.iv_delete);
        // The handler captures the position bound here and calls deleteListener without a null
        // check, so setTimeOnDeleteListener must be called before any delete can be tapped.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDelete(position);
            }
        });

        // A new formatter is built per bind; output is to the minute.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringBuffer sb = new StringBuffer();

        List<Date> times = (List<Date>) getItem(position);
        // Only lists of exactly two dates are shown; null, empty or any other size leave the text
        // empty.
        if (times != null && times.size() != 0 && times.size() == 2) {
            // A null start or end makes format throw; the exception is logged and the row text
            // stays empty.
            try {
                Date start = times.get(0);
                Date end = times.get(1);
                String dateStart = sdf.format(start);
                String dateEnd = sdf.format(end);

                if (!TextUtils.isEmpty(dateStart) && !TextUtils.isEmpty(dateEnd)) {
                    // The range goes on a new line indented by four spaces, followed by start and
                    // end in the date pattern joined by "~".
                    sb.append("\n    ");
                    sb.append(dateStart).append("~").append(dateEnd);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tvContent.setText(sb);
    }

    OnTimeDeleteListener deleteListener;

    public void setTimeOnDeleteListener(OnTimeDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnTimeDeleteListener {
        void onDelete(int position);
    }
}
