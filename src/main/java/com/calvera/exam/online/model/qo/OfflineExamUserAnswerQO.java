/*
 * Holds filter criteria for querying users' answers in offline exams, linking the query to an
 * offline exam and to a knowledge-base question. Each of these two links has an id, a nested query
 * object and a Boolean fetch flag, all stored and returned without checks. Fields that are never
 * set remain null.
 */
package com.calvera.exam.online.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.qo.KBQuestionQO;
import com.calvera.exam.model.qo.OfflineExamQO;

/**
 * 线下考试用户答案 查询实体
 */

public class OfflineExamUserAnswerQO extends BaseQO<String> {

    /**
     * uid
     */
    private static final long serialVersionUID = 1L;

    /**
     * The exam id, fetch flag and nested criteria follow the same pattern as the exam fields of
     * the other offline exam queries.
     */
    private String offlineExamId;
    private Boolean fetchOfflineExam;
    
    private OfflineExamQO offlineExamQO;

    //关联的题目id
    private String kbQuestionId;

    //是否同时查询关联的题目
    private Boolean fetchKBQuestion;

    //关联的题目
    private KBQuestionQO kbQuestionQO;

    public String getOfflineExamId() {
        return offlineExamId;
    }

    /**
     * 设置 offline_exam_id
     */
    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }

    public OfflineExamQO getOfflineExamQO() {
        return offlineExamQO;
    }

    public void setOfflineExamQO(OfflineExamQO offlineExamQO) {
        this.offlineExamQO = offlineExamQO;
    }

    public Boolean getFetchOfflineExam() {
        return fetchOfflineExam;
    }

    public void setFetchOfflineExam(Boolean fetchOfflineExam) {
        this.fetchOfflineExam = fetchOfflineExam;
    }

    public String getKbQuestionId() {
        return kbQuestionId;
    }

    public void setKbQuestionId(String kbQuestionId) {
        this.kbQuestionId = kbQuestionId;
    }

    /**
     * The nested question criteria are kept by reference, so later changes to the passed object
     * show through this query.
     */
    public KBQuestionQO getKbQuestionQO() {
        return kbQuestionQO;
    }

    public void setKbQuestionQO(KBQuestionQO kbQuestionQO) {
        this.kbQuestionQO = kbQuestionQO;
    }

    /**
     * Wrapper Boolean: null means the flag was not given, and unboxing null throws
     * NullPointerException.
     */
    public Boolean getFetchKBQuestion() {
        return fetchKBQuestion;
    }

    public void setFetchKBQuestion(Boolean fetchKBQuestion) {
        this.fetchKBQuestion = fetchKBQuestion;
    }

}
