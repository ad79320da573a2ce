package com.calvera.membership.model.vo;

/**
 * 医院分级; 页面只用到其类型
 */
public class HospitalGrade {
}
