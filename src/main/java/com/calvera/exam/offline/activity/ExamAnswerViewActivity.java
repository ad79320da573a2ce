/*
 * Loads questions together with their analysis and pages through them. onCreate reads which set to
 * show from the Intent, and getQO turns that into a KBQuestionQO. The request to the analysis URL
 * is answered by AnswerLoadListener, which fills questions and installs ExamPagerAdapter on
 * viewPager.
 */
package com.calvera.exam.offline.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.model.knowledge.qo.KBQuestionQO;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.offline.PracticeUrls;
import com.calvera.exam.offline.adapter.ExamPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerViewActivity extends BaseActivity {

    /**
     * Package-private, like questions and pagerAdapter, so AnswerLoadListener can fill them from
     * the same package.
     */
    ViewPager viewPager;

    private String analysisType;

    /*
      * 问题列表
     */
    List<KBQuestionDTO> questions;

    /**
     * 全部解析问卷ID
     */
    private String kbQuestionnaireId;
    /**
     * 查询错题ID
     */
    private ArrayList<String> wrongList;
    /**
     * 选择题目ID
     */
    private String selectQuestionId;
    /**
     * 选择题目ID
     */
    private List<String> selectedIds;

    ExamPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer_view);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        showBackIcon();

        //接受题目类型
        analysisType = getIntent().getStringExtra("analysisType");
        kbQuestionnaireId = getIntent().getStringExtra("kbQuestionnaireId");
        wrongList = getIntent().getStringArrayListExtra("wrongList");
        selectQuestionId = getIntent().getStringExtra("selectQuestionId");

        // Holds zero or one id, so the single-question case can reuse the same id-list filter as
        // the wrong-answer case.
        selectedIds = new ArrayList<>();
        if (selectQuestionId != null) {
            selectedIds.add(selectQuestionId);
        }
        KBQuestionQO questionQO = getQO(analysisType, kbQuestionnaireId, wrongList, selectedIds);
        PostEngine.requestObject(PracticeUrls.analysisQuestionUrl, questionQO, new AnswerLoadListener(this));

    }

    /**
     * Only one filter is set: "all" uses the questionnaire id, "wrong" uses the wrong-question ids
     * and "selectQuestion" uses the selected id list. An unknown type, a null id or an empty list
     * leaves the query with no filter, only the list result type. For "wrong" with ["a", "b"], ids
     * becomes ["a", "b"] and questionnaireId stays unset.
     */
    private KBQuestionQO getQO(String analysisType, String kbQuestionnaireId, List<String> wrongList, List<String> selectQuestionId) {
        KBQuestionQO questionQO = new KBQuestionQO();

        if (analysisType.equals("all")) {
            if (kbQuestionnaireId != null) {
                questionQO.setQuestionnaireId(kbQuestionnaireId);
            }
        } else if (analysisType.equals("wrong")) {
            if (wrongList != null && wrongList.size() > 0) {
                questionQO.setIds(wrongList);
            }
        } else if (analysisType.equals("selectQuestion")) {
            if (selectQuestionId != null && selectQuestionId.size() > 0) {
                questionQO.setIds(selectQuestionId);
            }
        }

        questionQO.setResultType(BaseQO.RESULT_TYPE_LIST);

        return questionQO;
    }
}
