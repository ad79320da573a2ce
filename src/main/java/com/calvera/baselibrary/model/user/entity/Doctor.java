package com.calvera.baselibrary.model.user.entity;

/**
 * 用户模块 实体： 医生
 */
public class Doctor extends MedicalWorker {
}
