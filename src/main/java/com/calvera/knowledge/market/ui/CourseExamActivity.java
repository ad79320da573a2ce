/*
 * Runs an online exam screen. It decodes a resource passed as JSON in the intent, asks the server
 * for that resource's questionnaire, and turns each supported question into a page of a ViewPager,
 * with numbered radio buttons as tabs. A Handler shows a loading dialog one second after onCreate
 * and dismisses it one second after each outcome: pages built, empty or null list, failed request,
 * or missing or unparsable input. populatePages links the pager and the tab group so that
 * selecting either one moves the other, which works because each button's id equals its page
 * index.
 */
package com.calvera.knowledge.market.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;
import com.calvera.baselibrary.model.knowledge.qo.KBQuestionnaireQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.LoadingDialog;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.utils.QuestionViewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 线上考试
 */
public class CourseExamActivity extends BaseActivity {

    /**
     * Refers to this activity; the question builder uses it to create question views.
     */
    Context context = this;
    private LoadingDialog waitingDialog;
    private final int MSG_SHOW_DIALOG = 1;
    private final int MSG_DISMISS_DIALOG = 2;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * dialog changes run on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each show creates a new dialog. Show and dismiss are posted with the same
                // one-second delay and the show is posted first, so a dismiss queued right away
                // still runs after it.
                case MSG_SHOW_DIALOG: {
                    waitingDialog = new LoadingDialog(CourseExamActivity.this, R.string.waiting);
                    waitingDialog.show();
                    break;
                }
                case MSG_DISMISS_DIALOG: {
                    // The checks let a dismiss with no dialog do nothing. The field is cleared so
                    // a second dismiss is also harmless.
                    if (waitingDialog != null && waitingDialog.isShowing()) {
                        waitingDialog.dismiss();
                        waitingDialog = null;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private ViewPager viewPager;
    private RadioGroup tabGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_exam);
        showBackIcon();

        // 弹出进度框
        handler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, 1000);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabGroup = (RadioGroup) findViewById(R.id.llButton);
        // The listener is set before any buttons exist; populatePages adds them once questions
        // arrive.
        tabGroup.setOnCheckedChangeListener(new CheckedChangeListener());

        //接收页面跳转参数
        String resource = getIntent().getStringExtra("RESOURCE");
        // Without a RESOURCE extra, or when it does not parse, no request is made and the pager
        // never gets an adapter.
        if (!TextUtils.isEmpty(resource)) {
            KBResource recovery = JsonUtils.fromJson(resource, KBResource.class);
            if (recovery != null) {
                //从服务器获取试题
                KBQuestionnaireQO mQO = new KBQuestionnaireQO();
                mQO.setRemove(false);
                mQO.setId(recovery.getId());
                mQO.setResourceType(recovery.getResourceType());
                // Asks for one questionnaire, identified by the resource's id and type.
                mQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                JsonUtils.toJson(mQO);
                PostEngine.requestObject(KnowledgeUrls.questionnairePreviewPath, mQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        // A null or empty list only schedules the dismiss and builds no pages.
                        List<KBQuestionDTO> questionInfoList = resultO.getList(KBQuestionDTO.class);
                        if (questionInfoList != null) {
                            if (questionInfoList.size() > 0) {
                                QuestionViewBuilder builder = new QuestionViewBuilder(questionInfoList);
                                List<View> views = new ArrayList<>();
                                for (int i = 0; i < questionInfoList.size(); i++) {
                                    View view = null;
                                    // The question type code selects the view kind: the listed
                                    // single-answer and judgement codes get single choice,
                                    // "30_muti_select_x" gets multiple choice, and fill, answer,
                                    // explanation, case and history codes get text input. Any
                                    // other code yields no view and is skipped. With three
                                    // questions where the second has an unknown code, two pages
                                    // are built, numbered 1 and 2, holding questions 1 and 3.
                                    switch (builder.questions.get(i).getQuestionType()) {
                                        case "10_single_select_a1":
                                        case "20_single_select_a2":
                                        case "40_single_select_group_B1":
                                        case "50_single_select_group_A3":
                                        case "60_single_select_xp":
                                        case "70_single_select_xd":
                                        case "90_single_judge":
                                        case "80_single_select_lcjc":
                                            view = builder.createSingleChoiceView(context, i);
                                            break;
                                        case "30_muti_select_x":
                                            view = builder.createMultipleChoiceView(context, i);
                                            break;
                                        case "100_single_fill":
                                        case "120_qa_answer":
                                        case "110_explanation_of_nouns":
                                        case "130_case_analysis":
                                        case "140_medical_history":
                                            view = builder.createTextInputView(context, i);
                                            break;
                                        default:
                                            break;
                                    }
                                    // Each question view is wrapped in a ScrollView that fills the
                                    // page, so long questions scroll inside their page.
                                    if (view != null) {
                                        ScrollView scrollView = new ScrollView(CourseExamActivity.this);
                                        ViewGroup.LayoutParams rlp =
                                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        view.setLayoutParams(rlp);
                                        scrollView.addView(view);
                                        views.add(scrollView);
                                    }
                                }
                                populatePages(views);
                                handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 1000);
                            } else {
                                handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 1000);
                            }
                        } else {
                            handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 1000);
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 1000);

                    }
                });
            } else {
                handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 1000);
            }
        } else {
            handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing all messages keeps a pending show or dismiss from touching the dialog after the
        // activity is gone; any dialog still showing is then dismissed directly.
        handler.removeCallbacksAndMessages(null);
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }
        super.onDestroy();
    }

    private void populatePages(List<View> pages) {
        //生成数字按钮
        if (pages.size() > 0) {
            for (int i = 0; i < pages.size(); i++) {
                RadioButton button = new RadioButton(this);
                // The button id is its page index, because CheckedChangeListener uses the checked
                // id directly as the pager position.
                button.setId(i);
                // The transparent drawable hides the radio circle, leaving the selector background
                // as the only indicator.
                button.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
                button.setBackgroundResource(R.drawable.bg_corner_exam_primary_color_selector);
                button.setTextColor(0xffffffff);
                button.setText(String.valueOf(i + 1));
                button.setGravity(Gravity.CENTER);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(2, 0, 2, 0);
                button.setChecked(false);
                button.setLayoutParams(layoutParams);
                tabGroup.addView(button);
            }
        }

        PagePagerAdapter adapter = new PagePagerAdapter(pages);
        viewPager.setAdapter(adapter);
        //当前选中第一页码
        viewPager.setCurrentItem(0);
        //默认选中第一项
        RadioButton firstButton = (RadioButton) tabGroup.getChildAt(0);
        if (firstButton != null) {
            firstButton.setChecked(true);
        }
        // Attached after the initial selection, so the setup above does not call it.
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Checking the button fires CheckedChangeListener, which sets the pager to the page it is
         * already on, so the two listeners do not loop.
         */
        @Override
        public void onPageSelected(int position) {
            //tabbar跟随页面跳转
            ((RadioButton) tabGroup.getChildAt(position)).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Jumps to the page without a scroll animation.
            viewPager.setCurrentItem(checkedId, false);
        }
    }

    /**
     * Pager adapter over a fixed list of prebuilt page views; each view is also the key object
     * that instantiateItem returns.
     */
    private final class PagePagerAdapter extends PagerAdapter {

        private List<View> pages;

        public PagePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed page stays in the list, so it can be added back later with its views and
            // entered answers intact.
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }
    }
}
