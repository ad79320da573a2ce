/*
 * Shows one exam sign-up record and lets the user start the exam or open its scores. onCreate
 * requests the record by the id passed in the intent. The callback fills the views and stores the
 * record in applyRecord. The record's status sets which panels show and which of the two buttons
 * can be clicked. The start button compares the exam window with TimeUtils.getCorrectedTime():
 * before the start it shows a per-second countdown dialog, during the window it asks for
 * confirmation, and either way it opens OnlineExamQuestionActivity with request code 1.
 * onActivityResult passes that activity's "isFinish" result back to the caller.
 */
package com.calvera.exam.online.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.TimeUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.OfflineExam;
import com.calvera.exam.model.entity.OfflineExamApplyInfo;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;
import com.calvera.exam.model.entity.OfflineExamBaseInfo;
import com.calvera.exam.model.qo.OfflineExamApplyRecordQO;
import com.calvera.exam.model.qo.OfflineExamQO;
import com.calvera.exam.online.ExamApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class OnlineExamDetailActivity extends BaseActivity {

    TextView examTitleView;
    TextView durationView;
    TextView startTimeView;
    TextView joinTimeView;
    TextView roomView;
    WebView introView;
    TextView scoreQueryView;
    TextView examBeginView;
    ImageView timeOverView;
    WebSettings webSettings;
    /**
     * Record id read from the "offlineExamApplyRecordId" intent extra and sent as the query id.
     */
    private String applyRecordId;
    /**
     * Always 1 here; it is only copied into the query.
     */
    private int pageNo = 1;
    private boolean firstLoad = true;
    /**
     * Set only when the request succeeds with a non-null object. The click handlers and
     * buildDialogTitle read it, so until the response arrives the score button does nothing, and
     * the dialog title falls back to "暂无".
     */
    OfflineExamApplyRecord applyRecord;
    /**
     * Countdown labels; they are rebound from the dialog layout each time a new countdown dialog
     * opens.
     */
    TextView daysText;
    TextView hoursText;
    TextView minutesText;
    TextView secondsText;
    /**
     * Exam start and end times in epoch milliseconds, saved on each start-button click and sent to
     * the question activity as "examBeginL" and "examEndL".
     */
    long examBeginMillis;
    long examEndMillis;
    /**
     * Milliseconds left until the start. The countdown task lowers it by 1000 on each tick and
     * does not read the clock again.
     */
    long remainingMillis;
    private Timer countdownTimer;

    /**
     * Unit sizes used to split remainingMillis into days, hours, minutes and seconds. A day is
     * 86,400,000 ms, which still fits in an int.
     */
    int msPerDay = 1000 * 60 * 60 * 24;
    int msPerHour = 1000 * 60 * 60;
    int msPerMinute = 1000 * 60;
    int msPerSecond = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_online_exam_detail);
        examTitleView = (TextView) findViewById(R.id.tv_online_exam_title);
        durationView = (TextView) findViewById(R.id.tv_online_exam_during_time);
        startTimeView = (TextView) findViewById(R.id.tv_online_exam_start_time);
        joinTimeView = (TextView) findViewById(R.id.tv_online_exam_join_time);
        roomView = (TextView) findViewById(R.id.tv_online_exam_room);
        introView = (WebView) findViewById(R.id.web_intro);
        scoreQueryView = (TextView) findViewById(R.id.tv_score_query);
        examBeginView = (TextView) findViewById(R.id.tv_exam_begin);
        timeOverView = (ImageView) findViewById(R.id.iv_time_over);
        showBackIcon();
        //查询当前考试信息
        applyRecordId = getIntent().getStringExtra("offlineExamApplyRecordId");
        // The query asks for one unique record, matched on both record id and current user.
        // setFetchOfflineExam(true) makes the result include the nested exam that the callback
        // reads.
        OfflineExamApplyRecordQO offlineExamApplyRecordQO = new OfflineExamApplyRecordQO();
        offlineExamApplyRecordQO.setOfflineExamQO(new OfflineExamQO());
        offlineExamApplyRecordQO.setFetchOfflineExam(true);
        offlineExamApplyRecordQO.setPageNo(pageNo);
        offlineExamApplyRecordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        offlineExamApplyRecordQO.setId(applyRecordId);
        offlineExamApplyRecordQO.setUserId(user.getId());
        // Both callbacks dismiss this loading indicator first.
        showDefaultLoading();
        PostEngine.requestObject(ExamApi.queryOnlineExamUrl, offlineExamApplyRecordQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                dismissLoading();
                // The record must be non-null, then its exam, then the exam's base info, and each
                // check guards the view updates beneath it. The sign-up time is filled whenever
                // the exam exists, even without base info.
                applyRecord = jsonResultO.getObject(OfflineExamApplyRecord.class);
                if (applyRecord != null) {
                    // Both formatters use minute precision. With it, a begin date of 9:00 and an
                    // end date of 11:00 on the same day give "yyyy-MM-dd 09:00至yyyy-MM-dd 11:00".
                    SimpleDateFormat examDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    SimpleDateFormat applyDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    OfflineExam exam = applyRecord.getOfflineExam();
                    if (exam != null) {
                        OfflineExamBaseInfo infomation = exam.getBaseInfo();
                        if (infomation != null) {
                            examTitleView.setText(defaultIfNull(infomation.getTitle()));
                            durationView.setText(String.valueOf(infomation.getExamMinute()));
                            // Joins city, area and detail, treating null or empty parts as "". If
                            // all three are empty the result is "", which defaultIfNull keeps as
                            // is because it only replaces null.
                            roomView.setText(defaultIfNull(infomation.getAddress() == null ? null : emptyIfNull(infomation.getAddress().getCity() == null ? null : infomation.getAddress().getCity().getName()) + emptyIfNull(infomation.getAddress().getArea() == null ? null : infomation.getAddress().getArea().getName()) + emptyIfNull(infomation.getAddress().getDetail())));
                            //状态控制
                            if (applyRecord.getStatus().equals("approved")) {
                                // "approved" means waiting to take the exam. The intro HTML shows,
                                // the time-over image hides, and only the start button gets the
                                // primary colour and stays clickable.
                                timeOverView.setVisibility(View.GONE);
                                introView.setVisibility(View.VISIBLE);
                                String intro = infomation.getIntro();
                                if (!TextUtils.isEmpty(intro)) {
                                    // The WebView settings and client are set up only once, the
                                    // first time intro HTML is shown. A later load reuses them.
                                    if (webSettings == null) {
                                        webSettings = introView.getSettings();
                                        webSettings.setDefaultTextEncodingName("UTF-8");
                                        webSettings.setJavaScriptEnabled(true);
                                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                                        webSettings.setSupportZoom(true);
                                        webSettings.setLoadsImagesAutomatically(true);
                                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                        introView.requestFocusFromTouch();
                                        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                                        introView.setWebViewClient(new HtmlWebViewClient());
                                    }
                                    // The HTML string goes straight into the WebView with no base
                                    // URL.
                                    introView.loadData(intro, "text/html; charset=UTF-8", null);
                                }
                                scoreQueryView.setBackgroundColor(getResources().getColor(R.color.bg_btn_online_exam_detail));
                                scoreQueryView.setClickable(false);
                                examBeginView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                examBeginView.setClickable(true);
                            } else if (applyRecord.getStatus().equals("finish")) {
                                // "finish" shows the time-over image and hides the intro. Only the
                                // score button is active.
                                timeOverView.setVisibility(View.VISIBLE);
                                introView.setVisibility(View.GONE);
                                scoreQueryView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                scoreQueryView.setClickable(true);
                                examBeginView.setBackgroundColor(getResources().getColor(R.color.bg_btn_online_exam_detail));
                                examBeginView.setClickable(false);
                            } else if (applyRecord.getStatus().equals("quit")) {
                                // "quit" hides both the image and the intro and greys out both
                                // buttons. Any other status leaves the views as the layout defines
                                // them.
                                timeOverView.setVisibility(View.GONE);
                                introView.setVisibility(View.GONE);
                                scoreQueryView.setBackgroundColor(getResources().getColor(R.color.bg_btn_online_exam_detail));
                                scoreQueryView.setClickable(false);
                                examBeginView.setBackgroundColor(getResources().getColor(R.color.bg_btn_online_exam_detail));
                                examBeginView.setClickable(false);
                            }
                            //考试时间
                            try {
                                // A failure while formatting the exam window is caught and
                                // printed, so the rest of the callback still runs.
                                startTimeView.setText(examDateFormat.format(infomation.getBeginDate()) + "至" + examDateFormat.format(infomation.getEndDate()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        //报名时间
                        OfflineExamApplyInfo applyInfo = exam.getApplyInfo();
                        // Sign-up window from the exam's apply info, formatted the same way as the
                        // exam window.
                        if (applyInfo != null) {
                            try {
                                joinTimeView.setText(applyDateFormat.format(applyInfo.getApplyBeginDate()) + "至" + applyDateFormat.format(applyInfo.getApplyEndDate()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Looks up the same view id again and assigns it to joinTimeView.
                            joinTimeView = (TextView) findViewById(R.id.tv_online_exam_join_time);
                        }
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                dismissLoading();
                // Shows the server's message. The views keep their layout defaults.
                ToastUtils.showToast(OnlineExamDetailActivity.this, jsonResultO.getMessage());
            }
        });

        //成绩查询
        scoreQueryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineExamDetailActivity.this, OnlineExamCheckActivity.class);
                // The score page opens only when the record and its exam have loaded, and it gets
                // the exam id as "offlineExamId".
                if (applyRecord != null && applyRecord.getOfflineExam() != null) {
                    intent.putExtra("offlineExamId", applyRecord.getOfflineExam().getId());
                    startActivity(intent);
                }
            }
        });

        //开始考试
        examBeginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This formatter is never used. The comparisons below work on raw millisecond
                // values.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date beginTime = null;
                Date endTime = null;
                try {
                    // Any exception while reading the dates is caught, so beginTime stays null and
                    // the "报名时间错误" toast shows instead.
                    beginTime = applyRecord.getOfflineExam().getBaseInfo().getBeginDate();
                    endTime = applyRecord.getOfflineExam().getBaseInfo().getEndDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Three cases, by corrected time: before the start shows a countdown, inside
                // [begin, end] inclusive asks for confirmation, and after the end shows a toast.
                // For example, begin 10:00 and end 11:00 with a current time of 10:30 takes the
                // middle branch.
                if (beginTime != null) {
                    long beginTimeL = beginTime.getTime();
                    long endTimeL = endTime.getTime();
                    long currentTimeL = TimeUtils.getCorrectedTime();
                    examBeginMillis = beginTimeL;
                    examEndMillis = endTimeL;
                    // Can be negative. It is only used in the countdown branch, where the current
                    // time is before the start, so it is positive there.
                    remainingMillis = beginTimeL - currentTimeL;
                    if (currentTimeL < beginTimeL) {
                        // Countdown dialog. It is shown first and then given its content view and
                        // cancelable flag.
                        final View abt = LayoutInflater.from(OnlineExamDetailActivity.this).inflate(R.layout.dlg_online_exam_countdown, null);
                        final Dialog abtDialog = new Dialog(OnlineExamDetailActivity.this, R.style.NoTitleDialog);
                        abtDialog.show();
                        abtDialog.setCancelable(true);
                        abtDialog.setContentView(abt);
                        TextView title = (TextView) abt.findViewById(R.id.tv_title);
                        daysText = (TextView) abt.findViewById(R.id.tv_days);
                        hoursText = (TextView) abt.findViewById(R.id.tv_hours);
                        minutesText = (TextView) abt.findViewById(R.id.tv_minutes);
                        secondsText = (TextView) abt.findViewById(R.id.tv_seconds);
                        // The title is the exam title in 《》, or "暂无".
                        title.setText(buildDialogTitle());
                        //开启计时器
                        final Timer timer = new Timer();
                        countdownTimer = timer;
                        // Runs at once and then every 1000 ms on the Timer's own thread. Each tick
                        // posts its work to the UI thread, because views may only be touched
                        // there.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // When remainingMillis is 0 or more, the remaining time is
                                        // shown broken into units. Once it goes below 0, the timer
                                        // stops and the countdown dialog is swapped for the
                                        // confirm dialog.
                                        if (remainingMillis >= 0) {
                                            long timeRemains = remainingMillis;
                                            // Each unit takes what is left after the larger units
                                            // are removed. For example, 93,784,000 ms gives
                                            // days=1, leaving 7,384,000; hours=2, leaving 184,000;
                                            // minutes=3, leaving 4,000; seconds=4. Each cast
                                            // applies to a difference smaller than the next larger
                                            // unit, so it fits in an int.
                                            int days = (int) (timeRemains / msPerDay);
                                            int hours = (int) (timeRemains - (long) msPerDay * days) / msPerHour;
                                            int minutes = (int) (timeRemains - (long) msPerDay * days - msPerHour * hours) / msPerMinute;
                                            int seconds = (int) (timeRemains - (long) msPerDay * days - msPerHour * hours - msPerMinute * minutes) / msPerSecond;
                                            daysText.setText(String.valueOf(days));
                                            hoursText.setText(String.valueOf(hours));
                                            minutesText.setText(String.valueOf(minutes));
                                            secondsText.setText(String.valueOf(seconds));
                                            // The count drops by a fixed second per tick, so the
                                            // display follows how often the Timer fires, not the
                                            // device clock.
                                            remainingMillis = remainingMillis - 1000;
                                        } else {
                                            // Stops further ticks first, then closes the
                                            // countdown. Cancelling the dialog also runs its
                                            // cancel listener, which calls timer.cancel() again.
                                            timer.cancel();
                                            abtDialog.cancel();
                                            final Dialog dialog = new Dialog(OnlineExamDetailActivity.this, R.style.NoTitleDialog);
                                            final View view = LayoutInflater.from(OnlineExamDetailActivity.this).inflate(R.layout.dlg_online_exam_title, null);
                                            dialog.show();
                                            dialog.setCancelable(true);
                                            dialog.setContentView(view);
                                            TextView examTitle = (TextView) view.findViewById(R.id.examTitle);
                                            examTitle.setText(buildDialogTitle());
                                            TextView textView = (TextView) view.findViewById(R.id.textView);
                                            textView.setText("确认开始本场考试吗？");
                                            Button btn = (Button) view.findViewById(R.id.button);
                                            btn.setText("开始考试");
                                            //点击确定
                                            btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The confirm button re-checks exam and base info.
                                                    // It starts the question activity only when the
                                                    // questionnaire, title and exam minutes are all
                                                    // present; otherwise it shows "考试数据有误！". The dialog
                                                    // closes in every case.
                                                    OfflineExam offlineExam = applyRecord.getOfflineExam();
                                                    if (offlineExam != null) {
                                                        OfflineExamBaseInfo offlineExamBaseInfo = offlineExam.getBaseInfo();
                                                        if (offlineExamBaseInfo != null) {
                                                            Intent intent = new Intent(OnlineExamDetailActivity.this, OnlineExamQuestionActivity.class);
                                                            if (offlineExamBaseInfo.getKbQuestionnaire() != null && offlineExamBaseInfo.getTitle() != null && offlineExamBaseInfo.getExamMinute() != null) {
                                                                intent.putExtra("offlineExamId", offlineExam.getId());
                                                                intent.putExtra("kbQuestionnaireId", offlineExamBaseInfo.getKbQuestionnaire().getId());
                                                                intent.putExtra("questionTitle", defaultIfNull(offlineExamBaseInfo.getTitle()));
                                                                intent.putExtra("durationMinute", offlineExamBaseInfo.getExamMinute());

                                                                // The millisecond window saved when the start button
                                                                // was pressed.
                                                                intent.putExtra("examBeginL", examBeginMillis);
                                                                intent.putExtra("examEndL", examEndMillis);
                                                                // Request code 1 is the code onActivityResult
                                                                // checks.
                                                                startActivityForResult(intent, 1);
                                                            } else {
                                                                ToastUtils.showToast(OnlineExamDetailActivity.this, "考试数据有误！");
                                                            }
                                                        }
                                                    }
                                                    dialog.cancel();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }, 0, 1000);
                        //cancel监听
                        abtDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // A user dismissing the countdown stops the timer, so no more
                                // ticks update the dialog or open the confirm dialog.
                                timer.cancel();
                            }
                        });
                    } else if (beginTimeL <= currentTimeL && currentTimeL <= endTimeL) {
                        // Inside the exam window: the same confirm dialog and start logic as at
                        // the end of the countdown, shown straight away.
                        final Dialog dialog = new Dialog(OnlineExamDetailActivity.this, R.style.NoTitleDialog);
                        final View view = LayoutInflater.from(OnlineExamDetailActivity.this).inflate(R.layout.dlg_online_exam_title, null);
                        dialog.show();
                        dialog.setCancelable(true);
                        dialog.setContentView(view);
                        TextView examTitle = (TextView) view.findViewById(R.id.examTitle);
                        examTitle.setText(buildDialogTitle());
                        TextView textView = (TextView) view.findViewById(R.id.textView);
                        textView.setText("确认开始本场考试吗？");
                        Button btn = (Button) view.findViewById(R.id.button);
                        btn.setText("开始考试");
                        //点击确定
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OfflineExam offlineExam = applyRecord.getOfflineExam();
                                if (offlineExam != null) {
                                    OfflineExamBaseInfo offlineExamBaseInfo = offlineExam.getBaseInfo();
                                    if (offlineExamBaseInfo != null) {
                                        Intent intent = new Intent(OnlineExamDetailActivity.this, OnlineExamQuestionActivity.class);
                                        if (offlineExamBaseInfo.getKbQuestionnaire() != null && offlineExamBaseInfo.getTitle() != null && offlineExamBaseInfo.getExamMinute() != null) {
                                            intent.putExtra("offlineExamId", offlineExam.getId());
                                            intent.putExtra("kbQuestionnaireId", offlineExamBaseInfo.getKbQuestionnaire().getId());
                                            intent.putExtra("questionTitle", defaultIfNull(offlineExamBaseInfo.getTitle()));
                                            intent.putExtra("durationMinute", offlineExamBaseInfo.getExamMinute());
                                            intent.putExtra("examBeginL", examBeginMillis);
                                            intent.putExtra("examEndL", examEndMillis);
                                            startActivityForResult(intent, 1);
                                        } else {
                                            ToastUtils.showToast(OnlineExamDetailActivity.this, "考试数据有误！");
                                        }
                                    }
                                }
                                dialog.cancel();
                            }
                        });
                    } else if (endTimeL < currentTimeL) {
                        // The end time has passed, so nothing opens.
                        ToastUtils.showToast(OnlineExamDetailActivity.this, "考试已结束！");
                    }
                } else {
                    // No begin date was found, or reading it threw an exception.
                    ToastUtils.showToast(OnlineExamDetailActivity.this, "报名时间错误");
                }
            }
        });
    }

    /**
     * Builds the dialog title. It returns the exam title in 《》 when the record, exam, base info
     * and a non-empty title all exist, and "暂无" in every other case.
     */
    final String buildDialogTitle() {
        String title = "暂无";
        if (applyRecord != null && applyRecord.getOfflineExam() != null && applyRecord.getOfflineExam().getBaseInfo() != null && applyRecord.getOfflineExam().getBaseInfo().getTitle() != null) {
            String _title = applyRecord.getOfflineExam().getBaseInfo().getTitle();
            if (!TextUtils.isEmpty(_title)) {
                title = "《" + _title + "》";
            }
        }
        return title;
    }

    /**
     * Replaces only null with "暂无". An empty string is returned as is.
     */
    protected static String defaultIfNull(String content) {
        return content == null ? "暂无" : content;
    }

    /**
     * Maps null and "" to "", so missing address parts join without the text "null".
     */
    private static String emptyIfNull(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a RESULT_OK return from the question activity started with code 1.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // When the exam reports it is finished, this activity passes "isFinish" to its own
            // caller with RESULT_OK and closes. Otherwise it stays open.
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
