/*
 * Holds one payment record together with the string codes its fields are compared against:
 * business order types, payment channels, statuses and the in, out and refunds types. The record
 * gathers the amounts (total, channel, point and service), the ids linking it to the business
 * order, the platform charge and any refund, outcome flags and failure messages, and the raw event
 * JSON and response objects. Every field is a plain mutable property with no validation and no
 * link to the others, so keeping status, paySuccess and the amounts consistent is left to the code
 * that fills the record.
 */
package com.calvera.baselibrary.model.va.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgency;
import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

import java.util.Date;

/**
 * 支付实体
 *
 */
public class PaymentOrder extends OperatingAgencyDataEntity {

    /**
     * This is the Java serialization version id. An instance serialized under one value fails to
     * deserialize into a class declaring a different value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 产生：会议学分
     */
    public static final String BIZ_ORDER_TYPE_CO_CONFERENCE_CREDIT_SALE = "co_conference_credit_sale";

    /**
     * 产生：学习
     */
    public final static String BIZ_ORDER_TYPE_CL_LEARNING_SALE = "cl_learning_sale";

    /**
     * 产生：学习 （退款逻辑）
     */
    public final static String BIZ_ORDER_TYPE_CL_LEARNING_REFUNDS = "cl_learning_refunds";

    /**
     * 产生：会议
     */
    public static final String BIZ_ORDER_TYPE_CO_CONFERENCE_SALE = "co_conference_sale";

    /**
     * 产生：会议 （退款逻辑）
     */
    public static final String BIZ_ORDER_TYPE_CO_CONFERENCE_REFUNDS = "co_conference_refunds";

    /**
     * 产生：会议直播
     */
    public static final String BIZ_ORDER_TYPE_CO_CONFERENCE_LIVE_SALE = "co_conference_live_sale";

    /**
     * 产生：课程市场
     */
    public static final String BIZ_ORDER_TYPE_KB_LESSON_MARKET_SALE = "kb_lesson_market_sale";

    /**
     * 产生：课程市场 （退款逻辑）
     */
    public static final String BIZ_ORDER_TYPE_KB_LESSON_MARKET_REFUNDS = "kb_lesson_market_refunds";

    /**
     * These three lesson sale codes have no matching refunds code in this class, unlike the market
     * and recovery lesson codes. Most code values equal the constant name lowercased without the
     * BIZ_ORDER_TYPE_ prefix, but the academia and member apply codes drop the _sale suffix.
     * Compare against the constants instead of building the strings.
     */
    public static final String BIZ_ORDER_TYPE_KB_LESSON_ALLIANCE_SALE = "kb_lesson_alliance_sale";

    public static final String BIZ_ORDER_TYPE_KB_LESSON_MEMOIR_SALE = "kb_lesson_memoir_sale";

    public static final String BIZ_ORDER_TYPE_KB_LESSON_THESIS_SALE = "kb_lesson_thesis_sale";


    /**
     * 产生：线下考试
     */
    public static final String BIZ_ORDER_TYPE_EX_OFFLINE_EXAM_SALE = "ex_offline_exam_sale";

    /**
     * 产生：考试 （退款逻辑）
     */
    public static final String BIZ_ORDER_TYPE_EX_OFFLINE_EXAM_REFUNDS = "ex_offline_exam_refunds";

    /**
     * 产生：学院
     */
    public static final String BIZ_ORDER_TYPE_AC_ACADEMIA_SALE = "ac_academia";

    /**
     * 产生：会员申请
     */
    public static final String BIZ_ORDER_TYPE_ME_MEMBER_APPLY_SALE = "me_member_apply";

    /**
     * 产生：充值
     */
    public static final String BIZ_ORDER_TYPE_RECHARGE = "recharge";

    /**
     * 产生：提现
     */
    public static final String BIZ_ORDER_TYPE_WITHDRAW_CASH = "withdraw_cash";

    /**
     * 产生：恢复期患者
     */
    public static final String BIZ_ORDER_TYPE_KB_LESSON_RECOVERY_SALE = "kb_lesson_recovery_sale";

    /**
     * 产生：恢复期患者 （退款逻辑）
     */
    public static final String BIZ_ORDER_TYPE_KB_LESSON_RECOVERY_REFUNDS = "kb_lesson_recovery_refunds";

    /**
     * 产生：酬金
     */
    public static final String BIZ_ORDER_TYPE_HONORARIA = "honoraria";

    /**
     * 产生：酬金 （退款逻辑）
     */
    public static final String BIZ_ORDER_TYPE_HONORARIA_REFUNDS = "honoraria_refunds";


    /**
     * 支付渠道-微信
     */
    public static final String PAY_CHANNEL_WX                 = "wx";

    /**
     * 支付渠道-微信H5
     */
    public static final String PAY_CHANNEL_WX_WAP  = "wx_wap";

    /**
     * 支付渠道-支付宝
     */
    public static final String PAY_CHANNEL_ALIPAY             = "alipay";

    /**
     * 支付渠道-支付宝H5
     */
    public static final String PAY_CHANNEL_ALIPAY_WAP = "alipay_wap";

    /**
     * 支付渠道-银联
     */
    public static final String PAY_CHANNEL_UNION_PAY          = "china_union_pay";

    /**
     * 支付渠道-余额
     */
    public static final String PAY_CHANNEL_BALANCE            = "balance";

    /**
     * 支付渠道-积分
     */
    public static final String PAY_CHANNEL_POINT              = "point";


    /**
     * 支付渠道-微信+积分
     */
    public static final String PAY_CHANNEL_WX_POINT           = "wx_point";

    /**
     * 支付渠道-支付宝+积分
     */
    public static final String PAY_CHANNEL_ALIPAY_POINT       = "alipay_point";

    /**
     * 支付渠道-余额+积分
     */
    public static final String PAY_CHANNEL_BALANCE_POINT      = "balance_point";

    /**
     * 支付渠道-微信+余额
     */
    public static final String PAY_CHANNEL_WX_BALANCE         = "wx_balance";

    /**
     * 支付渠道-支付宝+余额
     */
    public static final String PAY_CHANNEL_ALIPAY_BALANCE     = "alipay_balance";

    /**
     * 支付渠道-微信+余额+积分
     */
    public static final String PAY_CHANNEL_WX_BALANCE_POINT           = "wx_balance_point";

    /**
     * 支付渠道-支付宝+余额+积分
     */
    public static final String PAY_CHANNEL_ALIPAY_BALANCE_POINT       = "alipay_balance_point";


    /**
     * 未支付
     */
    public static final String STATUS_UN_PAY          = "un_pay";

    /**
     * 支付成功
     */
    public static final String STATUS_PAY_SUCCESS     = "pay_success";

    /**
     * 支付失败
     */
    public static final String STATUS_PAY_FAIL        = "pay_fail";

    /**
     * 支付争议
     */
    public static final String STATUS_DISPUTE         = "pay_dispute";

    /**
     * 未退款
     */
    public static final String STATUS_UN_REFUNDS      = "un_refunds";

    /**
     * 退款成功
     */
    public static final String STATUS_REFUNDS_SUCCESS = "refunds_success";

    /**
     * 退款失败
     */
    public static final String STATUS_REFUNDS_FAIL    = "refunds_fail";

    /**
     * 转账处理中
     */
    public static final String STATUS_TRANSFER_PENDING= "pay_transfer_pending";

    /**
     * 转账支付成功
     */
    public static final String STATUS_TRANSFER_PAID   = "pay_transfer_paid";


    /**
     * 转账支付失败
     */
    public static final String STATUS_TRANSFER_FAILED = "pay_transfer_failed";


    /**
     * 是否关闭
     */
    private Boolean close;


    /**
     * 类型-入账
     */
    public static final String TYPE_IN = "in";

    /**
     * 类型-出账
     */
    public static final String TYPE_OUT = "out";

    /**
     * 类型-退款
     */
    public static final String TYPE_REFUNDS= "refunds";

    /**
     * 业务订单类型
     */
    private String businessOrderType;

    /**
     * 支付渠道
     */
    private String payChannel;

    /**
     * 支付总金额
     */
    private Double amount;

    /**
     * 支付的渠道金额
     */
    private Double channelAmount;

    /**
     * 业务Id
     */
    private String businessOrderId;

    /**
     * 类型
     */
    private String type;

    /**
     * 目标账号Id
     */
    private String targetAccountId;

    /**
     * 支付是否成功
     */
    private Boolean paySuccess;

    /**
     * 转账是否成功
     */
    private Boolean transferSuccess;

    /**
     * 创建日期时间
     */
    private Date createDate;

    /**
     * 状态
     */
    private String status;

    /**
     * 签名
     */
    private String signature;

    /**
     * 支付响应的事件，json格式
     */
    private String eventJson;

    /**
     * 外部订单ID
     */
    private String outOrderId;

    /**
     * 转账失败信息
     */
    private String transferFailureMsg;

    /**
     * 支付平台订单ID
     */
    private String chargeId;

    /**
     * 支付响应信息
     */
    private Object charge;

    /**
     * 退款ID
     */
    private String refundId;

    /**
     * 退款编号
     */
    private String refundOrderNo;

    /**
     * 退款订单信息
     */
    private Object refund;

    /**
     * 额外备注信息
     */
    private String remark;

    /**
     * 支付成功的时间
     */
    private Date payFinishDate;


    /**
     * 退款失败信息
     */
    private String refundsFailureMsg;

    /**
     * 积分支付额
     */
    private Double pointAmount;

    /**
     * 机构
     */
    private OperatingAgency operatingAgency;

    /**
     * 手续费
     */
    private Double serviceAmount;

    /**
     * The setter accepts any string. The channel codes include combined ones such as wx_point and
     * alipay_balance_point, so an equality test against PAY_CHANNEL_WX alone misses orders that
     * paid partly through WeChat.
     */
    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * Amounts are boxed Doubles that may be null and hold binary floating point. For example, 0.1
     * + 0.2 evaluates to 0.30000000000000004, so compare totals built from these fields with a
     * tolerance or after rounding, not with equals.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * channelAmount is stored separately from amount and pointAmount, and no setter recomputes
     * another, so changing one leaves the others as they were.
     */
    public Double getChannelAmount() {
        return channelAmount;
    }

    public void setChannelAmount(Double channelAmount) {
        this.channelAmount = channelAmount;
    }

    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public void setBusinessOrderId(String businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    /**
     * The setter takes any string, not only the BIZ_ORDER_TYPE_ codes. The sale and refunds
     * variants of one business are distinct strings, for example co_conference_sale and
     * co_conference_refunds.
     */
    public String getBusinessOrderType() {
        return businessOrderType;
    }

    public void setBusinessOrderType(String businessOrderType) {
        this.businessOrderType = businessOrderType;
    }

    /**
     * type takes the in, out and refunds codes, while the refund outcome codes belong to status.
     * Setting one never sets the other.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTargetAccountId() {
        return targetAccountId;
    }

    public void setTargetAccountId(String targetAccountId) {
        this.targetAccountId = targetAccountId;
    }

    /**
     * The getter returns the boxed value, which is null until set. Writing if
     * (order.getPaySuccess()) on an unset order throws NullPointerException during unboxing, while
     * Boolean.TRUE.equals(order.getPaySuccess()) treats null as false. The same holds for
     * transferSuccess and close.
     */
    public Boolean getPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(Boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public Boolean getTransferSuccess() {
        return transferSuccess;
    }

    public void setTransferSuccess(Boolean transferSuccess) {
        this.transferSuccess = transferSuccess;
    }

    /**
     * getClose and setClose give the bean property the name close. A null value means the field
     * was never set, which is not the same as false.
     */
    public Boolean getClose() {
        return close;
    }

    public void setClose(Boolean close) {
        this.close = close;
    }

    /**
     * The getter returns the stored Date reference itself, and the setter keeps the caller's
     * instance. Calling setTime on either object later therefore changes this order's createDate
     * too, and payFinishDate behaves the same way.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Any string is accepted, and this one field mixes payment, refund and transfer outcome codes.
     * Their prefixes overlap: pay_dispute and the three pay_transfer_ codes all start with pay_,
     * while un_pay does not. A startsWith("pay_") test therefore also catches transfer statuses,
     * so compare against the constants exactly.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * The event is kept as a raw JSON string that this class never parses, so reading values from
     * it needs a JSON parser on the caller's side.
     */
    public String getEventJson() {
        return eventJson;
    }

    public void setEventJson(String eventJson) {
        this.eventJson = eventJson;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    /**
     * The field is typed Object, so any value can be stored and callers must cast on read. A wrong
     * cast fails with ClassCastException at the caller, not here, and refund works the same way.
     */
    public Object getCharge() {
        return charge;
    }

    public void setCharge(Object charge) {
        this.charge = charge;
    }

    /**
     * refundId, refundOrderNo and refund are independent fields, and setting one leaves the other
     * two unchanged.
     */
    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    public void setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
    }

    public Object getRefund() {
        return refund;
    }

    public void setRefund(Object refund) {
        this.refund = refund;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    /**
     * transferFailureMsg and refundsFailureMsg hold separate texts for the transfer and refund
     * paths, and neither setter changes status.
     */
    public String getTransferFailureMsg() {
        return transferFailureMsg;
    }

    public void setTransferFailureMsg(String transferFailureMsg) {
        this.transferFailureMsg = transferFailureMsg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getPayFinishDate() {
        return payFinishDate;
    }

    public void setPayFinishDate(Date payFinishDate) {
        this.payFinishDate = payFinishDate;
    }

    public String getRefundsFailureMsg() {
        return refundsFailureMsg;
    }

    public void setRefundsFailureMsg(String refundsFailureMsg) {
        this.refundsFailureMsg = refundsFailureMsg;
    }

    /**
     * pointAmount carries the same Double caveats as amount. Arithmetic on an unset getter result
     * unboxes null and throws NullPointerException.
     */
    public Double getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(Double pointAmount) {
        this.pointAmount = pointAmount;
    }

    public OperatingAgency getOperatingAgency() {
        return operatingAgency;
    }

    public void setOperatingAgency(OperatingAgency operatingAgency) {
        this.operatingAgency = operatingAgency;
    }

    /**
     * serviceAmount is another independent Double, and no method here adds it to or subtracts it
     * from amount, so callers compute any net or gross figure.
     */
    public Double getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(Double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }
}
