/*
 * Shows the result of a practice exam. The answers, practice id, questionnaire id and elapsed-time
 * text handed over by the question screen are sent to the server as one command, and the reply
 * holds the practice record and the graded questions. From that reply the screen fills in the
 * total time, animates a ring with the ratio of used to allowed minutes, and builds an answer
 * sheet grouped by question type with correctly answered numbers marked. Wrong-question ids, the
 * whole questionnaire and single tapped questions open in ExamAnswerViewActivity. Leaving by the
 * back key or the title bar always returns RESULT_OK with isFinish true, which closes the question
 * screen too.
 */
package com.calvera.exam.offline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.model.command.KBQuestionnaireAndQuestionLinkCommand;
import com.calvera.exam.model.entity.Answers;
import com.calvera.exam.model.entity.Practice;
import com.calvera.exam.model.entity.PracticeApplyRecord;
import com.calvera.exam.offline.PracticeUrls;
import com.calvera.exam.offline.adapter.ExamAnswerSheetOptionAdapter;
import com.calvera.exam.offline.adapter.ExamAnswerSheetTypeAdapter;
import com.calvera.exam.offline.utils.DividerItemDecoration;
import com.calvera.exam.offline.view.RingView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ExamScoreActivity extends BaseActivity {
    RecyclerView answerSheetRecyclerView;
    ExamAnswerSheetTypeAdapter answerSheetAdapter;
    private Button errorViewButton;
    private Button allViewButton;
    RingView ringView;
    private TextView useTimeView;
    TextView allTimeView;
    List<KBQuestionDTO> questionList;
    /**
     * 1-based positions in questionList of the questions graded right; the answer sheet uses them
     * to mark those numbers.
     */
    ArrayList<Integer> rightQuestionNumbers;
    /**
     * Question ids, not positions, of the questions graded wrong; the whole list is passed to the
     * wrong-answer review.
     */
    ArrayList<String> wrongQuestionIds;
    /**
     * Keyed 0 to 5 by type slot in the order single select, multi select, judge, noun explanation,
     * question-answer and fill; values are 1-based question numbers, and types absent from the
     * reply get no key.
     */
    Map<Integer, List<Integer>> questionTypeNumbers;
    private Map<String,String> userAnswerMap;
    private String practiceId;
    String kbQuestionnaireId;
    private String useTimeStr;
    PracticeApplyRecord practiceApplyRecord;
    /**
     * Parsed from the displayed elapsed text; stays 0 when the text is missing or cannot be
     * parsed.
     */
    float useTimeMinutes;
    /**
     * Allowed minutes as reported by the server's practice, not taken from the intent.
     */
    int durationMinute;
    /**
     * Fraction of the allowed time used, fed to the ring.
     */
    float progress;
    private Answers answers;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_score);
        answerSheetRecyclerView = (RecyclerView) findViewById(R.id.rv_exam_type);
        errorViewButton = (Button) findViewById(R.id.btn_error_view);
        allViewButton = (Button) findViewById(R.id.btn_all_view);
        ringView = (RingView) findViewById(R.id.ringView);
        useTimeView = (TextView) findViewById(R.id.tv_use_time);
        allTimeView = (TextView) findViewById(R.id.tv_all_time);
        showBackIcon();
        questionList = new ArrayList<>();
        rightQuestionNumbers = new ArrayList<>();
        wrongQuestionIds = new ArrayList<>();
        practiceId = getIntent().getStringExtra("practiceId");
        kbQuestionnaireId = getIntent().getStringExtra("kbQuestionnaireId");
        // The answers extra must be present, since getAnswers is called on it directly.
        answers = (Answers) getIntent().getSerializableExtra("answers");
        userAnswerMap = answers.getAnswers();
        useTimeStr = getIntent().getStringExtra("useTimeStr");
        if (useTimeStr != null) {
            useTimeView.setText(useTimeStr);
            useTimeMinutes = parseMinutes(useTimeStr);
        }

        // A setter is called only for a non-null value, so the command keeps its own defaults for
        // anything absent.
        String localPracticeId = practiceId;
        String localQuestionnaireId = kbQuestionnaireId;
        Map<String, String> localAnswerMap = userAnswerMap;
        KBQuestionnaireAndQuestionLinkCommand command =
                new KBQuestionnaireAndQuestionLinkCommand();
        if (localPracticeId != null) {
            command.setPracticeId(localPracticeId);
        }
        if (localQuestionnaireId != null) {
            command.setQuestionnaireId(localQuestionnaireId);
        }
        if (localAnswerMap != null) {
            command.setUserAnswerMap(localAnswerMap);
        }
        // The request runs asynchronously; until it answers, wrongQuestionIds is empty and the
        // wrong-answer button only shows a toast.
        assignment2Exam(command);

        errorViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wrongQuestionIds != null && wrongQuestionIds.size()>0){
                    Intent intent = new Intent(ExamScoreActivity.this,ExamAnswerViewActivity.class);
                    intent.putStringArrayListExtra("wrongList",wrongQuestionIds);
                    intent.putExtra("analysisType", "wrong");
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(ExamScoreActivity.this, "没有错题！");
                }
            }
        });

        allViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all-question review needs only the questionnaire id; without it the click is
                // ignored.
                if (kbQuestionnaireId!=null) {
                    Intent intent = new Intent(ExamScoreActivity.this,ExamAnswerViewActivity.class);
                    intent.putExtra("kbQuestionnaireId", kbQuestionnaireId);
                    intent.putExtra("analysisType", "all");
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Turns the chronometer text into minutes as a float. It first tries HH:mm:ss and switches to
     * mm:ss if that yields nothing; the second parse runs in either case with whichever pattern is
     * current. The parsed Date falls on the epoch day in the default zone, so adding the raw
     * offset back leaves just the duration. For example, 05:30 fails the first pattern and parses
     * as 5 min 30 s, giving 330000 ms and 5.5 minutes, while 01:02:03 gives 62.05. Text that
     * cannot be parsed returns 0.
     */
    private static float parseMinutes(String timeString) {
        long millisecond;
        float minutes = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date==null){
            sdf = new SimpleDateFormat("mm:ss");
        }
        try {
            date = sdf.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date!=null){
            millisecond = TimeZone.getDefault().getRawOffset() + date.getTime(); //消除TIMEZONE的影响
            minutes = millisecond / 1000.0F / 60.0F;
        }
        return minutes;
    }

    /**
     * The back key returns isFinish true before finishing, so the question screen that started
     * this one for result closes as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                intent.putExtra("isFinish",true);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Title-bar back behaves the same as the back key.
     */
    @Override
    protected final void onBackClick() {
        Intent intent = new Intent();
        intent.putExtra("isFinish",true);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Posts the command and, on success, fills every result view from the returned record; a null
     * record leaves all of them unchanged, and a null practice leaves the time views unchanged.
     */
    private void assignment2Exam(KBQuestionnaireAndQuestionLinkCommand command) {
        PostEngine.requestObject(PracticeUrls.assignmentUrl, command, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                practiceApplyRecord = resultO.getObject(PracticeApplyRecord.class);
                if(practiceApplyRecord != null){
                    Practice practice = practiceApplyRecord.getPractice();
                    if(practice != null){
                        durationMinute = practice.getDurationMinute();
                        allTimeView.setText("总时:"+durationMinute+"分钟");
                        // The ratio needs both values to be positive; for example, 15 minutes used
                        // of 60 allowed gives 0.25.
                        if(useTimeMinutes>0 && durationMinute>0) {
                            progress = useTimeMinutes / durationMinute;
                            ringView.setProgress(progress);
                            ringView.animateProgress();
                        }
                    }
                    // Runs whenever a record arrives, so the ring animates even when no progress
                    // was set above.
                    ringView.animateProgress();
                    if(practiceApplyRecord.getKbQuestionDTOs() != null && practiceApplyRecord.getKbQuestionDTOs().size() > 0){
                        questionList = practiceApplyRecord.getKbQuestionDTOs();
                        String answerStatus;
                        String questionId;
                        // Statuses other than right and wrong go into neither list.
                        for(int i = 0;i<questionList.size();i++){
                            answerStatus = questionList.get(i).getAnswerStatus();
                            questionId = questionList.get(i).getQuestionId();
                            if(answerStatus.equals("right"))
                                rightQuestionNumbers.add(i+1);
                            if(answerStatus.equals("wrong"))
                                wrongQuestionIds.add(questionId);
                        }

                        questionTypeNumbers = new HashMap<>();   //key：题型序号，value：题号
                        List<Integer> singleSelectNumbers = new ArrayList<>();
                        List<Integer> multiSelectNumbers = new ArrayList<>();
                        List<Integer> judgeNumbers = new ArrayList<>();
                        List<Integer> nounExplanationNumbers = new ArrayList<>();
                        List<Integer> qaNumbers = new ArrayList<>();
                        List<Integer> fillNumbers = new ArrayList<>();
                        // Type codes outside the six listed are left off the sheet. put repeats
                        // for each match but always stores the same list, so each key's list grows
                        // in question order.
                        for(int i=0;i<questionList.size();i++){
                            String questionType = questionList.get(i).getQuestionType();
                            if(questionType.equals("10_single_select_a1")){
                                singleSelectNumbers.add(i+1);
                                questionTypeNumbers.put(0,singleSelectNumbers);
                            }else if (questionType.equals("30_muti_select_x")) {
                                multiSelectNumbers.add(i + 1);
                                questionTypeNumbers.put(1, multiSelectNumbers);
                            }else if (questionType.equals("90_single_judge")){
                                judgeNumbers.add(i+1);
                                questionTypeNumbers.put(2,judgeNumbers);
                            }else if (questionType.equals("110_explanation_of_nouns")){
                                nounExplanationNumbers.add(i+1);
                                questionTypeNumbers.put(3,nounExplanationNumbers);
                            }else if(questionType.equals("120_qa_answer")){
                                qaNumbers.add(i+1);
                                questionTypeNumbers.put(4,qaNumbers);
                            }else if(questionType.equals("100_single_fill")){
                                fillNumbers.add(i+1);
                                questionTypeNumbers.put(5,fillNumbers);
                            }
                        }
                        answerSheetRecyclerView.setLayoutManager(new LinearLayoutManager(ExamScoreActivity.this));
                        answerSheetRecyclerView.addItemDecoration(new DividerItemDecoration());
                        // The sheet receives the grouped numbers and the right numbers, and
                        // reports taps as 1-based question numbers.
                        answerSheetAdapter = new ExamAnswerSheetTypeAdapter(ExamScoreActivity.this, true, questionTypeNumbers,rightQuestionNumbers,
                                new ExamAnswerSheetOptionAdapter.OptionSelectListener() {
                                    @Override
                                    public void onOptionSelected(int questionNo) {
                                        try {
                                            Intent intent = new Intent(ExamScoreActivity.this,ExamAnswerViewActivity.class);
                                            // questionNo-1 maps the sheet's 1-based number back to
                                            // a list index; an out-of-range number is caught and
                                            // reported by toast rather than crashing.
                                            intent.putExtra("selectQuestionId",questionList.get(questionNo-1).getQuestionId());
                                            intent.putExtra("analysisType", "selectQuestion");
                                            startActivity(intent);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            ToastUtils.showToast(ExamScoreActivity.this, "所选试题不匹配");

                                        }
                                    }
                                });
                        answerSheetRecyclerView.setAdapter(answerSheetAdapter);
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // Failure only shows the server message; the views keep their initial text and the
                // lists stay empty.
                ToastUtils.showToast(ExamScoreActivity.this, resultO.getMessage());
            }
        });
    }

}
