/*
 * Holds request path strings for user, hospital, department, doctor, comment, collection, order
 * and withdrawal endpoints as public static fields. Several paths are built by joining a base
 * segment and a suffix during class initialization. Static fields initialize in textual order, so
 * each base field must stay declared above the fields that use it.
 */
package com.calvera.doctor;

/**
 * description : api path
 */
public final class DoctorApiPaths {

    /*用户*/
    public static String userQuery = "/user/query";// 用户查询
    public static String modifyUserInfo = "/user/modify_user_info";// 修改个人信息

    /*公共*/
    /*医院*/
    public static String hospital = "/hospital";
    /**
     * Evaluated once when the class initializes: "/hospital" + "/query" gives "/hospital/query".
     * The fields are not final, so reassigning hospital later leaves this value unchanged.
     */
    public static String hospitalQuery = hospital + "/query";// 查询医院
    /*科室*/
    public static String administrativeOffice = "/administrative_office";
    public static String administrativeOfficeQuery = administrativeOffice + "/query";// 查询科室
    /*专业*/
    public static String doctorMajorTypeQueryList = "/common/doctor_major_type/query_list";//查询专业
    /*职称*/
    public static String medicalWorkerProfessionQueryList = "/common/medical_worker_profession/query_list";//查询职称
    /*行政级别*/
    public static String medicalWorkerTitleQuery = "/medical_worker/title/query";// 查询行政级别


    /*医生*/
    public static String medicalWorker = "/medical_worker";
    public static String medicalWorkerQuery = medicalWorker + "/query";// 查询医生
    public static String medicalWorkerAuthApply = medicalWorker + "/auth_apply";// 提交认证
    public static String medicalWorkerAuthApplyRecordQuery = medicalWorker + "/auth_apply_record/query";// 查询认证申请记录
    /*认证医生*/
    public static String operatingMedicalWorkerQueryMedicalWorker = "/operating_medical_worker/queryMedicalWorker";
    /*可约医生*/
    public static String doctor = "/doctor";
    /**
     * Written as a literal rather than built from doctor, so changing doctor alone leaves this
     * path as "/doctor/query".
     */
    public static String doctorQuery = "/doctor/query";// 查询医生
    /*医生评论*/
    public static String doctorCommentCreate = "/doctor/comment/create";// 评论医生
    public static String doctorCommentRemove = "/doctor/comment/remove";// 删除评论
    public static String doctorCommentQuery = "/doctor/comment/query";// 查询评论
    /*医生收藏*/
    public static String doctorCollect = "/doctor/collect";
    public static String doctorCollectQuery = "/doctor/collect/query";

    /*医丰订单*/
    public static String honorariaOrder = "/honoraria_order";
    /**
     * A literal, unlike the pay and create paths below, which are built from honorariaOrder.
     */
    public static String honorariaOrderQuery = "/honoraria_order/query";// 查询报酬积分订单
    public static String honorariaOrderPay = honorariaOrder + "/pay";// 支付医丰报酬订单
    public static String honorariaOrderCreate = honorariaOrder + "/create";// 生成医丰报酬订单

    /*报酬..*/
    /*报酬提现申请*/
    public static String withdrawCash = "/withdraw_cash";
    public static String withdrawCashApply = withdrawCash + "/apply";
    public static String withdrawCashQuery = withdrawCash + "/query";
}
