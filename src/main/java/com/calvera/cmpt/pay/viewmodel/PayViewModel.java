/*
 * Holds the payment screen's state: plain fields for the order parameters passed in, observable
 * amounts, loading and error fields, and the list of allowed channel codes. The derived properties
 * canPayWithMarks, canPayByAlipay, canPayByWxpay and payMethodCount combine channel membership
 * with strictly positive cash or marks amounts. Within this class, only setPayChannels() sends
 * change notifications for them, so changing cashAmount or marksAmount alone does not re-notify
 * them.
 */
package com.calvera.cmpt.pay.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.support.annotation.RestrictTo;

import com.calvera.cmpt.pay.BR;
import com.calvera.cmpt.pay.model.PayChannel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PayViewModel extends BaseObservable {

    // -------------- 传递的参数
    public String orderId = "";
    /**
     * These parameter fields default to "" rather than null.
     */
    public String orderType = "";
    public String orderTitle = "";
    public String orderName = "";
    public boolean h5Mode = false;
    public String channel = "";
    public String payer = "";
    public String remark = "";

    // -------------- view相关

    /**
     * 标题
     */
    public ObservableField<String> title = new ObservableField<>("");

    /**
     * 金额
     */
    public ObservableDouble cashAmount = new ObservableDouble(0);

    /**
     * 可用余额
     */
    public ObservableDouble amount = new ObservableDouble(0);

    /**
     * 马克点
     */
    public ObservableDouble marksAmount = new ObservableDouble(0);

    /**
     * 支付总额
     */
    public ObservableDouble totalAmount = new ObservableDouble(0);

    /**
     * 减免金额
     */
    public ObservableDouble discountAmount = new ObservableDouble(0);

    /**
     * 金额的倍率因子
     */
    public ObservableDouble multiplier = new ObservableDouble(1);

    /**
     * 加载状态
     */
    public ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * 可使用的支付方式
     */
    public List<String> payChannels = new ArrayList<>();

    /**
     * 错误提示
     */
    public ObservableField<String> errorMessage = new ObservableField<>();

    /**
     * 设置可用的支付方式
     *
     * @param payChannels 支付方式
     */
    public final void setPayChannels(List<String> payChannels) {
        // The list is replaced in place, so the same instance is kept. A null argument makes
        // addAll throw NullPointerException.
        this.payChannels.clear();
        this.payChannels.addAll(payChannels);

        // Each of these ids matches a derived method below, and notifying them makes bound views
        // re-read the new values.
        notifyPropertyChanged(BR.canPayWithMarks);
        notifyPropertyChanged(BR.canPayByAlipay);
        notifyPropertyChanged(BR.canPayByWxpay);
        notifyPropertyChanged(BR.payMethodCount);
    }

    /**
     * 是否有金额数量可支付
     */
    public final boolean hasCash() {
        // The comparison is strict, so an amount of zero or a negative amount means there is no
        // cash to pay.
        return cashAmount.get() > 0;
    }

    /**
     * 是否有马克点可支付
     */
    public final boolean hasMarks() {
        return marksAmount.get() > 0;
    }

    /**
     * onPay is overloaded: one version also passes a code string, the other passes only the view
     * model.
     */
    public interface PayListener {

        void onPay(PayViewModel payViewModel, String code);

        void onRecharge();

        void onPay(PayViewModel payViewModel);
    }

    public final boolean canPayWithMarks() {
        // This matches the literal "marks", not a PayChannel constant.
        return payChannels.contains("marks") && hasMarks();
    }

    public final boolean canPayByAlipay() {
        return payChannels.contains(PayChannel.PAY_CHANNEL_ALIPAY) && hasCash();
    }

    public final boolean canPayByWxpay() {
        // This matches "wxpay", so a list holding only PayChannel's "wx" makes this false.
        return payChannels.contains("wxpay") && hasCash();
    }

    // 统计可用的支付方式种类数
    public final int countPayMethods() {
        // Channels are collapsed into categories, so alipay and wxpay count once as "cash". For
        // example, ["alipay","wxpay","marks"] with cash 10 and marks 0 gives {"cash"}, which is 1.
        // Unknown codes and duplicates add nothing, and "balance" counts only when cash is
        // positive.
        Set<String> set = new HashSet<>();
        for (String s : payChannels) {
            switch (s) {
                case PayChannel.PAY_CHANNEL_ALIPAY:
                case "wxpay":
                    if (hasCash()) {
                        set.add("cash");
                    }
                    break;

                case PayChannel.PAY_CHANNEL_BALANCE:
                    if (hasCash()) {
                        set.add("balance");
                    }
                    break;

                case "marks":
                    if (hasMarks()) {
                        set.add("marks");
                    }
                    break;
            }
        }
        return set.size();
    }
}
