package com.calvera.conference;

/**
 * 会议模块接口路径
 */

public final class ConferenceUrls {
    /**
     * 会议接口路径前缀
     */
    public static String conferencePath = "/conference";


    /**
     * 查询会议
     */
    public static String conferenceQueryPath = "/conference/query";

    /**
     * 查询会议签到
     */
    public static String conferenceSignQueryPath = conferencePath + "/sign/query";


    /**
     * 取消会议报名
     */
    public static String conferenceApplyCancelPath = conferencePath + "/apply/cancel";

    /**
     * 查询参会
     */
    public static String joinQueryPath = "/join/query";

    /**
     * 学习文件前缀
     */
    public static String studyFilePath = "/study_file";


    /**
     * 会议学习文件列表
     */
    public static String studyFileQueryPath = conferencePath + "/study_file/query";


    /**
     * 申请加入会议
     */
    public static String applyJoinPath = conferencePath + "/apply/join";


    /**
     * 创建单个会议订单
     */
    public static String singleOrderCreatePath = conferencePath + "/single/order/create";

    /**
     * 查询会议订单
     */
    public static String orderQueryPath = conferencePath + "/order/query";


    /**
     * 查询报名
     */
    public static String applyQueryPath = "/apply/query";


    /**
     * 签到
     */
    public static String signInPath = conferencePath + "/sign_in";


    /**
     * 查询签到
     */
    public static String signQueryPath = "/sign/query";

    /**
     * 签到时间
     */
    public static String signTimePath = "/sign/time";


    /**
     * 检查当前时间段内用户是否在此会议签到
     */
    public static String checkSignInPath = conferencePath + "/checkHaveSignInInTheCurrentTimePeriod";


    /**
     * 检查报名
     */
    public static String applyCheckPath = "/apply/check";


    /**
     * 查询会议管理员
     */
    public static String managerQueryPath = conferencePath + "/manager/query";


    /**
     * 创建会议管理员
     */
    public static String managerCreatePath = "/manager/create";


    /**
     * 删除会议管理员
     */
    public static String managerDeletePath = "/manager/delete";


    /**
     * 修改签到时间
     */
    public static String signInDateModifyPath = "/sign_in_date/modify";


    /**
     * 查询会议图片
     */
    public static String conferencePictureQueryPath = "/conference/picture/query";


    /**
     * 上传会议图片
     */
    public static String conferencePictureUploadPath = "/conference/picture/upload";


    /**
     * 签到二维码
     */
    public static String signInQrcodePath = "/conference/sign_in/qrcode";


    /**
     * 新签到
     */
    public static String newSignInPath = "/conference/new_sign_in";

    /**
     * 获取参会单位
     */
    public static String applyJoinPeopleUnitNamePath = "/conference/apply/queryConferenceJoinPeopleUnitName";

    /**
     * 查询所有专业
     */
    public static String medicalWorkerProfessionListPath = "/common/medical_worker_profession/query_list";

    /**
     * 查询所有职称
     */
    public static String doctorMajorTypeListPath = "/common/doctor_major_type/query_list";

    /**
     * 查询参会列表
     */
    public static String applyListWithStatusPath = "/conference/apply/queryConferenceListWithStatus";

    /**
     * 同意或拒绝加入会议
     */
    public static String applyCheckListPath = "/conference/apply/checkList";


    /**
     * 参会统计
     */
    public static String applyTotalStatsPath = "/conference/apply/queryTotalAndHaveSignedInAndLossNumber";


    /**
     * 参会签到列表
     */
    public static String signedInListPath = "/conference/sign/havaSignInList";
}
