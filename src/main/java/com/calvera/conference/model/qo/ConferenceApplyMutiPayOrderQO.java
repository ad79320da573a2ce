/*
 * Adds no criteria of its own and carries only those inherited from ConferenceApplyOrderQO.
 */
package com.calvera.conference.model.qo;

/**
 * 会议申请多人订单查询条件
 */
public class ConferenceApplyMutiPayOrderQO extends ConferenceApplyOrderQO {

    private static final long serialVersionUID = 1L;
}
