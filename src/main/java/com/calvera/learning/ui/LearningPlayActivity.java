/*
 * Plays a course video and lists its questions, with a LearningResourcePresenter held in helper
 * doing the course logic and this activity implementing LearningResourceView to expose the player,
 * title, questions and seek position. The course arrives as JSON in the intent and is handed to
 * the presenter in onCreate. showVideo looks up the SuperPlayer and installs its listeners, so it
 * must run before any other method that touches player. setAnswerList creates the question adapter
 * that setQuestions and refreshQuestions reuse. Whether the player's c control accepts input
 * follows the presenter's finished state, and the presenter's tickRunnable is removed on pause and
 * from the player's Runnable.
 */
package com.calvera.learning.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.helper.BaseHelperActivity;
import com.calvera.learning.R;
import com.calvera.learning.model.entity.LearningResource;
import com.calvera.learning.ui.adapter.QuestionAdapter;
import com.calvera.learning.ui.video.LearningResourcePresenter;
import com.calvera.learning.ui.video.LearningResourceView;
import com.superplayer.library.SuperPlayer;

import java.util.List;

public class LearningPlayActivity extends BaseHelperActivity<LearningResourcePresenter> implements LearningResourceView {
    private SuperPlayer player;
    private ListView questionList;
    private QuestionAdapter adapter;

    @Override
    protected void onStart() {
        super.onStart();
        if (!this.isDoctorOrMedicalWorker() && TextUtils.equals(this.getPackageName(), "com.calvera.yangzhou")) {
            ToastUtils.showToast(this, "该版块未向您开放，请先认证为医务人员");
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_learning_play);
        this.showBackIcon();
        String intentData = this.getIntent().getStringExtra("learning_resource_data");
        // A missing extra or JSON that does not parse into a LearningResource gives null here.
        LearningResource resource = JsonUtils.fromJson(intentData, LearningResource.class);
        if (resource == null) {
            ToastUtils.showToast(this, "暂无课程信息!");
            this.finish();
            // The return keeps a null resource from ever reaching helper.open.
            return;
        }
        this.helper.open(this, resource);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // player is used without a null check, so this relies on showVideo having already assigned
        // it.
        this.player.onConfigurationChanged(newConfig);
        this.helper.onConfigurationChanged(newConfig);
    }

    @Override
    public final void setFullscreen(boolean isFullscreen) {
        // Fullscreen only hides the toolbar layout; leaving fullscreen shows it again.
        if (isFullscreen) {
            this.toolbar.setVisibility(View.GONE);
        } else {
            this.toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void createHelper() {
        this.helper = new LearningResourcePresenter(this);
    }

    @Override
    public final void setVideoTitle(String title) {
        this.setTitle(title);
        // The title goes both to the activity title bar and to the player through player.a.
        this.player.a((CharSequence) title);
    }

    @Override
    public final void setQuestions(List<KBQuestionDTO> questions) {
        // adapter is only created in setAnswerList, so that method must have run before this one.
        this.adapter.setItems(questions);
    }

    @Override
    protected void onPause() {
        // pausePlayback is asked for only when a player exists and its f() returns true. The tick
        // callback is removed on every pause, even when no player has been set up.
        if (this.player != null && this.player.f()) {
            this.helper.pausePlayback();
        }
        super.onPause();
        LearningResourcePresenter presenter = this.helper;
        presenter.handler.removeCallbacks(presenter.tickRunnable);
    }

    @Override
    public void onBackPressed() {
        // Back is passed to the default handling only when player.e() returns false. Otherwise,
        // and also while player is still null, the press is consumed and the activity stays open.
        if (this.player != null && !this.player.e()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // player is null until showVideo runs, hence the guard before player.c().
        if (this.player != null) {
            this.player.c();
        }
        super.onDestroy();
    }

    @Override
    public final void showVideo() {
        this.player = (SuperPlayer) this.findViewById(R.id.video_resource_view);
        this.player.f = true;
        // Each callback of this listener only shows a toast for a network state: no network,
        // mobile data in use, or disconnected.
        this.player.g = new SuperPlayer.c_2() {
            @Override
            public final void i_() {
                ToastUtils.showToast(LearningPlayActivity.this, "无可用网络!");
            }

            @Override
            public final void a() {
                ToastUtils.showToast(LearningPlayActivity.this, "正在使用移到网络!");
            }

            @Override
            public final void b() {
                ToastUtils.showToast(LearningPlayActivity.this, "网络已断开!");
            }
        };
        this.player.k = new SuperPlayer.d() {
        };
        // The Runnable stops the presenter's periodic tick. When the course is not yet finished
        // and has no questions, null or empty, it asks the presenter to finish the course through
        // finishCourseIfAllCorrect.
        this.player.i = new Runnable() {
            @Override
            public final void run() {
                String tag = LearningPlayActivity.this.simpleName;
                LearningResourcePresenter presenter = LearningPlayActivity.this.helper;
                presenter.handler.removeCallbacks(presenter.tickRunnable);
                if (!presenter.isFinished()) {
                    if (presenter.questions == null || presenter.questions.size() == 0) {
                        presenter.finishCourseIfAllCorrect();
                    }
                }
            }
        };
        this.player.j = new SuperPlayer.b_2() {
            @Override
            public final void a(int what) {
                String tag = LearningPlayActivity.this.simpleName;
                switch (what) {
                    // Code 3 resumes the presenter's playback. Every other code, 701 to 703
                    // included, is ignored.
                    case 3:
                        // video rendering has started
                        LearningPlayActivity.this.helper.resumePlayback();
                        break;
                    case 701:
                        break;
                    case 702:
                        break;
                    case 703:
                        break;
                    default:
                        break;
                }
            }
        };
        this.player.h = new SuperPlayer.a_2() {
            @Override
            public final void a(int currentPosition, int bufferPercentage) {
            }
        };
        this.player.a((CharSequence) "");
        // Seek control state is set from the presenter right after the listeners are installed, so
        // an unfinished course starts with c disabled.
        this.setFinished(this.helper.isFinished());
        this.player.setScaleType("16:9");
    }

    @Override
    public final void setVideoUri(String uri) {
        this.player.a(uri);
    }

    @Override
    public final void setFinished(boolean isFinished) {
        if (isFinished) {
            // A finished course gets player.l back as the change listener and c enabled. An
            // unfinished one has its listener cleared and c disabled, so it cannot be changed by
            // the user.
            this.player.c.setOnSeekBarChangeListener(this.player.l);
            this.player.c.setEnabled(true);
            return;
        }
        this.player.c.setOnSeekBarChangeListener(null);
        this.player.c.setEnabled(false);
    }

    @Override
    public final void setAnswerList(List<KBQuestionDTO> answerList) {
        this.questionList = (ListView) this.findViewById(R.id.list_learning_question);
        // The adapter is built once and reused, so repeated calls only rebind it and replace its
        // data.
        if (this.adapter == null) {
            this.adapter = new QuestionAdapter(this);
        }
        this.questionList.setAdapter(this.adapter);
        this.adapter.setItems(answerList);
        this.questionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                LearningPlayActivity.this.helper.skipAnsweredQuestion(position);
            }
        });
    }

    @Override
    public final void seekTo(int time) {
        this.player.a(time);
    }

    @Override
    public final void pauseVideo() {
        this.player.b.pause();
    }

    @Override
    public final void playVideo() {
        this.player.b.start();
    }

    @Override
    public final int getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    @Override
    public final int getDuration() {
        return this.player.getDuration();
    }

    @Override
    public final void refreshQuestions() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void closePage() {
        // Records RESULT_OK for the launching activity and then finishes the screen.
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public final void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public final void showLoading() {
        if (TextUtils.isEmpty(null)) {
            this.showDefaultLoading();
            return;
        }
        this.showLoadingDialog(null);
    }

    @Override
    public final void hideLoading() {
        this.dismissLoading();
    }
}
