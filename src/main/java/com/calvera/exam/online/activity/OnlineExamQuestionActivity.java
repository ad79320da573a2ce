/*
 * Runs a timed online exam: it loads a questionnaire's questions from the server, pages through
 * them in a ViewPager, counts down to the exam's end and posts the collected answers as a hand-in
 * command. Intent extras supply the questionnaire and exam ids plus the duration, begin and end
 * times. The load callback then builds the adapter, starts the countdown and collects the question
 * ids, so hand-in and the answer-sheet button only work once it has run. Visibility changes are
 * reported to the server as in/out records. Results coming back from the answer sheet or the check
 * screen can close this screen with an isFinish flag.
 */
package com.calvera.exam.online.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.model.knowledge.qo.KBQuestionnaireQO;
import com.calvera.baselibrary.tools.TimeUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.Answers;
import com.calvera.exam.offline.adapter.ExamPagerAdapter;
import com.calvera.exam.online.ExamApi;
import com.calvera.exam.online.model.command.CreateOfflineExamExitRecordCommand;
import com.calvera.exam.online.model.command.admin.AssignOfflineExamCommand;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * 线上考试问题界面
 */
public class OnlineExamQuestionActivity extends BaseActivity {
    /**
     * Starts as the id from the intent and is replaced by the questionnaire id of the first loaded
     * question, which is the id that hand-in and the answer sheet then send.
     */
    String questionnaireId;
    /**
     * 考试id
     */
    String offlineExamId;
    ViewPager viewPager;
    ExamPagerAdapter adapter;
    /**
     * Milliseconds left until examEndL, updated only by refreshRemainingTime; it stays 0 when the
     * duration or end time is missing.
     */
    long remainingTime;
    TextView countdownView;
    private LinearLayout answerCheetLayout;
    /**
     * Exam length in minutes from the intent, 0 if absent; computeConsumingTime uses it as the total
     * time budget.
     */
    private int questionDurationMinute;
    List<KBQuestionDTO> questionDTOS;
    private long examEndL;
    private long examBeginL;
    /**
     * Milliseconds already elapsed since examBeginL when the screen opened, measured once in
     * onCreate and never updated; 0 if no begin time was passed.
     */
    private long shouldDuration;
    private boolean calculate = true;
    /**
     * 问题集合中的id
     */
    ArrayList<String> questionIds;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_question);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        answerCheetLayout = (LinearLayout) findViewById(R.id.ll_answer_cheet);
        countdownView = (TextView) findViewById(R.id.tv_countdown);
        showBackIcon();
        setTitle(getIntent().getStringExtra("questionTitle"));
        questionDTOS = new ArrayList<>();
        //获取试卷ID
        questionnaireId = getIntent().getStringExtra("kbQuestionnaireId");
        if (TextUtils.isEmpty(questionnaireId)) {
            ToastUtils.showToast(OnlineExamQuestionActivity.this, "未获取到试卷ID");
            finish();
            return;
        }
        //获取考试ID
        offlineExamId = getIntent().getStringExtra("offlineExamId");
        if (TextUtils.isEmpty(offlineExamId)) {
            ToastUtils.showToast(OnlineExamQuestionActivity.this, "未获取到考试ID");
            finish();
            return;
        }
        // All three timing extras default to 0, which turns off the time arithmetic that depends
        // on them.
        questionDurationMinute = getIntent().getIntExtra("durationMinute", 0);
        examEndL = getIntent().getLongExtra("examEndL", 0);
        examBeginL = getIntent().getLongExtra("examBeginL", 0);

        // 考试开始后已经过去的时间
        if (examBeginL > 0) {
            // Example: opening the screen 600,000 ms after examBeginL stores 600,000 here.
            shouldDuration = TimeUtils.getCorrectedTime() - examBeginL;
        }
        KBQuestionnaireQO qo = new KBQuestionnaireQO();
        if (questionnaireId != null) {
            qo.setId(questionnaireId);
            qo.setResultType(BaseQO.RESULT_TYPE_LIST);
            showLoadingDialog("加载中...");
            // Everything that needs the questions (adapter, countdown, question ids) is set up
            // inside this callback, so none of it exists until the response arrives.
            PostEngine.requestObject(ExamApi.queryQuestionnaireUrl, qo, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    dismissLoading();
                    Object object = resultO.getObject(PaginationO.class);
                    if (object != null) {
                        questionDTOS = ((PaginationO) object).getList(KBQuestionDTO.class);
                        if (questionDTOS != null && questionDTOS.size() > 0) {

                            // Later commands use the questionnaire id of the first question when
                            // the server supplies one.
                            if (questionDTOS.get(0).getKbQuestionnaire() != null) {
                                questionnaireId = questionDTOS.get(0).getKbQuestionnaire().getId();
                            }
                            // The adapter holds the user's answers; collectAnswers and userAnswers
                            // are read from it on hand-in and by the answer sheet.
                            adapter = new ExamPagerAdapter(OnlineExamQuestionActivity.this, false, viewPager, questionDTOS);
                            viewPager.setAdapter(adapter);
                            // The adapter's submit action opens a cancelable confirmation dialog
                            // that shows the current countdown text as the remaining time.
                            adapter.setOnSubmitAnswerListener(new ExamPagerAdapter.OnSubmitAnswerListener() {
                                @Override
                                public void onSubmitAnswer() {
                                    View view = LayoutInflater.from(OnlineExamQuestionActivity.this).inflate(R.layout.dlg_online_exam, null);
                                    final Dialog dialog = new Dialog(OnlineExamQuestionActivity.this, R.style.NoTitleDialog);
                                    dialog.show();
                                    dialog.setCancelable(true);
                                    dialog.setContentView(view);
                                    TextView textView = (TextView) view.findViewById(R.id.textView);
                                    textView.setText("剩余时间：" + countdownView.getText());
                                    textView.setTextColor(getResources().getColor(R.color.bg_online_exam_score_text));
                                    Button backButton = (Button) view.findViewById(R.id.button);
                                    backButton.setText("确认交卷");
                                    backButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Hand-in needs at least one collected question id.
                                            // The command carries the adapter's answers, the id
                                            // list and a consuming time computed at the moment of
                                            // confirmation.
                                            if (questionIds != null && questionIds.size() > 0) {
                                                AssignOfflineExamCommand command = new AssignOfflineExamCommand();
                                                command.setKbQuestionnaireId(questionnaireId);
                                                command.setOfflineExamId(offlineExamId);
                                                command.setUserAnswerMap(adapter.collectAnswers());
                                                command.setKbQuestionIds(questionIds);
                                                command.setConsumingTime(computeConsumingTime());
                                                showDefaultLoading();
                                                PostEngine.requestObject(ExamApi.assignUrl, command, new NetResponseListener() {
                                                    @Override
                                                    public void onSuccess(JSONResultO resultO) {
                                                        dismissLoading();
                                                        Intent intent = new Intent(OnlineExamQuestionActivity.this, OnlineExamCheckActivity.class);
                                                        intent.putExtra("offlineExamId", offlineExamId);
                                                        if (countDownTimer != null) {
                                                            countDownTimer.cancel();
                                                        }
                                                        // Request code 2 marks the check screen, whose
                                                        // isFinish result is handled in onActivityResult.
                                                        startActivityForResult(intent, 2);
                                                    }

                                                    @Override
                                                    public void onFailed(JSONResultO resultO) {
                                                        dismissLoading();
                                                        ToastUtils.showToast(OnlineExamQuestionActivity.this, resultO.getMessage());
                                                    }
                                                });
                                            } else {
                                                ToastUtils.showToast(OnlineExamQuestionActivity.this, "未获取到问题集合");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                    // Runs even when the list came back empty, so the countdown always starts
                    // after a successful load; remainingTime is recomputed from examEndL just
                    // before the timer is built.
                    refreshRemainingTime();
                    // Ticks once a second. When remainingTime is 0 or less (no duration or end
                    // time, or the end has passed), start calls onFinish at once and the hand-in
                    // dialog appears.
                    countDownTimer = new CountDownTimer(remainingTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                            // Formatting the millisecond count as a time of day in GMT keeps the
                            // local offset out of the display, so 3,725,000 ms shows as 01:02:05;
                            // counts of 24 hours or more wrap around.
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                            String countDownStr = sdf.format(millisUntilFinished);
                            countdownView.setText(countDownStr);
                        }

                        @Override
                        public void onFinish() {
                            countdownView.setText("00:00:00");
                            View view = LayoutInflater.from(OnlineExamQuestionActivity.this).inflate(R.layout.dlg_online_exam, null);
                            final Dialog dialog = new Dialog(OnlineExamQuestionActivity.this, R.style.NoTitleDialog);
                            dialog.show();
                            // Not cancelable, so the user must hand in once time is up; the button
                            // repeats the same submission as the manual path.
                            dialog.setCancelable(false);
                            dialog.setContentView(view);
                            TextView textView = (TextView) view.findViewById(R.id.textView);
                            textView.setText("答题时间已到，请交卷！");
                            Button submitAnswerBtn = (Button) view.findViewById(R.id.button);
                            submitAnswerBtn.setText("交卷");
                            submitAnswerBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (questionIds != null && questionIds.size() > 0) {
                                        AssignOfflineExamCommand command = new AssignOfflineExamCommand();
                                        command.setKbQuestionnaireId(questionnaireId);
                                        command.setOfflineExamId(offlineExamId);
                                        command.setUserAnswerMap(adapter.collectAnswers());
                                        command.setKbQuestionIds(questionIds);
                                        command.setConsumingTime(computeConsumingTime());
                                        showDefaultLoading();
                                        PostEngine.requestObject(ExamApi.assignUrl, command, new NetResponseListener() {
                                            @Override
                                            public void onSuccess(JSONResultO resultO) {
                                                dismissLoading();
                                                Intent intent = new Intent(OnlineExamQuestionActivity.this, OnlineExamCheckActivity.class);
                                                intent.putExtra("offlineExamId", offlineExamId);
                                                startActivityForResult(intent, 2);
                                            }

                                            @Override
                                            public void onFailed(JSONResultO resultO) {
                                                dismissLoading();
                                                ToastUtils.showToast(OnlineExamQuestionActivity.this, resultO.getMessage());
                                            }
                                        });
                                    } else {
                                        ToastUtils.showToast(OnlineExamQuestionActivity.this, "未获取到问题集合");
                                    }

                                }
                            });
                        }
                    };
                    countDownTimer.start();
                    // Ids are gathered after the timer starts, in the server's question order,
                    // skipping questions whose question id is empty.
                    if (questionDTOS != null && questionDTOS.size() > 0) {
                        questionIds = new ArrayList<>();
                        for (KBQuestionDTO kbQuestionDTO : questionDTOS) {
                            String questionId = kbQuestionDTO.getQuestionId();
                            if (!TextUtils.isEmpty(questionId)) {
                                questionIds.add(questionId);
                            }
                        }
                    }
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    dismissLoading();
                    ToastUtils.showToast(OnlineExamQuestionActivity.this, resultO.getMessage());
                }
            });
        }
        // Does nothing until the adapter exists, that is, until the questions have loaded.
        answerCheetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // The whole question list is passed as JSON, but only when it is non-empty.
                    String arrayStr = JsonUtils.toJson(questionDTOS);
                    Intent intent = new Intent(OnlineExamQuestionActivity.this, OnlineExamAnswerSheetActivity.class);
                    if (questionDTOS != null && questionDTOS.size() > 0) {
                        intent.putExtra("kbQuestionDTOStr", arrayStr);
                    }
                    Answers answers = new Answers();
                    answers.setAnswers(adapter.collectAnswers());
                    intent.putExtra("answers", answers);
                    // Each answered key is parsed as an integer, so adapter keys must be numeric
                    // strings or parseInt throws.
                    Set<String> keys = adapter.userAnswers.keySet();
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    for (String key : keys) {
                        arrayList.add(Integer.parseInt(key));
                    }
                    intent.putIntegerArrayListExtra("answerList", arrayList);
                    intent.putExtra("offlineExamId", offlineExamId);
                    intent.putExtra("kbQuestionnaireId", questionnaireId);
                    // Passes the countdown text as shown, which is the time remaining rather than
                    // the time used, alongside the computed consuming time.
                    intent.putExtra("useTimeStr", countdownView.getText().toString());
                    intent.putExtra("consumingTime", computeConsumingTime());
                    intent.putExtra("questionIds", questionIds);
                    // Request code 1 marks the answer sheet, whose page and isFinish results come
                    // back to onActivityResult.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onStop fire whenever this screen becomes visible or hidden, including when
        // the answer sheet or check screen covers it, so one visit can post several in/out pairs.
        recordExamStatus("in");
    }

    @Override
    protected void onStop() {
        super.onStop();
        recordExamStatus("out");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 记录考试状态
     *
     * @param status "in" 或 "out"
     */
    private void recordExamStatus(String status) {
        // Skipped without an exam id; the response is ignored except that failures are shown as a
        // toast.
        if (!TextUtils.isEmpty(offlineExamId)) {
            CreateOfflineExamExitRecordCommand command = new CreateOfflineExamExitRecordCommand();
            command.setOfflineExamId(offlineExamId);
            command.setStatus(status);
            PostEngine.requestObject(ExamApi.exitRecordUrl, command, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {

                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    ToastUtils.showToast(OnlineExamQuestionActivity.this, resultO.getMessage());
                }
            });
        }
    }

    /**
     * 计算答题耗时（毫秒），不小于0
     */
    final int computeConsumingTime() {
        // Also updates remainingTime as a side effect, so every call reflects the current clock.
        long refreshRemainingTime = refreshRemainingTime();
        // Time used is the full budget minus what had elapsed before opening minus what is left.
        // Example: 60 minutes (3,600,000 ms) minus 600,000 minus 1,800,000 gives 1,200,000 ms. The
        // long is cast to int before negatives are clamped to 0.
        int consumingTime = (int) (questionDurationMinute * 60 * 1000 - shouldDuration - refreshRemainingTime);
        return consumingTime < 0 ? 0 : consumingTime;
    }

    final long refreshRemainingTime() {

        // Without both a positive duration and an end time, the previous remainingTime is returned
        // unchanged.
        if (questionDurationMinute > 0 && examEndL > 0) {
            remainingTime = (examEndL - TimeUtils.getCorrectedTime());
        }
        return remainingTime;
    }

    /**
     * Shows a cancelable exit prompt; confirming finishes the screen without submitting any
     * answers.
     */
    private void showExitDialog() {
        View view = LayoutInflater.from(OnlineExamQuestionActivity.this).inflate(R.layout.dlg_online_exam, null);
        final Dialog dialog = new Dialog(OnlineExamQuestionActivity.this, R.style.NoTitleDialog);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(view);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText("返回后不保存已答试题，是否退出？");
        Button backButton = (Button) view.findViewById(R.id.button);
        backButton.setText("退出");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected final void onBackClick() {
        // The toolbar back and the hardware back key both route to the same exit prompt.
        showExitDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the answer sheet. A true isFinish closes this screen and forwards the flag
        // to the caller; otherwise the returned page, which is 1-based, selects pager item page -
        // 1.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                boolean isFinish = data.getBooleanExtra("isFinish", false);
                if (isFinish) {
                    Intent intent = new Intent();
                    intent.putExtra("isFinish", isFinish);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                int page = data.getIntExtra("page", 0);
                viewPager.setCurrentItem(page - 1);
            }
        } else if (requestCode == 2) {
            // Request 2 is the check screen; only a true isFinish is forwarded and closes this
            // screen.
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
