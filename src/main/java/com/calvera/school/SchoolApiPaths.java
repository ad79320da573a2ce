/*
 * Holds the request paths used for health-school experts and lessons, plus a media record path and
 * a media base address. Every field is public static and non-final, so any code can read or
 * reassign it at runtime. All values except mediaBaseUrl begin with "/".
 */
package com.calvera.school;

public final class SchoolApiPaths {
    /**
     * 根据条件查询健康学院专家
     */
    public static String specialQueryUrl = "/health/special/query";

    /**
     * 创建专家
     */
    public static String specialCreateUrl = "/health/special/create";

    /**
     * 修改专家
     */
    public static String specialModifyUrl = "/health/special/modify";

    /**
     * 查询专家收藏记录
     */
    public static String specialCollectQueryUrl = "/health/special/collect/query";

    /**
     * 收藏/取消收藏 专家
     */
    public static String specialCollectUrl = "/health/special/collect";

    /**
     * Path for removing an expert, alongside the create and modify paths above.
     */
    public static String specialRemoveUrl = "/health/special/remove";

    /**
     * 查询节目
     */
    public static String lessonQueryUrl = "/health/lesson/query";

    /**
     * Paths for creating, modifying and removing a lesson, matching the expert operations above.
     */
    public static String lessonCreateUrl = "/health/lesson/create";

    public static String lessonModifyUrl = "/health/lesson/modify";

    public static String lessonRemoveUrl = "/health/lesson/remove";

    /**
     * 点赞/取消点赞
     */
    public static String lessonPraiseUrl = "/health/lesson/praise";

    /**
     * 点击播放
     */
    public static String lessonItemPlayUrl = "/health/lesson/item/play";

    /**
     * 隐藏
     */
    public static String lessonHideUrl = "/health/lesson/hide";

    /**
     * 显示
     */
    public static String lessonShowUrl = "/health/lesson/show";

    public static String mediaRecordUrl = "/media/record";

    public static String lessonItemQueryUrl = "/health/lesson/item/query";

    /**
     * The only absolute address here. It ends with "/", unlike the relative paths above.
     */
    public static String mediaBaseUrl = "http://media.example/";

}
