package com.calvera.baselibrary.model.user.qo;

/**
 *  用户模块 qo：医生
 */
public class DoctorQO extends MedicalWorkerQO {

}
