/*
 * Shows one group of question numbers as a grid of round buttons, where each button's background
 * shows the error or neutral state, or the selected state when its number is in selectedAnswers. A
 * tap passes that number to OptionSelectListener. ExamAnswerSheetTypeAdapter builds one of these
 * for each question-type section and passes it the same showError flag, selectedAnswers list and
 * listener.
 */
package com.calvera.exam.offline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calvera.exam.R;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerSheetOptionAdapter extends RecyclerView.Adapter {
    private boolean showError;
    private Context context;
    /**
     * Held by reference from the constructor, so later changes to the caller's list show up on the
     * next bind.
     */
    private ArrayList<Integer> selectedAnswers;
    List<Integer> options;
    /**
     * 构造函数
     *
     * @param context
     */
    public ExamAnswerSheetOptionAdapter(Context context,boolean showError, List<Integer> options,ArrayList<Integer> selectedAnswers,OptionSelectListener listener) {
        this.context = context;
        this.showError=showError;
        this.options=options;
        this.selectedAnswers=selectedAnswers;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exam_answer_sheet_option, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
        optionViewHolder.button.setText(String.valueOf(options.get(position)));

        // Every item first gets a base background from showError, and the loop below can then
        // replace it. For example, with options [3,4,5] and selectedAnswers [4], button 4 gets the
        // correct background while 3 and 5 keep the error or null background.
        if(showError){
            optionViewHolder.button.setBackgroundResource(R.drawable.btn_circle_error);
        }else{
            optionViewHolder.button.setBackgroundResource(R.drawable.btn_circle_null);
        }
        // If selectedAnswers is empty, the base background stays; a number listed twice just sets
        // the same background again.
        for(int selectedAnswer:selectedAnswers){
            if(options.get(position)==selectedAnswer){
                optionViewHolder.button.setBackgroundResource(R.drawable.btn_circle_correct);
            }
        }
        // The listener field is read at click time, so a listener set later through
        // setQuestionOnSelectListener also applies to buttons already bound.
        optionViewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected(options.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
    final class OptionViewHolder extends RecyclerView.ViewHolder {
        private Button button;

        private OptionViewHolder(View itemView) {
            super(itemView);
            button=(Button)itemView.findViewById(R.id.btn_exam_option);
        }
    }
    public void setQuestionOnSelectListener(OptionSelectListener listener){
        this.listener=listener;
    }
    OptionSelectListener listener;

    public interface OptionSelectListener {
        /**
         * Receives the option value shown on the button, not its adapter position.
         */
        void onOptionSelected(int questionNumber);
    }

}
