package com.calvera.exam.offline;

/**
 * 练习的相关URL
 *
 */

public final class PracticeUrls {
    /**
     * 查询练习的URL
     */
    public static String queryPracticeUrl = "/practice/query_practice";
    /**
     * 查询练习相关问卷URL
     */
    public static String queryQuestionnaireUrl = "/practice/query_questionnaire";
    /**
     * 交卷URL
     */
    public static String assignmentUrl = "/practice/assignment";
    /**
     * 拿到解析URL
     */
    public static String analysisQuestionUrl = "/practice/analysis_question";
}
