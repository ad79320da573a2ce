package com.calvera.demonstration.model.entity;

/**
 * 机构类型
 */
public enum OrganizationType {
	medical_association, // 医学会
	hospital, // 医院
	other // 其他
}
