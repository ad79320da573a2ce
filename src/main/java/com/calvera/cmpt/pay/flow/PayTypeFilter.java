/*
 * Turns the server's pay type rules into the channel names used by the pay screens, keeping only
 * allowed rules. Server codes "wx" and "point" become "wxpay" and "marks", "alipay" and "balance"
 * keep their names, and unrecognised codes are skipped.
 */
package com.calvera.cmpt.pay.flow;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.operating.entity.PayTypeRule;

import java.util.ArrayList;
import java.util.List;

final class PayTypeFilter implements Function {

    final PayOrderMapper mapper;

    PayTypeFilter(PayOrderMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object o) throws DataException {
        List<PayTypeRule> payTypeRules = (List<PayTypeRule>) o;
        List<String> payChannels = new ArrayList<>();

        // Rule order is kept and duplicates are not removed, so two allowed "wx" rules add "wxpay"
        // twice.
        for (PayTypeRule payTypeRule : payTypeRules) {
            if (payTypeRule.getAllow()) {
                switch (payTypeRule.getPayChannel()) {
                    case "alipay":
                        payChannels.add("alipay");
                        break;
                    case "wx":
                        payChannels.add("wxpay");
                        break;
                    case "balance":
                        payChannels.add("balance");
                        break;
                    case "point":
                        payChannels.add("marks");
                        break;
                }
            }
        }
        // No rules, none allowed, or none recognised all end here, failing the channel-loading
        // stream in PayOrderMapper.
        if (payChannels.isEmpty()) {
            throw new DataException("无可用支付渠道");
        }
        return payChannels;
    }
}
