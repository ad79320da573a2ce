package com.calvera.membership.apply.ui;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.membership.model.entity.MemberApplyOrder;

final class MemberApplyCommandPassedActivity$2
  extends NetResponseListener
{
  final MemberApplyCommandPassedActivity activity;

  MemberApplyCommandPassedActivity$2(MemberApplyCommandPassedActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(JSONResultO jsonResultO)
  {
    // Payment starts only when both the order and its payment order are present. Request code 296
    // routes the result to onActivityResult.
    MemberApplyOrder memberApplyOrder = jsonResultO.getObject(MemberApplyOrder.class);
    if ((memberApplyOrder != null) && (memberApplyOrder.getPaymentOrder() != null)) {
      PayUtils.payWithPaymentOrder(activity, memberApplyOrder.getPaymentOrder(), 296);
    } else {
      ToastUtils.showToast(activity, "订单创建失败!未获取到支付单");
    }
    }
  @Override
  public void onFailed(JSONResultO jsonResultO)
  {
    ToastUtils.showToast(activity, jsonResultO.getMessage());
    // A failed order creation also closes the paying screen.
    activity.finish();
  }
}
