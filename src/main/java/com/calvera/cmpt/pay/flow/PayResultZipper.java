package com.calvera.cmpt.pay.flow;

import a.a.d.c_2;

import android.support.v4.util.Pair;

import com.calvera.cmpt.pay.viewmodel.PayViewModel;

import java.util.ArrayList;
import java.util.List;

final class PayResultZipper implements c_2 {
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
