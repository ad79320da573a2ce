/*
 * Pairs a base-library organization, meaning the unit, with a UnitLevel and two id strings,
 * memberId and baseId. It is a plain carrier with no logic, and every field is null until set.
 */
package com.calvera.demonstration.model.entity;

/**
 * 所属科室
 */

public class UnitDTO {

	/**
	 * 职称级别
	 */
	public enum UnitLevel{
		/**
		 * ordinal() gives 0, 1 and 2 in the declared order, so reordering the constants changes
		 * any stored ordinal.
		 */
		common, // 一般
		member, // 核心成员
		base    // 带教老师
	}

	/**
	 * Written fully qualified because this package has its own Organization class, and this field
	 * uses the base library's one.
	 */
	private com.calvera.baselibrary.model.organization.entity.Organization organization; // 科室

	private UnitLevel unitLevel;

	private String memberId;

	private String baseId;

	// =========================//
	// ======= Getter And Setter ======== //
	// ========================== //

	public com.calvera.baselibrary.model.organization.entity.Organization getOrganization() {
		return organization;
	}

	public void setOrganization(com.calvera.baselibrary.model.organization.entity.Organization organization) {
		this.organization = organization;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getBaseId() {
		return baseId;
	}

	public void setBaseId(String baseId) {
		this.baseId = baseId;
	}

	public UnitLevel getUnitLevel() {
		return unitLevel;
	}

	public void setUnitLevel(UnitLevel unitLevel) {
		this.unitLevel = unitLevel;
	}
}
