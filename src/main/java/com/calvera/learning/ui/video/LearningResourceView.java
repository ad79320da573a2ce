/*
 * The screen contract the presenter drives: playback control and position queries in milliseconds,
 * screen state such as title, source, question list, fullscreen and finished flag, and feedback
 * such as toasts, loading state and closing the page.
 */
package com.calvera.learning.ui.video;

import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baseresource.base.helper.ViewAction;

import java.util.List;

public interface LearningResourceView extends ViewAction {

    void closePage();

    void showLoading();

    void hideLoading();

    void setVideoTitle(String name);

    void setQuestions(List<KBQuestionDTO> question);

    void seekTo(int position);

    void setVideoUri(String url);

    void setAnswerList(List<KBQuestionDTO> questions);

    void setFullscreen(boolean fullScreen);

    void showVideo();

    void showToast(String msg);

    void setFinished(boolean finished);

    void pauseVideo();

    void playVideo();

    int getCurrentPosition();

    int getDuration();

    void refreshQuestions();
}
