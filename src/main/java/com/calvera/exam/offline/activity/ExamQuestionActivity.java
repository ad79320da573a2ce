/*
 * Runs a timed practice exam. It loads a questionnaire's questions from the server, pages through
 * them in a ViewPager backed by ExamPagerAdapter, and times the attempt with a Chronometer. The
 * answer sheet and the score screen are both opened for result, and each gets the adapter's
 * collected answers, the practice and questionnaire ids, and the displayed elapsed time. Pausing
 * and the time-limit prompt share pauseElapsedTime, and resuming shifts the chronometer base by
 * the paused span so paused time is not counted. A returned isFinish flag closes this screen.
 */
package com.calvera.exam.offline.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.model.entity.Answers;
import com.calvera.exam.model.qo.KBOperatingQuestionnaireQO;
import com.calvera.exam.offline.PracticeUrls;
import com.calvera.exam.offline.adapter.ExamPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamQuestionActivity extends BaseActivity {

	private LinearLayout answerSheetLayout;
	private LinearLayout timeLayout;
	ViewPager viewPager;
	Chronometer chronometer;
	ExamPagerAdapter pagerAdapter;
	/**
	 * Id read from the launching intent and sent as the query id; the questionnaire id passed on
	 * later is taken from the first loaded question instead.
	 */
	private String kbOperatingQuestionnaireId;
	/**
	 * Time limit in minutes from the intent, 0 when the extra is absent; it is compared against
	 * the counted time on every chronometer tick.
	 */
	int durationMinute;
	List<KBQuestionDTO> questionList;
	/**
	 * Stays null if the first question carries no questionnaire, and is then passed on as a null
	 * extra.
	 */
	String kbQuestionnaireId;
    String practiceId;
	/**
	 * Cleared once the time-limit prompt has been raised, so the tick listener raises it at most
	 * once.
	 */
	boolean timing = true;
	/**
	 * The elapsedRealtime moment at which the chronometer was last stopped, shared by the pause
	 * dialog and the time-limit prompt.
	 */
	long pauseElapsedTime;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_question);
		viewPager=(ViewPager) findViewById(R.id.viewPager);
		answerSheetLayout = (LinearLayout) findViewById(R.id.ll_answer_cheet);
		timeLayout = (LinearLayout) findViewById(R.id.ll_time);
		chronometer = (Chronometer) findViewById(R.id.chronometer);

		showBackIcon();
		setTitle(getIntent().getStringExtra("questionTitle"));
		questionList=new ArrayList<>();
		kbOperatingQuestionnaireId = getIntent().getStringExtra("kbOperatingQuestionnaireId");
        practiceId = getIntent().getStringExtra("practiceId");
		durationMinute=getIntent().getIntExtra("durationMinute",0);
		KBOperatingQuestionnaireQO qo = new KBOperatingQuestionnaireQO();
		qo.setId(kbOperatingQuestionnaireId);
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
		showLoadingDialog("加载中...");
		// The reply arrives asynchronously, after the listeners below are registered; until then
		// pagerAdapter is null and the answer sheet click does nothing.
		PostEngine.requestObject(PracticeUrls.queryQuestionnaireUrl, qo, new NetResponseListener() {
			@Override
			public void onSuccess(JSONResultO resultO) {
				dismissLoading();
				PaginationO paginationO=resultO.getObject(PaginationO.class);

				if (paginationO != null) {
					questionList = paginationO.getList(KBQuestionDTO.class);
					// An empty or missing list leaves the pager without an adapter, but the timer
					// below still starts.
					if(questionList != null && questionList.size()>0){
					    if(questionList.get(0).getKbQuestionnaire() != null){
                            kbQuestionnaireId = questionList.get(0).getKbQuestionnaire().getId();
                        }
						// The adapter receives the pager itself and the same list instance that
						// the answer sheet later serializes.
						pagerAdapter=new ExamPagerAdapter(ExamQuestionActivity.this,false,viewPager,questionList);
						viewPager.setAdapter(pagerAdapter);

						pagerAdapter.setOnSubmitAnswerListener(new ExamPagerAdapter.OnSubmitAnswerListener() {
							@Override
							public void onSubmitAnswer() {
								Intent intent = new Intent(ExamQuestionActivity.this, ExamScoreActivity.class);
								final  Answers answers = new Answers();
								// Answers are collected when submit is pressed, so the score
								// screen sees them as they stand at that moment.
								answers.setAnswers(pagerAdapter.collectAnswers());
								intent.putExtra("answers",answers);
								intent.putExtra("practiceId",practiceId);
								intent.putExtra("kbQuestionnaireId",kbQuestionnaireId);
								intent.putExtra("useTimeStr",chronometer.getText().toString());
								// Request code 2 marks the score screen; its isFinish reply closes
								// this activity.
								startActivityForResult(intent,2);
							}
						});
					}
				}
				// Timing starts only on a successful reply and never on failure.
				chronometer.setBase(SystemClock.elapsedRealtime());
				chronometer.start(); // 开始计时
			}

			@Override
			public void onFailed(JSONResultO resultO) {
				dismissLoading();
				ToastUtils.showToast(ExamQuestionActivity.this, resultO.getMessage());
			}
		});

		answerSheetLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pagerAdapter != null) {
					String jsonStr = JsonUtils.toJson(questionList);
					Intent intent = new Intent(ExamQuestionActivity.this, ExamAnswerSheetActivity.class);
					if(questionList != null && questionList.size()>0){
						intent.putExtra("kbQuestionDTOStr",jsonStr);
					}
					Answers answers = new Answers();
					answers.setAnswers(pagerAdapter.collectAnswers());
					intent.putExtra("answers",answers);
					ArrayList<Integer> answerList = new ArrayList<>();
					// The keys of the adapter's userAnswers map must be decimal strings, because a
					// non-numeric key makes parseInt throw.
					for (String s : pagerAdapter.userAnswers.keySet()) {
						answerList.add(Integer.parseInt(s));
					}
					intent.putIntegerArrayListExtra("answerList",answerList);
                    intent.putExtra("practiceId",practiceId);
                    intent.putExtra("kbQuestionnaireId",kbQuestionnaireId);
					intent.putExtra("useTimeStr",chronometer.getText().toString());
					// Request code 1 marks the answer sheet, whose reply may carry a page to jump
					// to.
					startActivityForResult(intent,1);
				}
			}
		});

		//设置暂停
		timeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chronometer.stop();
				// Recorded so the resume button can measure how long the exam sat paused.
				pauseElapsedTime = SystemClock.elapsedRealtime();
				final Dialog dialog = new Dialog(ExamQuestionActivity.this, R.style.NoTitleDialog);
				View layout = LayoutInflater.from(ExamQuestionActivity.this).inflate(R.layout.dlg_time_pause, null);
				dialog.setContentView(layout);
				// The dialog is not cancelable, so the only way out is the continue button, which
				// also restarts timing.
				dialog.setCancelable(false);
				TextView textView = (TextView) layout.findViewById(R.id.tv_time_pause);
				Button button = (Button) layout.findViewById(R.id.btn_exam_go_on);
				textView.setText("已用时：" + chronometer.getText().toString());
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Shifting the base forward by the paused span keeps paused time out of
						// the display. If the exam is paused at 1:00 and resumed 20 seconds later,
						// the base moves 20 seconds later and the display resumes at 1:00, not
						// 1:20.
						chronometer.setBase(chronometer.getBase() + (SystemClock.elapsedRealtime() - pauseElapsedTime));
						chronometer.start();
						dialog.cancel();
					}
				});
				dialog.show();
			}
		});

		//到达考试时限时提示
		chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

			@Override
			public void onChronometerTick(Chronometer cArg) {
				if(timing){
					// Elapsed real time minus the base is the counted time. With a 30 minute
					// limit, the prompt fires on the first tick at or past 1,800,000 ms; with
					// durationMinute 0 it fires on the first tick.
					if (SystemClock.elapsedRealtime() - cArg.getBase() >= 1000 * 60 * durationMinute) {
						timing = false;
						chronometer.stop();
						// Uses the same pause bookkeeping as the pause dialog, so continuing after
						// the limit also leaves out the time the prompt was open.
						pauseElapsedTime = SystemClock.elapsedRealtime();
						AlertDialog.Builder builder = new AlertDialog.Builder(ExamQuestionActivity.this);
						builder.setCancelable(false);
						builder.setTitle("提示");
						builder.setMessage("答题时间到，要继续答题吗？");
						builder.setPositiveButton("继续答题", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								chronometer.setBase(chronometer.getBase() + (SystemClock.elapsedRealtime() - pauseElapsedTime));
								chronometer.start();
								dialog.cancel();
							}
						});
						// Submitting hands off to the score screen exactly as the adapter's submit
						// listener does.
						builder.setNegativeButton("交卷", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								Intent intent = new Intent(ExamQuestionActivity.this, ExamScoreActivity.class);
								final Answers answers = new Answers();
								if (pagerAdapter != null) {
									answers.setAnswers(pagerAdapter.collectAnswers());
								}
								intent.putExtra("answers",answers);
								intent.putExtra("practiceId",practiceId);
								intent.putExtra("kbQuestionnaireId",kbQuestionnaireId);
								intent.putExtra("useTimeStr",chronometer.getText().toString());
								startActivityForResult(intent,2);
							}
						});
						builder.show();
					}
				}
			}
		});



	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On the answer sheet reply, isFinish closes this screen; otherwise page is taken as
		// 1-based, so page 3 selects pager item 2.
		if(requestCode == 1){
			if(resultCode == RESULT_OK){
				if(data.getBooleanExtra("isFinish",false)){
					finish();
				}
				int page=data.getIntExtra("page",0);
				viewPager.setCurrentItem(page-1);
			}
		}else if(requestCode == 2){
			if(resultCode == RESULT_OK){
				if(data.getBooleanExtra("isFinish",false)){
					finish();
				}
			}
		}
	}
}
