/*
 * Describes one step in the tracking flow of a demonstration base apply record: who acted, which
 * operation, an optional remark, the record it belongs to and a BaseRecordInfo. The class only
 * stores values; the remark constants and the OperateType enum give callers fixed values to put
 * into it.
 */
package com.calvera.demonstration.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 示范基地 请求 申请记录跟踪流程实体
 */

public class DemonstrationBaseRecordReviewFlow extends StringIdBaseEntity {

	// ==========================================================//
	// ====================== 成员变量starts ======================//
	// ==========================================================//

	public static final String APPLY_BASE_RECORD_REMARK_DISAPPROVE = "不通过";
	/**
	 * The remark labels are plain Chinese strings, and nothing in this class ties any of them to
	 * an OperateType value or checks reviewRemark against them.
	 */
	public static final String APPLY_BASE_RECORD_REMARK_APPROVE = "通过";
	public static final String APPLY_BASE_RECORD_REMARK_CANCELAPPLY = "取消申请";
	public static final String APPLY_BASE_RECORD_REMARK_INVALIDAPPLY = "申请失效";
	public static final String APPLY_BASE_RECORD_REMARK_START = "发起申请";
	public static final String APPLY_BASE_RECORD_REMARK_HANDLING = "处理中";


	/**
	 * 示范基地流程 操作类型枚举类
	 */
	public enum OperateType {
		/**
		 * The constants are lowercase, and Jackson writes and reads enums by name by default, so
		 * renaming one changes the value in the JSON.
		 */
		starting, // 开始申请 | 重新申请
		waiting, // 待审核
		approve, // 审核通过
		disapprove, // 审核不通过
		cancel, // 申请者取消申请
		invalid // 申请失效
	}


	// 操作者姓名
	private String operatorName;

	// 该流程的的某一个操作类型
	private OperateType operateType;

	// 备注信息
	private String reviewRemark;

	/**
	 * 示范基地申请记录信息
	 */
	@JsonIgnore
	private DemonstrationBaseApplyRecord demonstrationBaseApplyRecord;

	private BaseRecordInfo baseRecordInfo;


	// ===========================================//
	// ======= 成员变量-end =======================//
	// ==========================================//

	/*--------------------------------------------------*/
	/*-------------------getter and setter ----------------*/
	/*--------------------------------------------------*/


	public DemonstrationBaseApplyRecord getDemonstrationBaseApplyRecord() {
		return demonstrationBaseApplyRecord;
	}

	public void setDemonstrationBaseApplyRecord(DemonstrationBaseApplyRecord demonstrationBaseApplyRecord) {
		this.demonstrationBaseApplyRecord = demonstrationBaseApplyRecord;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public OperateType getOperateType() {
		return operateType;
	}

	public void setOperateType(OperateType operateType) {
		this.operateType = operateType;
	}

	public String getReviewRemark() {
		return reviewRemark;
	}

	public void setReviewRemark(String reviewRemark) {
		this.reviewRemark = reviewRemark;
	}

	public BaseRecordInfo getBaseRecordInfo() {
		return baseRecordInfo;
	}

	public void setBaseRecordInfo(BaseRecordInfo baseRecordInfo) {
		this.baseRecordInfo = baseRecordInfo;
	}
}
