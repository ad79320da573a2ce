/*
 * Pairs one demonstration base application with the user who made it, both held as read-only
 * references.
 */
package com.calvera.demonstration.model.entity;

import com.calvera.baselibrary.model.user.entity.User;

import java.io.Serializable;

/**
 * 单条申请记录详情（记录及申请人）
 */
public class SingleDemonstrationBaseApplyRecordInfo implements Serializable {

	private DemonstrationBaseApplyRecord record;

	private User user;

	public DemonstrationBaseApplyRecord getRecord() {
		return record;
	}

	public User getUser() {
		return user;
	}
}
