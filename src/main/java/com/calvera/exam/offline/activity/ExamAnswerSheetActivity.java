/*
 * Shows an answer sheet that groups the current paper's question numbers by type and lets the user
 * jump back to a question or submit. onCreate reads the questions, answer states, answer map, ids
 * and elapsed-time text from the launching Intent, builds the type-to-positions map and hands it
 * to ExamAnswerSheetTypeAdapter. PageChooseListener returns a picked page to the caller.
 * SubmitClickListener starts ExamScoreActivity with request code 1, and onActivityResult passes a
 * finish signal from that screen back up the chain.
 */
package com.calvera.exam.offline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.Answers;
import com.calvera.exam.offline.adapter.ExamAnswerSheetTypeAdapter;
import com.calvera.exam.offline.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamAnswerSheetActivity extends BaseActivity {

    private RecyclerView typeRecyclerView;

    private Button submitButton;

    /**
     * Types Adapter and Indexes
     */
    private ExamAnswerSheetTypeAdapter typeAdapter;

    /**
     * Keys 0 to 5 stand for the six handled question types, in the order they are tested in
     * onCreate. Each value lists 1-based question positions, and a key is present only if at least
     * one question of that type exists.
     */
    private Map<Integer, List<Integer>> typeIndexes;

    /**
     * 问题列表
     */
    private ArrayList<KBQuestionDTO> questions;
    private ArrayList<Integer> answerList;

    // 基本数据信息
    Map<String, String> answers;
    /**
     * Package-private so SubmitClickListener, in the same package, can read these fields when
     * forwarding to the score screen.
     */
    String practiceId;
    String kbQuestionnaireId;
    String useTimeStr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer_sheet);
        typeRecyclerView = (RecyclerView) findViewById(R.id.rv_exam_type);
        submitButton = (Button) findViewById(R.id.btn_submit);

        showBackIcon();

        // 数据
        questions = (ArrayList<KBQuestionDTO>) JsonUtils.fromJsonList(getIntent().getStringExtra("kbQuestionDTOStr"), KBQuestionDTO.class);
        answerList = getIntent().getIntegerArrayListExtra("answerList");
        answers = ((Answers) getIntent().getSerializableExtra("answers")).getAnswers();
        practiceId = getIntent().getStringExtra("practiceId");
        kbQuestionnaireId = getIntent().getStringExtra("kbQuestionnaireId");
        useTimeStr = getIntent().getStringExtra("useTimeStr");

        // 解析列表
        typeIndexes = new HashMap<>();
        List<Integer> lOne = new ArrayList<>();
        List<Integer> lTwo = new ArrayList<>();
        List<Integer> lThree = new ArrayList<>();
        List<Integer> lFour = new ArrayList<>();
        List<Integer> lFive = new ArrayList<>();
        List<Integer> lSix = new ArrayList<>();
        // Positions are stored as i + 1. For types [10_single_select_a1, 90_single_judge,
        // 10_single_select_a1] the map becomes {0: [1, 3], 2: [2]}, and questions of any other
        // type are left out of every group.
        for (int i = 0; i < questions.size(); i++) {
            String questionType = questions.get(i).getQuestionType();
            if (questionType.equals("10_single_select_a1")) {
                lOne.add(i + 1);
                // Putting the same list again on each match is harmless, since the map keeps one
                // reference per key; the put is what makes a key appear only once its type has
                // been seen.
                typeIndexes.put(0, lOne);
            } else if (questionType.equals("30_muti_select_x")) {
                lTwo.add(i + 1);
                typeIndexes.put(1, lTwo);
            } else if (questionType.equals("90_single_judge")) {
                lThree.add(i + 1);
                typeIndexes.put(2, lThree);
            } else if (questionType.equals("110_explanation_of_nouns")) {
                lFour.add(i + 1);
                typeIndexes.put(3, lFour);
            } else if (questionType.equals("120_qa_answer")) {
                lFive.add(i + 1);
                typeIndexes.put(4, lFive);
            } else if (questionType.equals("100_single_fill")) {
                lSix.add(i + 1);
                typeIndexes.put(5, lSix);
            }
        }

        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeRecyclerView.addItemDecoration(new DividerItemDecoration());
        typeAdapter = new ExamAnswerSheetTypeAdapter(this, false, typeIndexes, answerList, new PageChooseListener(this));
        typeRecyclerView.setAdapter(typeAdapter);

        //提交
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Only a true isFinish is relayed; with false this sheet stays open.
                    boolean isFinish = data.getBooleanExtra("isFinish", false);
                    if (isFinish) {
                        Intent intent = new Intent();
                        intent.putExtra("isFinish", isFinish);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }
}
