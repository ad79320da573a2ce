/*
 * Holds the relative API paths of the question module, grouped into question, reply, collection,
 * questionnaire template and diagnosis questionnaire endpoints, which request code passes to
 * PostEngine together with a query or command object.
 */
package com.calvera.question;

/**
 * 问答模块API
 */
public final class QuestionUrls {
    /**
     * 问答
     */
    public static String questionBase = "/question";
    /**
     * Derived paths are concatenated once at class initialization; since the fields are not final,
     * reassigning questionBase later leaves them unchanged, e.g. questionQuery stays
     * "/question/query".
     */
    public static String questionQuery = QuestionUrls.questionBase + "/query";

    public static String questionCreate = QuestionUrls.questionBase + "/create";

    public static String questionModify = QuestionUrls.questionBase + "/modify";

    /**
     * 问题回复
     */
    public static String replyQuery = QuestionUrls.questionBase + "/reply/query";

    /**
     * Built on the same prefix as the other reply paths, giving "/question/reply/record/query".
     */
    public static String replyRecordQuery = QuestionUrls.questionBase + "/reply/record/query";

    public static String replyCreate = QuestionUrls.questionBase + "/reply/create";

    public static String replyCreateReply = QuestionUrls.questionBase + "/reply/create_reply";

    public static String replyPraise = QuestionUrls.questionBase + "/reply/praise";

    /**
     * 问题收藏
     */
    public static String questionCollect = QuestionUrls.questionBase + "/collect";
    /**
     * Shares the collect prefix, giving "/question/collect/query".
     */
    public static String questionCollectQuery = QuestionUrls.questionBase + "/collect/query";

    /**
     * 问卷模板
     */
    public static String questionnaireTemplateQuery = "/diagnose/questionnaire/template/query";

    /**
     * 诊疗会诊
     */
    public static String diagnosePath = "/diagnose";

    /**
     * 诊疗查询方法
     */
    public static String diagnoseQuery = QuestionUrls.diagnosePath + "/query";

    /**
     * 问卷
     */
    public static String questionnaireQuery = QuestionUrls.diagnosePath+"/questionnaire/query";

    /**
     * 预览问卷
     */
    public static String questionnairePreview = QuestionUrls.diagnosePath + "/questionnaire/preview";

    /**
     * 提交问卷答案
     */
    public static String questionnaireAnswersSubmit = QuestionUrls.diagnosePath + "/questionnaire/answers/submit";
    /**
     * 医生阅读会诊答案
     */
    public static String questionnaireDoctorRead = QuestionUrls.diagnosePath+"/questionnaire/doctor_read";
}
