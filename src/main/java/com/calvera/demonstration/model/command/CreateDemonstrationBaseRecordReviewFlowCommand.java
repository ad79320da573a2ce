/*
 * Carries the inputs for adding one step to an apply record's review flow: the record, an
 * operation type and a remark. It has no logic, and each field stays null until its setter runs.
 */
package com.calvera.demonstration.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;
import com.calvera.demonstration.model.entity.DemonstrationBaseApplyRecord;
import com.calvera.demonstration.model.entity.DemonstrationBaseRecordReviewFlow;

/**
 * 创建 示范基地基地申请记录的流程
 */

public class CreateDemonstrationBaseRecordReviewFlowCommand extends BaseCommand {

	/**
	 * 示范基地申请记录
	 */
	private DemonstrationBaseApplyRecord record;

	/**
	 * 操作类型
	 */
	private DemonstrationBaseRecordReviewFlow.OperateType operateType;

	/**
	 * 备注信息
	 */
	private String reviewRemark;


	// =============================
	//    getter and setter
	// =============================

	public DemonstrationBaseApplyRecord getRecord() {
		return record;
	}

	public void setRecord(DemonstrationBaseApplyRecord record) {
		this.record = record;
	}

	public DemonstrationBaseRecordReviewFlow.OperateType getOperateType() {
		return operateType;
	}

	/**
	 * Uses the flow entity's nested enum, so the command and the flow step share one set of
	 * operation values.
	 */
	public void setOperateType(DemonstrationBaseRecordReviewFlow.OperateType operateType) {
		this.operateType = operateType;
	}

	public String getReviewRemark() {
		return reviewRemark;
	}

	public void setReviewRemark(String reviewRemark) {
		this.reviewRemark = reviewRemark;
	}
}
