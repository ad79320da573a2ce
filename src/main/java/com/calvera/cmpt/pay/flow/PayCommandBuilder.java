/*
 * RxJava Function that turns a PayModel into the request that starts a payment. It maps the
 * screen's channel name to a server channel code, puts the order id into the CommonPayCommand
 * field matching the order type, and returns an Observable that POSTs the command to the type's
 * URL from OrderUrls and maps the reply through PayResponseMapper. An unknown channel or type
 * throws DataException, which RxJava delivers as an error to the subscriber.
 */
package com.calvera.cmpt.pay.flow;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.cmpt.pay.order.OrderUrls;
import com.calvera.cmpt.pay.order.PayResponseMapper;
import com.calvera.cmpt.pay.model.PayModel;
import com.calvera.cmpt.pay.model.cmd.CommonPayCommand;

public final class PayCommandBuilder implements Function {
    final PayFlow payFlow;

    public PayCommandBuilder(PayFlow payFlow) {
        this.payFlow = payFlow;
    }

    @Override
    public Object apply(Object o) throws DataException {
        PayModel model = (PayModel) o;
        boolean h5Mode = model.isH5Mode();
        String payChannel;
        // h5Mode picks the wap variant for third-party channels: "alipay" becomes "alipay_wap" or
        // "alipay", "wxpay" becomes "wx_wap" or "wx"; "balance" ignores it, and "marks" is sent as
        // "point".
        switch (model.getChannel()) {
            case "alipay":
                payChannel = h5Mode ? "alipay_wap" : "alipay";
                break;
            case "wxpay":
                payChannel = h5Mode ? "wx_wap" : "wx";
                break;
            case "balance":
                payChannel = "balance";
                break;
            case "marks":
                payChannel = "point";
                break;
            default:
                throw new DataException("支付方式异常");
        }
        String orderId = model.getOrderId();
        String orderType = model.getOrderType();
        model.getAmount();
        CommonPayCommand command = new CommonPayCommand();

        // Each type fills one order-id field; the three conference types share
        // setConferenceOrderId and differ only by businessType scene, credit or live, while all
        // five kb_lesson types share the lesson sale field.
        switch (orderType) {
            case "honoraria":
                command.setHonorariaOrderId(orderId);
                break;
            case "co_conference_sale":
                command.setConferenceOrderId(orderId);
                command.setBusinessType("scene");
                break;
            case "co_conference_credit_sale":
                command.setConferenceOrderId(orderId);
                command.setBusinessType("credit");
                break;
            case "co_conference_live_sale":
                command.setConferenceOrderId(orderId);
                command.setBusinessType("live");
                break;
            case "cl_learning_sale":
                command.setLearningOrderId(orderId);
                break;
            case "kb_lesson_market_sale":
            case "kb_lesson_memoir_sale":
            case "kb_lesson_alliance_sale":
            case "kb_lesson_recovery_sale":
            case "kb_lesson_thesis_sale":
                command.setLessonSaleOrderId(orderId);
                break;
            case "ac_academia":
                command.setAcademiaOrderId(orderId);
                break;
            case "me_member_apply":
                command.setMemberApplyOrderId(orderId);
                break;
            case "ex_offline_exam_sale":
                command.setOfflineExamOrderId(orderId);
                break;
            default:
                throw new DataException("");
        }
        command.setPayChannel(payChannel);
        // isWap comes from the same h5Mode flag that chose the channel code, so a _wap code is
        // sent with isWap true.
        command.setIsWap(model.isH5Mode());

        // Nothing is sent here; the POST runs only when the returned Observable is subscribed.
        return PostEngine.getNetPOSTResultObservable(OrderUrls.getPayUrl(orderType), command).map(new PayResponseMapper());
    }
}
