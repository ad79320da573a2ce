/*
 * Binds each RecyclerView row to one exam apply record, showing the exam title, its begin-to-end
 * time range and a location made from the address parts. Each bind clears the row's three text
 * views to a placeholder first. It then walks record, exam and base info, filling only what it can
 * reach. Rows are inflated from item_online_exam_main, and items come from the IAdapter parent
 * through getItem.
 */
package com.calvera.exam.online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.OfflineExam;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;
import com.calvera.exam.model.entity.OfflineExamBaseInfo;

import java.text.SimpleDateFormat;

public class OnlineExamMainAdapter extends IAdapter {

    private Context context;
    /**
     * These three fields point at the views of whichever row was bound last; they are reassigned
     * on every bind and are only meaningful inside onBindViewHolder.
     */
    private TextView titleView;
    private TextView startTimeView;
    private TextView roomView;

    public OnlineExamMainAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = (IViewHolder) holder;

        titleView = (TextView) viewHolder.findView(R.id.tv_online_exam_title);
        startTimeView = (TextView) viewHolder.findView(R.id.tv_online_exam_start_time);
        roomView = (TextView) viewHolder.findView(R.id.tv_online_exam_room);

        // The views are reset first, so a null record, exam or base info leaves the placeholder
        // in the recycled row.
        titleView.setText(textOrPlaceholder(null));
        startTimeView.setText(textOrPlaceholder(null));
        roomView.setText(textOrPlaceholder(null));
        // The cast requires every item placed in this adapter to be an OfflineExamApplyRecord.
        OfflineExamApplyRecord record = (OfflineExamApplyRecord) getItem(position);
        if (record == null) {
            return;
        }
        OfflineExam exam = record.getOfflineExam();
        if (exam == null) {
            return;
        }
        OfflineExamBaseInfo baseInfo = exam.getBaseInfo();
        if (baseInfo == null) {
            return;
        }
        titleView.setText(textOrPlaceholder(exam.getBaseInfo().getTitle()));
        // The pattern keeps minute precision, and the begin and end values are joined with 至.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Formatting a null begin or end date throws; the exception is caught, so the start time
        // view keeps the placeholder.
        try {
            startTimeView.setText(simpleDateFormat.format(exam.getBaseInfo().getBeginDate()) + "至" + simpleDateFormat.format(exam.getBaseInfo().getEndDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing address, city or area counts as empty text. The city name goes into province
        // and the area name into city.
        String province = baseInfo.getAddress() == null || baseInfo.getAddress().getCity() == null ? "" : textOrEmpty(baseInfo.getAddress().getCity().getName());
        String city = baseInfo.getAddress() == null || baseInfo.getAddress().getArea() == null ? "" : textOrEmpty(baseInfo.getAddress().getArea().getName());
        String liveDetail = baseInfo.getAddress() == null ? "" : textOrEmpty(baseInfo.getAddress().getDetail());
        // The parts are concatenated with no separator: city "A", area "B" and detail "C" show
        // "ABC". When all three are missing, the empty result shows the placeholder.
        roomView.setText(textOrPlaceholder(province + city + liveDetail));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_online_exam_main);
    }

    /**
     * Null or empty text shows the placeholder 暂无.
     */
    private static String textOrPlaceholder(String source) {
        return TextUtils.isEmpty(source) ? "暂无" : source;
    }

    /**
     * Null becomes "" because string concatenation would otherwise insert the word "null" into the
     * location.
     */
    private static String textOrEmpty(String source) {
        return TextUtils.isEmpty(source) ? "" : source;
    }

}
