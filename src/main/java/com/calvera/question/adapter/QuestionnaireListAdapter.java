/*
 * Shows a list of questionnaire templates in a ListView, one title per row, from the public items
 * list. getView keeps the looked-up child views in a holder stored as the row's tag, so a recycled
 * row skips the view lookups.
 */
package com.calvera.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.question.R;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestionnaireTemplate;

import java.util.List;

public final class QuestionnaireListAdapter extends BaseAdapter {


    /**
     * Assigned from outside, not through the constructor. While it is null, getCount reports 0
     * rows.
     */
    public List<DiagnoseQuestionnaireTemplate> items;

    private Context context;

    public QuestionnaireListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the ListView requests no rows before items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is simply the position, so ids follow the list order rather than the templates.
        return position;
    }

    /**
     * A new row is inflated without a parent and given a fresh holder saved with setTag. A
     * recycled row gets its holder back from getTag.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        QuestionnaireViewHolder questionnaireViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_diagnose_questionnaire_template, null);
            questionnaireViewHolder = new QuestionnaireViewHolder();
            questionnaireViewHolder.titleView = (TextView) convertView.findViewById(R.id.DiagnoseQuestionnaireTemplateText);
            questionnaireViewHolder.moreView = (ImageView) convertView.findViewById(R.id.DiagnoseQuestionnaireTemplateQOMore);
            questionnaireViewHolder.templateLayout = (RelativeLayout) convertView.findViewById(R.id.templateLayout);
            convertView.setTag(questionnaireViewHolder);
        } else {
            questionnaireViewHolder = (QuestionnaireViewHolder) convertView.getTag();
        }
        // Only the title is bound; the row's other views keep what the layout or an earlier bind
        // gave them.
        if (items.size() > 0 && items != null) {
            DiagnoseQuestionnaireTemplate questionnaireTemplate = items.get(position);
            questionnaireViewHolder.titleView.setText(questionnaireTemplate.getTitle());
        }
        return convertView;
    }

    /**
     * The holder caches the views of one row so repeated binds avoid findViewById.
     */
    private final class QuestionnaireViewHolder {

        public TextView titleView;

        public ImageView moreView;

        public RelativeLayout templateLayout;

    }

}
