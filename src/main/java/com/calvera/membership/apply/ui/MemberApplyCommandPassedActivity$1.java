package com.calvera.membership.apply.ui;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.membership.apply.viewmodel.PriceViewModel;
import com.calvera.membership.model.vo.SocietyMemberFeeVO;

final class MemberApplyCommandPassedActivity$1
  extends NetResponseListener
{
  final MemberApplyCommandPassedActivity outer;

  MemberApplyCommandPassedActivity$1(MemberApplyCommandPassedActivity activity) {
    this.outer = activity;
  }
  
  @Override
  public void onSuccess(JSONResultO jsonResultO)
  {
    if (jsonResultO == null) {
      return;
    }
    // The fee is applied only for code "0" and a non-null VO; any other response leaves amount
    // unchanged.
    if (jsonResultO.getCode().equals("0"))
    {
      SocietyMemberFeeVO societyMemberFeeVO = jsonResultO.getObject(SocietyMemberFeeVO.class);
      MemberApplyCommandPassedActivity activity = this.outer;
      PriceViewModel priceViewModel = this.outer.viewModel;
      if (societyMemberFeeVO != null) {
        priceViewModel.amount.set(societyMemberFeeVO.getApplyFee());
      }
      // Writes back the same instance it read, so the activity's view model is not replaced.
      activity.viewModel = priceViewModel;
    }
  }

  @Override
  public void onFailed(JSONResultO jsonResultO)
  {
    ToastUtils.showToast(outer, jsonResultO.getMessage());
  }
}
