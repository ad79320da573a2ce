package com.calvera.exam.online;

/**
 * function: information of api
 */
@SuppressWarnings("unused")
public final class ExamApi {

    /**
     * 查询问卷
     */
    public static String queryQuestionnaireUrl = "/exam/queryQuestionnaire";

    /**
     * 【post】:提交答卷
     */
    public static String assignUrl = "/exam/assign";
    /**
     * 【post】:查询成绩，传过来的是OfflineExamAssignRecordQO的参数，接收的参数是OfflineExamAssignRecord对象
     */
    public static String queryScoreUrl = "/exam/queryScore";

    /**
     * 退出考试时记录
     */
    public static String exitRecordUrl = "/exam/exit/record";

    /**
     * 查询在线考试
     */
    public static String queryOnlineExamUrl = "/exam/queryOnlineExam";
}
