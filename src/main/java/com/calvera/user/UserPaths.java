/*
 * Holds the relative request paths of the user service as public static strings, most of them
 * built when the class loads by appending a segment to a base path declared above them. The groups
 * cover users, SMS codes, hospitals, offices, medical workers, doctors and their comments and
 * collections, honoraria orders, cash withdrawal, virtual accounts, points, message notices and
 * inherit relations. Callers such as the registration presenter pass a field like queryUser
 * straight to PostEngine.requestObject. Static initializers run in textual order, so a derived
 * path can only use a base declared before it, and each concatenation happens only once, at class
 * load.
 */
package com.calvera.user;

/**
 * 定义User服务的PATH
 */
public final class UserPaths {
    /**
     * Prefix of the user paths below. The fields are not final, so reassigning userBase after the
     * class has loaded leaves paths already built from it, such as queryUser ("/user/query"),
     * unchanged.
     */
    public static String userBase = "/user";

    /**
     * 用户查询
     */
    public static String queryUser = userBase + "/query";

    /**
     * 游客接口
     */
    public static String createVisitor = userBase + "/create_visitor";

    /**
     * 注册接口
     */
    public static String register = userBase + "/register";

    /**
     * 登录接口
     */
    public static String login = userBase + "/login";

    /**
     * 绑定手机
     */
    public static String bindMobile = userBase + "/bind_mobile";

    /**
     * 修改个人资料
     */
    public static String modifyUserInfo = userBase + "/modify_user_info";

    /**
     * 修改密码
     */
    public static String changePassword = userBase + "/change_password";

    /**
     * 重置密码
     */
    public static String resetPassword = userBase + "/reset_password";
    /**
     * 切换设备
     */
    public static String changeDevice = userBase + "/change_device";

    /**
     * 修改外部账号
     */
    public static String changeOuterAccount = userBase + "/change_outer_account";

    /**
     * 手机短信
     */
    public static String smsBase = "/sms";

    /**
     * 发送短信
     */
    public static String sendValidCode = smsBase + "/send_valid_code";

    /**
     * 医院
     */
    public static String hospitalBase = "/hospital";

    /**
     * 医院查询
     */
    public static String queryHospital = hospitalBase + "/query";

    /**
     * 行政科室
     */
    public static String administrativeOfficeBase = "/administrative_office";

    /**
     * 查询行政科室
     */
    public static String queryAdministrativeOffice = administrativeOfficeBase + "/query";

    /**
     * 查询医师专业信息
     */
    public static String queryDoctorMajorTypes = "/common/doctor_major_type/query_list";

    /**
     * 查询医师的执业类别
     */
    public static String queryMedicalWorkerProfessions = "/common/medical_worker_profession/query_list";

    /**
     * 医务工作者
     */
    public static String medicalWorkerBase = "/medical_worker";

    /**
     * 查询医务工作者
     */
    public static String queryMedicalWorker = medicalWorkerBase + "/query";

    /**
     * 发起鉴定申请
     */
    public static String authApplyMedicalWorker = medicalWorkerBase + "/auth_apply";

    /**
     * 查询当前用户的申请记录
     */
    public static String queryAuthApplyRecord = medicalWorkerBase + "/auth_apply_record/query";

    /**
     * 医生
     */
    public static String doctorBase = "/doctor";

    /**
     * 查询Doctor
     */
    public static String queryDoctor = doctorBase + "/query";

    /**
     * 创建评论
     */
    public static String createDoctorComment = doctorBase + "/comment/create";

    /**
     * 删除评论
     */
    public static String removeDoctorComment = doctorBase + "/comment/remove";

    /**
     * 查询doctorComment
     */
    public static String queryDoctorComment = doctorBase + "/comment/query";

    /**
     * doctor的收藏
     */
    public static String collectDoctor = doctorBase + "/collect";

    /**
     * 查询收藏
     */
    public static String queryDoctorCollect = doctorBase + "/collect/query";

    /**
     * 义诊订单
     */
    public static String honorariaOrderBase = "/honoraria_order";

    /**
     * 查询义诊订单
     */
    public static String queryHonorariaOrder = honorariaOrderBase + "/query";

    /**
     * 付款
     */
    public static String payHonorariaOrder = honorariaOrderBase + "/pay";

    /**
     * 创建义诊订单
     */
    public static String createHonorariaOrder = honorariaOrderBase + "/create";

    /**
     * 提现
     */
    public static String withdrawCashBase = "/withdraw_cash";

    /**
     * 提现申请
     */
    public static String applyWithdrawCash = withdrawCashBase + "/apply";

    /**
     * 查询提现申请
     */
    public static String queryWithdrawCash = withdrawCashBase + "/query";

    /**
     * 虚拟账户
     */
    public static String virtualAccountBase = "/virtual_account";

    /**
     * 查询虚拟账户
     */
    public static String queryVirtualAccount = virtualAccountBase + "/query";

    /**
     * 虚拟账户交易
     */
    public static String virtualAccountTrade = virtualAccountBase + "/trade";

    /**
     * 查询虚拟账户交易
     */
    public static String queryVirtualAccountTrade = virtualAccountTrade + "/query";

    /**
     * 删除义诊订单
     */
    public static String removeHonorariaOrder = "/honoraria_order/remove";

    /**
     * 积分
     */
    public static String pointBase = "/point";

    /**
     * 查询积分交易
     */
    public static String queryPointTrade = pointBase + "/trade/query";

    /**
     * 查询积分规则
     */
    public static String queryPointAwardRule = pointBase + "/award_rule/query";

    /**
     * 消息提醒
     */
    public static String msgNoticeBase = "/msg_notice";

    /**
     * Unlike most paths here, this is a bare segment with no base prefix, so on its own it
     * resolves to just "/open".
     */
    public static String open = "/open";

    /**
     * Bare segment without a base, resolving to just "/query".
     */
    public static String query = "/query";

    /**
     * Bare segment without a base, resolving to just "/remove".
     */
    public static String remove = "/remove";

    /**
     * 传承相关接口
     */
    public static String queryInheritMaster = "/inherit/master/query";
    /**
     * The inherit paths are full literals rather than being built from a base field, so changing
     * the "/inherit" prefix means editing each of these strings separately.
     */
    public static String querySettingUpRelationRecord = "/inherit/query/setting_up_relation_record";
    public static String applyInheritAuth = "/inherit/apply_auth";
    public static String queryApplyAuthMasterRecord = "/inherit/query/apply_auth_master_record";
    public static String cancelApplyAuth = "/inherit/cancel_apply_auth";
    public static String approveApplyAuth = "/inherit/approve_apply_auth";
    public static String disapproveApplyAuth = "/inherit/disapprove_apply_auth";

    /**
     * Paths for inviting an apprentice to follow, cancelling that invitation, and approving or
     * rejecting a follow, all sharing the literal "/inherit" prefix.
     */
    public static String inviteApprenticeFollow = "/inherit/invite_apprentice_follow";
    public static String cancelInviteFollow = "/inherit/cancel_invite_follow";
    public static String approveFollow = "/inherit/approve_follow";
    public static String disapproveFollow = "/inherit/disapprove_follow";

    /**
     * Paths for expelling an apprentice and allowing graduation, also written as full literals
     * under "/inherit".
     */
    public static String expelApprentice = "/inherit/expel_apprentice";
    public static String allowGraduation = "/inherit/allow_graduation";

    /**
     * Paths for applying to follow, cancelling that application, accepting or refusing an invite,
     * and dropping out.
     */
    public static String applyFollow = "/inherit/apply_follow";
    public static String cancelApplyFollow = "/inherit/cancel_apply_follow";
    public static String acceptInvite = "/inherit/accept_invite";
    public static String refuseInvite = "/inherit/refuse_invite";
    public static String dropOut = "/inherit/drop_out";


    /**
     * These two order their segments differently, "/apprentice/query" versus "/find/apprentice",
     * so neither can be derived from the other by swapping a suffix.
     */
    public static String queryApprentice = "/inherit/apprentice/query";
    public static String findApprentice = "/inherit/find/apprentice";

    /**
     * Uses the same "/inherit/query" prefix as the two record-query paths above.
     */
    public static String queryUserType = "/inherit/query/user/type";
}
