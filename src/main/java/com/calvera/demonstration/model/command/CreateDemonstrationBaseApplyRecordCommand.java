/*
 * Command for applying to become a demonstration base or unit: the member unit id, the chosen base
 * type, contact name, mobile, mail, weixin and a description of the unit. All fields are
 * write-only, so the values leave only through reflection or serialization.
 */
package com.calvera.demonstration.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;
import com.calvera.demonstration.model.entity.DemonstrationBaseApplyRecord;

/**
 * 申请示范基地（/demonstrationbase/record/apply）
 */
public class CreateDemonstrationBaseApplyRecordCommand extends BaseCommand {

	// 会员单位id
	private String unitId;

	/**
	 * Uses the record's enum, so only base or unit can be chosen; null is still accepted.
	 */
	private DemonstrationBaseApplyRecord.BaseType baseType;

	private String contactName;

	private String mobile;

	private String mail;

	private String weixin;

	private String unitDescription;

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void setBaseType(DemonstrationBaseApplyRecord.BaseType baseType) {
		this.baseType = baseType;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public void setUnitDescription(String unitDescription) {
		this.unitDescription = unitDescription;
	}
}
