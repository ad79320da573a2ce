/*
 * Renders RecordFlow steps as a vertical timeline, where each row shows its texts and three dot
 * views above, at and below the step. A step's upper and middle dots are selected when that step
 * is done. Its lower connector is selected when the next step is done, so binding a row also reads
 * its neighbour through getItem. All selection and visibility is set on every bind, because
 * holders are recycled.
 */
package com.calvera.master.mvp.master.apply.result.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.master.R;
import com.calvera.master.mvp.master.apply.result.model.RecordFlow;

public class RecordFlowAdapter extends IAdapter{
    private Context context;

    public RecordFlowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return IViewHolder.inflate2(context, parent, R.layout.master_item_record_flow);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = (IViewHolder) holder;
        TextView title = (TextView) viewHolder.findView(R.id.master_tv_record_flow_title);
        TextView action = (TextView) viewHolder.findView(R.id.master_tv_record_flow_action);
        TextView date = (TextView) viewHolder.findView(R.id.master_tv_record_flow_date);
        TextView detail = (TextView) viewHolder.findView(R.id.master_tv_record_flow_content);
        View dotAbove=viewHolder.findView(R.id.master_dot_record_above);
        View dot=viewHolder.findView(R.id.master_dot_record);
        View dotBelow=viewHolder.findView(R.id.master_dot_record_below);

        RecordFlow recordFlow = (RecordFlow) getItem(position);

        title.setText(recordFlow.title);
        action.setText(recordFlow.action);
        date.setText(recordFlow.date);
        detail.setText(recordFlow.content);
        // The first row has no connector above. INVISIBLE still keeps its space, so the dots stay
        // aligned across rows.
        if(position==0){
            dotAbove.setVisibility(View.INVISIBLE);
        }else{
            dotAbove.setVisibility(View.VISIBLE);
        }
        // Selection is reset before it is set, because a recycled holder from a done step would
        // otherwise stay highlighted.
        dotAbove.setSelected(false);
        dot.setSelected(false);
        if(recordFlow.done){
            dotAbove.setSelected(true);
            dot.setSelected(true);
        }
        dotBelow.setSelected(false);

        // The last row drops the lower connector with GONE. In a three-step list, positions 0 and
        // 1 show it and position 2 does not.
        if(position==getItemCount()-1){
            dotBelow.setVisibility(View.GONE);
        }else{
            dotBelow.setVisibility(View.VISIBLE);
            // The next step's done flag decides the lower connector. With steps done, done,
            // pending, row 0's lower line is selected and row 1's is not.
            if(position<getItemCount()-1){
                RecordFlow nextRecord= (RecordFlow) getItem(position+1);
                if(nextRecord.done){
                    dotBelow.setSelected(true);
                }
            }
        }

    }
}
