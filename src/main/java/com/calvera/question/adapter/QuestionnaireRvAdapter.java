/*
 * Binds questionnaire templates into RecyclerView holders, showing each template's title in the
 * item_diagnose_questionnaire_template layout.
 */
package com.calvera.question.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.question.R;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestionnaireTemplate;

/**
 * 问卷模板 RecyclerView 列表适配器
 *
 */

public class QuestionnaireRvAdapter extends IAdapter {

    /**
     * 上下文
     */
    private Context context;

    public QuestionnaireRvAdapter(Context context) {
        this.context = context;
    }

    /**
     * The item from getItem is cast to DiagnoseQuestionnaireTemplate, and only its title is
     * written, into the title text view.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder iViewHolder = (IViewHolder) holder;
        DiagnoseQuestionnaireTemplate questionnaireTemplate = (DiagnoseQuestionnaireTemplate) getItem(position);
        TextView titleText = (TextView) iViewHolder.findView(R.id.DiagnoseQuestionnaireTemplateText);
        titleText.setText(questionnaireTemplate.getTitle());
    }

    /**
     * Every holder uses the same template row layout, inflated against the parent through
     * IViewHolder.inflate2.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return IViewHolder.inflate2(context, parent, R.layout.item_diagnose_questionnaire_template);
    }
}
