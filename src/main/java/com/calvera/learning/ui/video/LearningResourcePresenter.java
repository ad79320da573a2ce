/*
 * Drives a video lesson with embedded quiz questions: it loads the lesson and its questions, picks
 * a cached or remote video source, and polls playback once a second so each unanswered question
 * pops up when playback reaches its time. open binds the resource, and tickRunnable on the handler
 * watches the position. showQuestion pauses playback and shows a popup; the chosen option is
 * checked locally, sent by submitAnswer and written back into the shared questions list. Once
 * every question is right, finishCourseIfAllCorrect marks the lesson finished. The flags
 * questionShowing and previousTime are shared by the tick, the popup callbacks and the dialogs.
 */
package com.calvera.learning.ui.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.dto.KBOptionDTO;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.tools.UrlUtils;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.tools.html.HtmlImageGetter;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.helper.ViewActionHolder;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.learning.LearningUrls;
import com.calvera.learning.model.command.CreateLearningResourceAnswerCommand;
import com.calvera.learning.model.command.ModifyLearningScheduleCommand;
import com.calvera.learning.model.entity.LearningResource;
import com.calvera.learning.model.entity.UserLearningSchedule;
import com.calvera.learning.model.qo.LearningResourceQO;
import com.calvera.learning.ui.adapter.QuestionOptionAdapter;
import com.calvera.learning.ui.popup.QuestionPopup;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class LearningResourcePresenter extends ViewActionHolder<LearningResourceView> {

    /**
     * 当前页面
     */
    Activity activity;
    LearningResource resource;
    /**
     * Filled by bindResource from the resource, handed to the view and changed in place by
     * submitAnswer, so the view and the tick see the updated answer status.
     */
    public List<KBQuestionDTO> questions; // 用于显示所有问题
    AlertDialog answerDialog;
    private QuestionPopup questionPopup;
    private boolean loaded = false;
    /**
     * Created with no Looper argument, so it posts to the thread that built the presenter; the
     * tick and its UI calls run there.
     */
    public Handler handler = new Handler();

    /**
     * Runs about once a second while playback is active; it stops itself while a question is open
     * and is restarted by resumePlayback.
     */
    public Runnable tickRunnable = new Runnable() {
        int position, duration;
        // Starts at -1 so a question placed at second 0 can still fire on the first tick.
        int lastTickSec = -1;

        @Override
        public void run() {
            position = viewAction.getCurrentPosition();
            duration = viewAction.getDuration();
            // Position is in milliseconds; 95400 ms becomes second 95.
            int currentVideoSec = (int) (position / 1000f);

            if (questions != null && questions.size() > 0) {
                // Every question at or before the current second overwrites previousTime, so the
                // last one reached wins. With questions at 30 s and 90 s and playback at 95 s, i=0
                // sets 30 or 0 and i=1 then sets 30.
                for (int i = 0; i < questions.size(); i++) {
                    double playTime = questions.get(i).getPlayTime();
                    if (!questionShowing) {//答题窗口没有显示
                        if (playTime <= currentVideoSec) {//已到达题目时间点
                            // For a later question, a wrong answer rewinds to the previous
                            // question's time rather than to the start.
                            if (i > 0) {
                                double previousPlayTime = questions.get(i - 1).getPlayTime();
                                LearningResourcePresenter.this.previousTime = (int) previousPlayTime;
                            } else {
                                //判断第一个题是否已回答  设置回退时间为秒
                                if (TextUtils.equals("right", questions.get(i).getAnswerStatus())) {
                                    LearningResourcePresenter.this.previousTime = (int) playTime;
                                } else {
                                    LearningResourcePresenter.this.previousTime = 0;
                                }
                            }
                            // A question is shown when its time falls after the last tick and up
                            // to the current second, so a skipped second or a seek past it still
                            // shows the question.
                            if (playTime > lastTickSec && !TextUtils.equals("right", questions.get(i).getAnswerStatus())) {
                                // showQuestion sets questionShowing, so the remaining questions in
                                // this loop are skipped and at most one popup opens per tick.
                                showQuestion(i, questions.get(i));
                            }

                        }
                    }

                }
                lastTickSec = currentVideoSec;
                // Rescheduling sits inside the non-empty check, so with no questions the tick runs
                // once and stops.
                if (questionShowing) {
                    handler.removeCallbacks(tickRunnable);
                } else {
                    handler.removeCallbacks(tickRunnable);
                    // Removing first keeps only one pending tick even when resumePlayback has
                    // already posted one.
                    handler.postDelayed(tickRunnable, 1000);
                }
            }

        }

    };

    /**
     * 答题窗口是否正在显示
     */
    boolean questionShowing = false;

    /**
     * 上一道题的回退时间（秒），默认是0
     */
    int previousTime = 0;

    public LearningResourcePresenter(LearningResourceView view) {
        super(view);
    }

    /**
     * On first open with no questions yet, it asks the server for the full resource with
     * questions, media and learning data. It binds the given resource at once and binds again when
     * the response arrives.
     */
    public final void open(final Activity activity, LearningResource resource) {

        this.activity = activity;
        this.resource = resource;

        if (this.resource == null) {
            return;
        }
        // Passes whatever list is held now; on a first open that is null until bindResource
        // replaces it.
        viewAction.setAnswerList(questions);

        if (questions == null || questions.size() == 0) {

            String resourceId = this.resource.getId();
            LearningResourceQO qo = new LearningResourceQO();
            qo.setFetchQuestion(true);
            qo.setLoginUserId(UserSession.getUser(activity).getId());
            //加载媒体
            qo.setFetchMedia(true);
            qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            qo.setFetchLearning(true);
            qo.setId(resourceId);

            PostEngine.requestObject(
                    LearningUrls.resourceQuery,
                    qo,
                    new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO response) {
                            LearningResourcePresenter.this.resource = response.getObject(LearningResource.class);
                            bindResource(LearningResourcePresenter.this.resource);
                        }

                        @Override
                        public void onFailed(JSONResultO response) {
                            viewAction.showToast(response.getMessage());
                        }
                    }
            );
        }

        viewAction.showVideo();
        bindResource(resource);

    }

    /**
     * Pushes title, video source, questions and finished state to the view. If the lesson is
     * unfinished and has questions, it checks whether all are already right so a lesson answered
     * in full can be completed on open.
     */
    private void bindResource(LearningResource resource) {

        this.resource = resource;
        viewAction.setVideoTitle(this.resource.getTitle());

        viewAction.setVideoUri(mediaUri().toString());
        questions = this.resource.getQuestionDto();
        viewAction.setQuestions(questions);
        viewAction.setFinished(isFinished());
        //所有题目正确并且状态为未完成的情况下,触发完成课程
        if (!TextUtils.equals(resource.getFinishStatus(), "finish"))
            if (resource.getQuestionDto() != null && resource.getQuestionDto().size() > 0) {
                finishCourseIfAllCorrect();
            }
    }

    public final void onConfigurationChanged(Configuration configuration) {
        // Any orientation other than portrait, landscape included, counts as fullscreen.
        boolean fullscreen = configuration.orientation != Configuration.ORIENTATION_PORTRAIT;
        viewAction.setFullscreen(fullscreen);
        viewAction.setFinished(isFinished());
    }

    public final boolean isFinished() {
        return resource != null && TextUtils.equals(resource.getFinishStatus(), "finish");
    }

    @Override
    public final void release() {
        // Stopping the tick keeps the handler from running it again after release.
        super.release();
        handler.removeCallbacks(tickRunnable);
    }

    public final void pausePlayback() {
        handler.removeCallbacks(tickRunnable);
        viewAction.pauseVideo();
    }

    public final void resumePlayback() {
        viewAction.playVideo();
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, 1000);
    }

    /**
     * Uses the cached file only when it exists and its length equals the "size" from storage info
     * and that size is positive. A missing or unparsable size leaves -1 and falls back to the
     * remote URL.
     */
    private Uri mediaUri() {
        File videoFile = cacheFile();
        int fileSize = -1;
        try {
            fileSize = Integer.parseInt(resource.getMedia().getStorageInfoMap().get("size"));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (videoFile.exists() && videoFile.length() == fileSize && fileSize > 0) {
            return Uri.fromFile(cacheFile());
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            String url = this.resource.getMedia().getUrl();
            // Each character is encoded on its own, and only when UrlUtils.needsEncoding says so.
            // The one-argument URLEncoder.encode uses the platform default charset and turns a
            // space into "+".
            for (int i = 0; i < url.length(); i++) {
                char c = url.charAt(i);
                if (UrlUtils.needsEncoding(c)) {
                    stringBuilder.append(URLEncoder.encode(String.valueOf(c)));
                } else {
                    stringBuilder.append(c);
                }
            }
            return Uri.parse(stringBuilder.toString());
        }
    }

    /**
     * Lets an already-correct question be reviewed: it seeks to the question time in milliseconds
     * (12.5 s → 12500) and opens it. Unanswered or wrong questions are ignored here.
     */
    public final void skipAnsweredQuestion(int index) {
        KBQuestionDTO kbQuestionDTO = questions.get(index);
        int skipTime = (int) (1000 * kbQuestionDTO.getPlayTime());
        if (TextUtils.equals("right", kbQuestionDTO.getAnswerStatus())) {
            viewAction.seekTo(skipTime);
            showQuestion(index, kbQuestionDTO);
        }
    }

    /**
     * Marks a question as showing, builds the popup with its answer callback and fills it with the
     * title, options and previous answer, then pauses playback and the tick. Nothing resumes until
     * the callback runs.
     */
    public final void showQuestion(int index, final KBQuestionDTO question) {

        questionShowing = true;

        questionPopup = new QuestionPopup(activity, new QuestionPopup.OnOptionSelectedListener() {

            @Override
            public void onOptionSelected(final KBOptionDTO selectedOption) {//选项框发生改变时
                // A question already answered right is only reviewed: any choice resumes playback
                // without a new submission.
                if (TextUtils.equals(question.getAnswerStatus(), "right")) {// 如果回答正确，则重新开始播放
                    int currentVideoSec = (int) (viewAction.getCurrentPosition() / 1000f);
                    if (currentVideoSec != question.getPlayTime() * 1000) {
                        int currentPosition = viewAction.getCurrentPosition();
                        viewAction.seekTo(currentPosition);
                    } else {
                        viewAction.seekTo((int) (question.getPlayTime() * 1000));
                    }
                    resumePlayback();
                    questionShowing = false;
                    return;
                }

                // With no option chosen, playback rewinds to previousTime, the same as a wrong
                // answer, and nothing is sent.
                if (selectedOption == null) {
                    viewAction.seekTo(previousTime * 1000);
                    resumePlayback();
                    questionShowing = false;
                    return;
                }

                String trueAnswer = question.getStandardAnswer();
                String myAnswer = selectedOption.getOptionKey();
                List<String> entries = new ArrayList<>();
                entries.add(myAnswer);
                // The standard answer is stored as a JSON array, so the key is wrapped to match:
                // choosing "B" gives ["B"], which must equal the stored text exactly.
                myAnswer = JsonUtils.toJson(entries);
                final boolean isCorrect = TextUtils.equals(trueAnswer, myAnswer);

                String content = (isCorrect ? "回答正确,请继续观看" : "回答错误,自动返回知识点继续观看");
                // The dialog cannot be cancelled, so its button is the only way to resume playback
                // and clear questionShowing.
                LearningResourcePresenter.this.answerDialog = new AlertDialog.Builder(LearningResourcePresenter.this.activity)//
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isCorrect) {
                                    resumePlayback();
                                } else {
                                    // previousTime is in seconds and the view seeks in
                                    // milliseconds: 30 becomes 30000.
                                    viewAction.seekTo(previousTime * 1000);
                                    resumePlayback();
                                }
                                // Sent after playback resumes, and sent whether the answer is
                                // right or wrong.
                                submitAnswer(isCorrect, selectedOption.getOptionKey(), question.getQuestionId());
                                questionShowing = false;
                                dialog.dismiss();
                            }
                        }).setCancelable(false).create();
                LearningResourcePresenter.this.answerDialog.setTitle(content);
                LearningResourcePresenter.this.answerDialog.show();

            }
        });

        QuestionPopup popup = this.questionPopup;
        popup.showAtLocation(popup.anchorView, Gravity.CENTER, 0, 0);
        WindowUtils.setWindowAlpha(0.2F, popup.activity);
        popup.question = question;
        popup.adapter.clearItems();
        // The number shown is 1-based, so index 0 is titled "1、". Images in the HTML title are
        // loaded into the header view.
        popup.headerView.setText(Html.fromHtml(index + 1 + "、" + question.getTitle(),
                new HtmlImageGetter(popup.headerView), null));
        if (TextUtils.equals(question.getAnswerStatus(), "right")) {
            popup.confirmView.setText("继续播放");
        } else {
            popup.confirmView.setText("确定");
        }
        // Only the first standard answer is used for highlighting; a missing or empty list gives
        // no correct answer.
        List<String> standardAnswers = JsonUtils.fromJsonList(question.getStandardAnswer(), String.class);
        String judgeAnswer = question.getJudgeAnswer();
        QuestionOptionAdapter adapter = popup.adapter;
        // Only the first standard answer is used for highlighting; a missing or empty list gives
        // no correct answer.
        String standardAnswer = standardAnswers != null && standardAnswers.size() > 0 ? standardAnswers.get(0) : null;
        // The last judged answer serves as both the preselected key and the submitted key shown in
        // the list.
        adapter.selectedKey = judgeAnswer;
        adapter.correctAnswer = standardAnswer;
        adapter.submittedAnswer = judgeAnswer;
        // 预先选中上次作答的选项
        for (KBOptionDTO option : question.getOptions()) {
            if (TextUtils.equals(option.getOptionKey(), judgeAnswer)) {
                popup.selectedOption = option;
            }
        }
        popup.adapter.setItems(question.getOptions());
        pausePlayback();
    }

    /**
     * 提交答案
     */
    public final void submitAnswer(final boolean isCorrect, final String answer, final String questionId) {
        CreateLearningResourceAnswerCommand command = new CreateLearningResourceAnswerCommand();
        command.setLearningId(this.resource.getLearning().getId());
        command.setLearningResourceId(this.resource.getId());
        command.setAnswer(answer);
        command.setQuestionId(questionId);
        command.setUserId(UserSession.getUser(this.activity).getId());
        viewAction.showLoading();
        PostEngine.requestObject(LearningUrls.resourceAnswer, command,
                new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO response) {
                        viewAction.hideLoading();

                        viewAction.showToast("答案已提交");
                        //改变list中本来question的状态
                        if (questions != null) {
                            for (int i = 0; i < questions.size(); i++) {

                                if (TextUtils.equals(LearningResourcePresenter.this.questions.get(i).getQuestionId(), questionId)) {
                                    KBQuestionDTO question = LearningResourcePresenter.this.questions.get(i);
                                    if (isCorrect) {
                                        List<String> answers = JsonUtils.fromJsonList(question.getStandardAnswer(), String.class);
                                        question.setAnswerStatus("right");
                                        // A correct answer stores the first standard answer as the
                                        // judged one; this assumes the standard answer parses to a
                                        // non-empty list.
                                        question.setJudgeAnswer(answers.get(0));
                                    } else {
                                        question.setAnswerStatus("wrong");
                                        question.setJudgeAnswer(answer);
                                    }

                                    viewAction.refreshQuestions();
                                }
                            }

                        }
                        // Runs after every successful submission, so the last correct answer
                        // finishes the lesson without waiting for a reload.
                        finishCourseIfAllCorrect();
                    }

                    @Override
                    public void onFailed(JSONResultO response) {
                        viewAction.hideLoading();
                        viewAction.showToast("提交失败，请稍后再答!");
                    }
                });
    }

    /**
     * 该课程下所有有题目都回答正确
     */
    public final void finishCourseIfAllCorrect() {

        boolean isAllCourseFinish = true;

        if (questions != null) {
            for (int i = 0; i < questions.size(); i++) {
                try {
                    if (questions == null || questions.size() == 0) {
                        isAllCourseFinish = true;
                    } else if (!TextUtils.equals(questions.get(i).getAnswerStatus(), "right")) {
                        isAllCourseFinish = false;
                    }
                } catch (Exception e) {
                    isAllCourseFinish = false;
                }
            }
        }

        if (isAllCourseFinish) {
            ModifyLearningScheduleCommand command = new ModifyLearningScheduleCommand();
            command.setLearningId(resource.getLearning().getId());
            command.setLearningResourceId(resource.getId());
            command.setUserId(UserSession.getUser(activity).getId());
            viewAction.showLoading();
            PostEngine.requestObject(LearningUrls.scheduleModify, command,
                    new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO response) {
                            viewAction.hideLoading();
                            resource.setFinishStatus("finish");
                            viewAction.setFinished(isFinished());

                            UserLearningSchedule schedule = response.getObject(UserLearningSchedule.class);

                            new AlertDialog.Builder(activity).setTitle("恭喜您已成功学完该课程!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    viewAction.closePage();

                                }
                            }).create().show();
                        }

                        @Override
                        public void onFailed(JSONResultO response) {
                            viewAction.hideLoading();

                            new AlertDialog.Builder(activity).setTitle("对不起！修改课程学习状态失败!请稍后再试!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                        }
                    });
        }
    }

    private File cacheFile() {

        // Cache files live in a "learningCache" folder under the app cache directory.
        File videoCacheDir = new File(AppCacheDirs.getCacheDir(activity) + "/learningCache");
        if (!videoCacheDir.exists()) {
            videoCacheDir.exists();
        }
        // The name is title, id and the storage suffix: title "Intro", id "42", suffix "mp4" gives
        // "Intro_42.mp4". The same name is checked and used in mediaUri.
        File cacheFile = new File(videoCacheDir,
                resource.getTitle() + "_" + resource.getId()
                        + "." + resource.getMedia().getStorageInfoMap().get("suffix"));

        return cacheFile;
    }
}
