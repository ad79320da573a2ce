/*
 * Validates a (Context, SingleBusinessOrderDTO) pair and builds a PayViewModel from the order,
 * then joins it with the pay channels allowed for the order type. Channel loading runs on the io
 * scheduler: PayChannelLoader fetches rules for the type and PayTypeFilter turns them into channel
 * names. zip then gives both results to PayResultZipper, which narrows the loaded list by any
 * channels the order itself enables. Invalid input throws DataException before any loading begins.
 */
package com.calvera.cmpt.pay.flow;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import android.content.Context;
import android.support.v4.util.Pair;

import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baseresource.common.pay.model.PayChannelDTO;
import com.calvera.baseresource.common.pay.model.SingleBusinessOrderDTO;
import com.calvera.cmpt.pay.R;
import com.calvera.cmpt.pay.order.PayChannelLoader;
import com.calvera.cmpt.pay.viewmodel.PayViewModel;

import java.util.ArrayList;
import java.util.List;

public final class PayOrderMapper implements Function {

    final PayFlow payFlow;

    public PayOrderMapper(PayFlow payFlow) {
        this.payFlow = payFlow;
    }

    @Override
    public Object apply(Object o) throws DataException {
        // The pair's first element supplies localized fallback strings and the second the order; a
        // null order or empty order id is rejected first, then an empty order type.
        Pair<Context, SingleBusinessOrderDTO> pair = (Pair<Context, SingleBusinessOrderDTO>) o;
        if (pair.second == null || StringUtils.isEmpty(pair.second.getBusinessOrderId())) {
            throw new DataException("支付订单数据不存在");
        }
        if (StringUtils.isEmpty(pair.second.getBusinessOrderType())) {
            throw new DataException("");
        }

        SingleBusinessOrderDTO business = pair.second;

        PayViewModel viewModel = new PayViewModel();
        viewModel.channel = business.getBusinessOrderId();
        viewModel.payer = business.getBusinessOrderType();
        viewModel.title.set(business.getRemark());

        //验证数字
        if ((business.getAmount() == null && business.getPointAmount() == null)
                || (business.getAmount() != null && business.getAmount() < 0)
                || (business.getPointAmount() != null && business.getPointAmount() < 0)) {
            throw new DataException("");
        }
        // Reaching here means at least one amount is present and none is negative, with zero
        // allowed; a missing amount becomes 0, so amount 12 with no point amount gives cash 12 and
        // marks 0.
        viewModel.cashAmount.set(business.getAmount() == null ? 0 : business.getAmount());
        viewModel.marksAmount.set(business.getPointAmount() == null ? 0 : business.getPointAmount());

        // Alert texts from the order are taken first; a null alert or an empty text is replaced
        // further down by the matching string resource.
        if (business.getBalanceAlert() != null) {
            viewModel.orderId = business.getBalanceAlert().getMsg();
            viewModel.orderType = business.getBalanceAlert().getMultiMsg();
        }
        if (business.getPointAlert() != null) {
            viewModel.orderTitle = business.getPointAlert().getMsg();
            viewModel.orderName = business.getPointAlert().getMultiMsg();
        }

        PayChannelDTO payChannel = pair.second.getPayChannelDTO();
        List<String> displayPayChannels = new ArrayList<>();
        // Collects the channels the order enables; a null flag counts as off, and a null
        // PayChannelDTO leaves the list empty, which PayResultZipper reads as no restriction.
        if (payChannel != null) {
            if (payChannel.getAlipayPayChannel() != null && payChannel.getAlipayPayChannel()) {
                displayPayChannels.add("alipay");
            }
            if (payChannel.getWxPayChannel() != null && payChannel.getWxPayChannel()) {
                displayPayChannels.add("wxpay");
            }
            if (payChannel.getBalancePayChannel() != null && payChannel.getBalancePayChannel()) {
                displayPayChannels.add("balance");
            }
            if (payChannel.getPointPayChannel() != null && payChannel.getPointPayChannel()) {
                displayPayChannels.add("marks");
            }
        }

        if (StringUtils.isEmpty(viewModel.orderId)) {
            viewModel.orderId = pair.first.getString(R.string.pay_normal_balance_alert_msg);
        }
        if (StringUtils.isEmpty(viewModel.orderType)) {
            viewModel.orderType = pair.first.getString(R.string.pay_normal_balance_alert_multi_msg);
        }
        if (StringUtils.isEmpty(viewModel.orderTitle)) {
            viewModel.orderTitle = pair.first.getString(R.string.pay_normal_marks_alert_msg);
        }
        if (StringUtils.isEmpty(viewModel.orderName)) {
            viewModel.orderName = pair.first.getString(R.string.pay_normal_marks_alert_multi_msg);
        }

        // subscribeOn moves the rule loading and filtering onto the io scheduler; if PayTypeFilter
        // finds no channel, its DataException fails the zipped result as well.
        Observable loadPayChannels = Observable.just(new Pair<>(pair.first, pair.second.getBusinessOrderType())).map(new PayChannelLoader()).map(new PayTypeFilter(this)).subscribeOn(Schedulers.io());

        // Each source emits one item, so zip produces one PayViewModel with its channels set.
        return Observable.zip(loadPayChannels, Observable.just(new Pair<>(viewModel, displayPayChannels)), new PayResultZipper(this));
    }
}
