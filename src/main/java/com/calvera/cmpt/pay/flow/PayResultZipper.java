/*
 * Joins the server-allowed channels with the order's own channel flags, stores the result on the
 * view model and returns that model. The result keeps the order of the loaded list.
 */
package com.calvera.cmpt.pay.flow;

import io.reactivex.functions.BiFunction;

import android.support.v4.util.Pair;

import com.calvera.cmpt.pay.viewmodel.PayViewModel;

import java.util.ArrayList;
import java.util.List;

final class PayResultZipper implements BiFunction {
    final PayOrderMapper mapper;

    PayResultZipper(PayOrderMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object channels, Object modelPair) {
        List<String> loadedPayChannels = (List<String>) channels;
        Pair<PayViewModel, List<String>> pair = (Pair<PayViewModel, List<String>>) modelPair;
        PayViewModel payViewModel = pair.first;
        List<String> displayPayChannels = pair.second;
        // An empty display list keeps every loaded channel; otherwise only channels in both lists
        // remain, so loaded [alipay, wxpay, balance] with display [balance, alipay] gives [alipay,
        // balance], and no overlap gives an empty list.
        if (displayPayChannels.isEmpty()) {
            payViewModel.setPayChannels(loadedPayChannels);
        } else {
            List<String> displayingPayChannels = new ArrayList<>();
            for (String payChannel : loadedPayChannels) {
                if (displayPayChannels.contains(payChannel)) {
                    displayingPayChannels.add(payChannel);
                }
            }
            payViewModel.setPayChannels(displayingPayChannels);
        }

        return payViewModel;
    }
}
