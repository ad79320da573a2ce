package com.calvera.knowledge;

/**
 * 知识库模块 URL
 *
 */
public final class KnowledgeUrls {

    /****************************************************************************************************/
    /******************************************基础路径******************************************************/
    /****************************************************************************************************/

    /**
     * 知识库基础路径
     */
    public static String knowledgeBasePath = "/knowledge";

    /**
     * 知识库权限查询
     */
    public static String permissionQueryPath = knowledgeBasePath + "/permission/query";

    /**
     * 根目录查询路径
     */
    public static String repositoryQueryPath = knowledgeBasePath + "/repository/query";

    /**
     * 课程信息查询路径
     */
    public static String lessonQueryPath = knowledgeBasePath + "/lesson/query";

    /**
     * 课程资源查询路径
     */
    public static String resourceQueryPath = knowledgeBasePath + "/resource/query";

    /**
     * 文件信息查询路径
     */
    public static String fileQueryPath = knowledgeBasePath + "/file/query";

    /**
     * 小节列表查询
     */
    public static String articleQueryPath = knowledgeBasePath + "/article/query";

    /**
     * 章节问卷调查 预览
     */
    public static String questionnairePreviewPath = knowledgeBasePath + "/questionnaire/preview";

    /**
     * 订单 生成 路径
     */
    public static String saleOrderCreatePath = knowledgeBasePath + "/sale_order/create";

    /**
     * 订单 支付 路径
     */
    public static String saleOrderPayPath = knowledgeBasePath + "/sale_order/pay";

    /**
     * 订单  查询 路径
     */
    public static String saleOrderQueryPath = knowledgeBasePath + "/sale_order/query";

    /**
     * 删除课程订单
     */
    public static String saleOrderRemovePath = knowledgeBasePath + "/sale_order/remove";

    /**
     * 联盟访问权限申请
     */
    public static String allianceAuthApplyPath = "/allianceAuthApplyRecord/apply";

    /**
     * 联盟访问权限申请记录 查询
     */
    public static String allianceAuthApplyQueryPath = "/allianceAuthApplyRecord/query";

    /**
     * 在线学习条件查询
     */
    public static String lessonConditionQueryPath = "/lesson/condition/query";


    /**
     * 在线学习条件查询  带有论文属性
     */
    public static String lessonThesisConditionQueryPath = "/lesson/thesis/condition/query";

    /**
     * 课程  收藏
     */
    public static String lessonCollectPath = "/lesson/collect";


}
