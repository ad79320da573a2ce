/*
 * Query conditions for the lookups used while applying: province, city, unit name, a name-match
 * flag, member id and organization type.
 */
package com.calvera.demonstration.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 示范基地申请的工具查询（城市、单位、会员、医学会）
 */
public class DemonstrationBaseUtilsQO extends BaseQO<String> {

	private String provinceId;

	private String cityId;

	// 单位名称
	private String name;

	/**
	 * Boxed flag, so it may be null besides true and false.
	 */
	private Boolean nameLike;

	private String memberId;

	// 机构类型
	private String orgType;

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameLike(Boolean nameLike) {
		this.nameLike = nameLike;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/**
	 * Takes the type as a string, not as the OrganizationType enum, so any text is accepted.
	 */
	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}
}
