/*
 * Shows the answer sheet for an online exam, groups its questions by type and submits the answers.
 * The calling screen passes everything in extras: the questions as JSON, the answered-state list,
 * the Answers object, the ids and the time used. Tapping a question number returns that page to
 * the caller and closes the sheet. Submitting posts an AssignOfflineExamCommand and opens
 * OnlineExamCheckActivity with request code 1. When that screen returns isFinish, this one passes
 * the flag back and finishes too, so the caller can close the exam.
 */
package com.calvera.exam.online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.Answers;
import com.calvera.exam.offline.adapter.ExamAnswerSheetOptionAdapter;
import com.calvera.exam.offline.adapter.ExamAnswerSheetTypeAdapter;
import com.calvera.exam.offline.utils.DividerItemDecoration;
import com.calvera.exam.online.ExamApi;
import com.calvera.exam.online.model.command.admin.AssignOfflineExamCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * function:online exam answer sheet activity
 */
public class OnlineExamAnswerSheetActivity extends BaseActivity {
    private ExamAnswerSheetTypeAdapter typeAdapter;
    /**
     * Questions in exam order; a question's position plus one is its number on the sheet.
     */
    private ArrayList<KBQuestionDTO> questions;
    /**
     * Passed unchanged to the type adapter together with the grouped question numbers.
     */
    private ArrayList<Integer> answerList;
    /**
     * Maps a type key (0 single select, 1 multi select, 2 judge, 3 noun explanation, 4 question
     * and answer, 5 fill in) to the 1-based numbers of its questions, in exam order.
     */
    private Map<Integer, List<Integer>> questionIndexesByType;
    private RecyclerView typeRecyclerView;
    private Button submitButton;
    /**
     * Answers taken from the Answers extra and sent as the command's user answer map.
     */
    Map<String, String> userAnswers;
    String offlineExamId;
    ArrayList<String> questionIds;
    String kbQuestionnaireId;
    private String useTimeStr;
    /**
     * Time used, read from the consumingTime extra (0 if absent) and sent unchanged.
     */
    int consumingTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer_sheet);
        this.typeRecyclerView = findViewById(R.id.rv_exam_type);
        this.submitButton = findViewById(R.id.btn_submit);
        showBackIcon();
        this.questions = (ArrayList<KBQuestionDTO>) JsonUtils.fromJsonList(getIntent().getStringExtra
                        ("kbQuestionDTOStr"),
                KBQuestionDTO.class);
        this.answerList = getIntent().getIntegerArrayListExtra("answerList");
        // getAnswers is called directly on the extra, so the caller must put an Answers object
        // under "answers".
        this.userAnswers = ((Answers) getIntent().getSerializableExtra("answers")).getAnswers();
        this.offlineExamId = getIntent().getStringExtra("offlineExamId");
        this.kbQuestionnaireId = getIntent().getStringExtra("kbQuestionnaireId");
        this.useTimeStr = getIntent().getStringExtra("useTimeStr");
        this.questionIds = getIntent().getStringArrayListExtra("questionIds");
        this.consumingTime = getIntent().getIntExtra("consumingTime", 0);
        questionIndexesByType = new HashMap<>();
        List<Integer> singleSelectIndexes = new ArrayList<>();
        List<Integer> multiSelectIndexes = new ArrayList<>();
        List<Integer> singleJudgeIndexes = new ArrayList<>();
        List<Integer> nounsExplanationIndexes = new ArrayList<>();
        List<Integer> qAIndexes = new ArrayList<>();
        List<Integer> singleFillIndexes = new ArrayList<>();

        // A key is created only when its type occurs, and types outside the six are left off the
        // sheet. For example, single select, judge, single select gives {0: [1, 3], 2: [2]}.
        // questionType must not be null, because equals is called on it.
        for (int j = 0; j < questions.size(); j++) {
            String questionType = questions.get(j).getQuestionType();
            if (questionType.equals("10_single_select_a1")) {
                singleSelectIndexes.add(j + 1);
                questionIndexesByType.put(0, singleSelectIndexes);
            } else if (questionType.equals("30_muti_select_x")) {
                multiSelectIndexes.add(j + 1);
                questionIndexesByType.put(1, multiSelectIndexes);
            } else if (questionType.equals("90_single_judge")) {
                singleJudgeIndexes.add(j + 1);
                questionIndexesByType.put(2, singleJudgeIndexes);
            } else if (questionType.equals("110_explanation_of_nouns")) {
                nounsExplanationIndexes.add(j + 1);
                questionIndexesByType.put(3, nounsExplanationIndexes);
            } else if (questionType.equals("120_qa_answer")) {
                qAIndexes.add(j + 1);
                questionIndexesByType.put(4, qAIndexes);
            } else if (questionType.equals("100_single_fill")) {
                singleFillIndexes.add(j + 1);
                questionIndexesByType.put(5, singleFillIndexes);
            }
        }
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeRecyclerView.addItemDecoration(new DividerItemDecoration());
        // The page the adapter reports is handed back with RESULT_OK so the caller can jump to
        // that question.
        typeAdapter = new ExamAnswerSheetTypeAdapter(this, false,
                questionIndexesByType, answerList, new ExamAnswerSheetOptionAdapter.OptionSelectListener() {
            @Override
            public void onOptionSelected(int page) {
                Intent intent = new Intent();
                intent.putExtra("page", page);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        typeRecyclerView.setAdapter(typeAdapter);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The command is built from the values read in onCreate; userAnswers is the map as
                // it was received.
                AssignOfflineExamCommand assignOfflineExamCommand = new AssignOfflineExamCommand();
                assignOfflineExamCommand.setKbQuestionnaireId(kbQuestionnaireId);
                assignOfflineExamCommand.setOfflineExamId(offlineExamId);
                assignOfflineExamCommand.setUserAnswerMap(userAnswers);
                assignOfflineExamCommand.setKbQuestionIds(questionIds);
                assignOfflineExamCommand.setConsumingTime(consumingTime);
                showDefaultLoading();
                // The loading indicator is shown before the post and dismissed in both callbacks.
                PostEngine.requestObject(ExamApi.assignUrl, assignOfflineExamCommand, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        dismissLoading();
                        //提交成功后进入统计界面。
                        Intent intent = new Intent(OnlineExamAnswerSheetActivity.this, OnlineExamCheckActivity.class);
                        intent.putExtra("offlineExamId", offlineExamId);
                        // Request code 1 is the one onActivityResult checks.
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        dismissLoading();
                        ToastUtils.showToast(OnlineExamAnswerSheetActivity.this, resultO.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Only RESULT_OK with isFinish true closes this screen, and any other result leaves the sheet
     * open. The check screen sets the flag to true whenever it is left by back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                boolean isFinish = data.getBooleanExtra("isFinish", false);
                if (isFinish) {
                    Intent intent = new Intent();
                    intent.putExtra("isFinish", isFinish);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        }
    }
}
