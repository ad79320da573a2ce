/*
 * One application to become a demonstration base or unit: its number, the applying member, review
 * status, base type, region and address, join time, contact details, the review flow entries and
 * the creation info. The two nested enums fix the allowed status and type values; all fields are
 * read-only, filled only by reflection or deserialization since no setters exist.
 */
package com.calvera.demonstration.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 示范基地申请记录
 */
public class DemonstrationBaseApplyRecord extends StringIdBaseEntity {

	/**
	 * Constant names are lower case, so valueOf, which is case-sensitive, matches only lower-case
	 * text.
	 */
	public enum ReviewStatus {
		waiting, // 待处理
		approved, // 已通过
		disapproved, // 不通过
		cancel, // 取消申请
		invalid // 无效
	}

	public enum BaseType {
		base, // 示范基地
		unit // 示范单位
	}

	// 申请编号
	private String applyNo;

	// 申请的会员单位
	private Member member;

	private ReviewStatus reviewStatus;

	private BaseType baseType;

	// 省市区
	private String ssqStr;

	private String address;

	// 入会时间
	private Date joinOrgTime;

	private String contactName;

	private String mobile;

	private String mail;

	private String weixin;

	private String unitDescription;

	/**
	 * Returned as held, so the list may be null and changes through it change this record.
	 */
	private List<DemonstrationBaseRecordReviewFlow> flows;

	private BaseRecordInfo baseRecordInfo;

	public String getApplyNo() {
		return applyNo;
	}

	public Member getMember() {
		return member;
	}

	public ReviewStatus getReviewStatus() {
		return reviewStatus;
	}

	public BaseType getBaseType() {
		return baseType;
	}

	public String getSsqStr() {
		return ssqStr;
	}

	public String getAddress() {
		return address;
	}

	public Date getJoinOrgTime() {
		return joinOrgTime;
	}

	public String getContactName() {
		return contactName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMail() {
		return mail;
	}

	public String getWeixin() {
		return weixin;
	}

	public String getUnitDescription() {
		return unitDescription;
	}

	public List<DemonstrationBaseRecordReviewFlow> getFlows() {
		return flows;
	}

	public BaseRecordInfo getBaseRecordInfo() {
		return baseRecordInfo;
	}
}
