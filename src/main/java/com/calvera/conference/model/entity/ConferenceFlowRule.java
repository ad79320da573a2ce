/*
 * Groups six independent Boolean switches. They decide whether cash or points are refunded when a
 * conference is cancelled or an application is refused, and whether cash or point payments are
 * approved automatically. Each switch is read and written alone through its accessor, and no
 * default is applied, so an unset switch stays null.
 */
package com.calvera.conference.model.entity;

/**
 * 会议流程规则
 *
 */
public class ConferenceFlowRule {
    /**
     * 是否取消会议退还现金
     */
    private Boolean refundMoneyForCancel;
    /**
     * 是否取消会议退还积分
     */
    private Boolean refundPointForCancel;
    /**
     * 是否拒绝申请退还现金
     */
    private Boolean refundMoneyForDisapprove;
    /**
     * 是否拒绝申请退还积分
     */
    private Boolean refundPointForDisapprove;
    /**
     * 是否现金自动审核
     */
    private Boolean autoApproveForMoneyPay;
    /**
     * 是否积分自动审核
     */
    private Boolean autoApproveForPointPay;

    /**
     * Null here is a third state distinct from false. Callers that unbox it directly will throw
     * NullPointerException, so they need Boolean.TRUE.equals or an explicit default.
     */
    public Boolean getRefundMoneyForCancel() {
        return refundMoneyForCancel;
    }

    public void setRefundMoneyForCancel(Boolean refundMoneyForCancel) {
        this.refundMoneyForCancel = refundMoneyForCancel;
    }

    public Boolean getRefundPointForCancel() {
        return refundPointForCancel;
    }

    public void setRefundPointForCancel(Boolean refundPointForCancel) {
        this.refundPointForCancel = refundPointForCancel;
    }

    public Boolean getRefundMoneyForDisapprove() {
        return refundMoneyForDisapprove;
    }

    public void setRefundMoneyForDisapprove(Boolean refundMoneyForDisapprove) {
        this.refundMoneyForDisapprove = refundMoneyForDisapprove;
    }

    public Boolean getRefundPointForDisapprove() {
        return refundPointForDisapprove;
    }

    public void setRefundPointForDisapprove(Boolean refundPointForDisapprove) {
        this.refundPointForDisapprove = refundPointForDisapprove;
    }

    /**
     * The money and point auto-approval switches are separate fields, so turning one on leaves the
     * other as it was.
     */
    public Boolean getAutoApproveForMoneyPay() {
        return autoApproveForMoneyPay;
    }

    public void setAutoApproveForMoneyPay(Boolean autoApproveForMoneyPay) {
        this.autoApproveForMoneyPay = autoApproveForMoneyPay;
    }

    public Boolean getAutoApproveForPointPay() {
        return autoApproveForPointPay;
    }

    public void setAutoApproveForPointPay(Boolean autoApproveForPointPay) {
        this.autoApproveForPointPay = autoApproveForPointPay;
    }
}
