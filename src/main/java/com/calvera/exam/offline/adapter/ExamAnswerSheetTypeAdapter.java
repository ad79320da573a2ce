/*
 * Shows the answer sheet as one section per question type, where each section has a title and a
 * 7-column grid backed by a new ExamAnswerSheetOptionAdapter holding that type's question numbers.
 * Sections are ordered by the first question number in each type's list, not by type code.
 * showError, selectedAnswers and listener pass unchanged to every inner adapter, so all sections
 * share one selection list and one click handler.
 */
package com.calvera.exam.offline.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.exam.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExamAnswerSheetTypeAdapter extends RecyclerView.Adapter {
    private boolean showError;
    private Context context;
    private ArrayList<Integer> selectedAnswers;
    //Map<Type,List<Integer>>
    private Map<Integer,List<Integer>> optionsByType;
    private ExamAnswerSheetOptionAdapter.OptionSelectListener listener;
    /**
     * 构造函数
     *
     * @param context
     */
    public ExamAnswerSheetTypeAdapter(Context context, boolean showError, Map<Integer,List<Integer>> optionsByType, ArrayList<Integer> selectedAnswers, ExamAnswerSheetOptionAdapter.OptionSelectListener listener){
        this.context = context;
        this.showError=showError;
        this.optionsByType=optionsByType;
        this.selectedAnswers=selectedAnswers;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exam_answer_sheet_type, parent, false);
        return new TypeViewHolder(view);
    }

    /**
     * Scratch fields that are rebuilt from scratch on every bind; they carry no state between
     * binds.
     */
    private List<Integer> options;
    private List<Integer> types, typeIds;
    private Map<Integer, Integer> map;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder typeViewHolder = (TypeViewHolder) holder;

        options = new ArrayList<>();
        types = new ArrayList<>();
        typeIds = new ArrayList<>();
        // The TreeMap is keyed by each type's first question number and sorted ascending, so
        // typeIds lists types in the order their numbers start. For example, {0:[1..10],
        // 2:[11..15], 1:[16..20]} gives map {1:0, 11:2, 16:1} and typeIds [0,2,1], so position 1
        // shows type 2. Each list must be non-empty for get(0), and two types with the same first
        // number would keep only one entry.
        map = new TreeMap<>();
        for (Integer key : optionsByType.keySet()) {
            types.add(key);
            options = optionsByType.get(key);
            map.put(options.get(0), key);
        }
        for (Integer key : map.keySet()) {
            typeIds.add(map.get(key));
        }
        // The ordering is recomputed on every bind, so any change to optionsByType between binds
        // is picked up.
        int type = typeIds.get(position);
        options = optionsByType.get(type);
        // Fixed titles exist only for type codes 0 to 5; other codes set no title here.
        if (type == 0) {
            typeViewHolder.title.setText("单项选择题");
        } else if (type == 1) {
            typeViewHolder.title.setText("多项选择题");
        } else if (type == 2) {
            typeViewHolder.title.setText("判断题");
        } else if (type == 3) {
            typeViewHolder.title.setText("名词解释");
        } else if (type == 4) {
            typeViewHolder.title.setText("问答题");
        } else if (type == 5) {
            typeViewHolder.title.setText("填空题");
        }
        // Each bind attaches a fresh layout manager and inner adapter, so a recycled row never
        // keeps the previous section's numbers.
        typeViewHolder.optionList.setLayoutManager(new GridLayoutManager(context, 7));
        ExamAnswerSheetOptionAdapter adapter = new ExamAnswerSheetOptionAdapter(context,showError, options,selectedAnswers,listener);
        typeViewHolder.optionList.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return optionsByType.size();
    }
    final class TypeViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView optionList;

        public TypeViewHolder(View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.tv_exam_type);
            optionList=(RecyclerView)itemView.findViewById(R.id.rv_exam_option);
        }
    }
}
