/*
 * Command carrying only the organization id for which a join link is generated; write-only, with a
 * setter and no getter.
 */
package com.calvera.demonstration.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 生成加入医学会的链接（/member/createUrl）
 */
public class CreateUrlJoinOrgCommand extends BaseCommand {

	// 医学会（机构）id
	private String organizationId;

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}
}
