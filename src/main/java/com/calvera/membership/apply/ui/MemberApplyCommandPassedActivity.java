/*
 * Lets an applicant pay the membership fee for an organization. The organization id arrives in the
 * intent and is kept in viewModel.name. loadData uses it to fetch the fee into viewModel.amount
 * and reads the order domain id from ConfigStore into viewModel.remark. onPay posts an order built
 * from those two values. CreateOrderListener opens payment with request code 296, and
 * onActivityResult reads the result for that code, opening the success screen and finishing on
 * success.
 */
package com.calvera.membership.apply.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
import com.calvera.membership.apply.viewmodel.PriceViewModel;
import com.calvera.membership.binding.ActivityMemberApplyCommandPassedBinding;
import com.calvera.membership.model.command.CreateMemberApplyOrderCommand;
import com.calvera.membership.model.entity.MemberApplyOrder;
import com.calvera.membership.model.qo.SocietyMemberFeeQO;
import com.calvera.membership.model.vo.SocietyMemberFeeVO;

public class MemberApplyCommandPassedActivity extends BaseBindToolbarActivity {
    private ActivityMemberApplyCommandPassedBinding binding;
    /**
     * Package-private so the static MemberFeeListener can read and write it.
     */
    PriceViewModel viewModel;

    private CreateOrderHandler handler;


    @Override
    protected void applyTransition(Intent intent) {
        //传入的机构id，用于查询会员申请的费用
        viewModel.name.set(getIntent().getStringExtra("ORGANIZATION_ID"));
    }

    @Override
    protected void initView() {
        //初始化view model
        viewModel = new PriceViewModel();
        //初始化事件处理器
        handler = new CreateOrderHandler();
        //绑定view
        binding = inflate4(R.layout.activity_member_apply_command_passed);
        binding.setViewModel(viewModel);
        binding.setListener(handler);

    }

    @Override
    protected ToolbarStyle createToolbarConfig() {
        ToolbarStyle style = super.createToolbarConfig();
        style.title.set("申请会员");
        return style;

    }

    @Override
    protected void initData() {
    }


    @Override
    protected void loadData() {
        // Without an organization id no fee query runs and amount stays unset when paying.
        if(!TextUtils.isEmpty(viewModel.name.get())){
            //不为空时，查询会员申请的费用
            String organizationId = viewModel.name.get();
            SocietyMemberFeeQO societyMemberFeeQO = new SocietyMemberFeeQO();
            societyMemberFeeQO.setOrganizationId(organizationId);
            PostEngine.requestObject(MemberApplyApiPaths.queryMemberFeeUrl, societyMemberFeeQO, new MemberFeeListener(this));
        }
        // The domain id comes from local config, not from the server, and onPay sends it as the
        // order domain id.
        viewModel.remark.set(ConfigStore.getString(this, "MEMBER_APPLY_DOMAIN_ID"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
          // 296 matches the request code passed to payWithPaymentOrder in CreateOrderListener;
          // other results are ignored.
          if (requestCode == 296 && resultCode == RESULT_OK){
                        //调用支付工具包获取到支付状态
                        PayUtils.handlePayResult(intent,new PayResultListener() {
                                //成功
                                @Override
                                public void onSuccess() {
                                    MemberApplyPaySuccessActivity.start(MemberApplyCommandPassedActivity.this);
                                    finish();
                                }
                                //取消
                                @Override
                                public void onCancel() {
                                    ToastUtils.showToast(MemberApplyCommandPassedActivity.this, "您取消了支付!");
                                }
                                //支付失败
                                @Override
                                public void onFailure(String failInfo) {
                                    ToastUtils.showToast(MemberApplyCommandPassedActivity.this, "支付失败:" + failInfo);
                                }
                            }

                        );
           }
    }
    //点击处理
    private final class CreateOrderHandler implements PriceViewModel.Callback {

        @Override
        public void onPay() {
            //创建会员申请的订单
            CreateMemberApplyOrderCommand createMemberApplyOrderCommand = new CreateMemberApplyOrderCommand();
            // Amount is whatever the fee query stored, or unset if that query did not run or
            // returned no fee.
            createMemberApplyOrderCommand.setAmount(viewModel.amount.get());
            //会员申请的领域id
            createMemberApplyOrderCommand.setDomainId(viewModel.remark.get());
            //会员申请的领域标识
            createMemberApplyOrderCommand.setDomainType("member_apply");
            PostEngine.requestObject(MemberApplyApiPaths.createMemberOrderUrl,createMemberApplyOrderCommand,new CreateOrderListener(MemberApplyCommandPassedActivity.this));
        }
    }

    static final class MemberFeeListener
      extends NetResponseListener
    {
      final MemberApplyCommandPassedActivity activity;

      MemberFeeListener(MemberApplyCommandPassedActivity activity) {
        this.activity = activity;
      }

      @Override
      public void onSuccess(JSONResultO jsonResultO)
      {
        if (jsonResultO == null) {
          return;
        }
        // Only code "0" updates the fee; other codes are silently ignored.
        if (jsonResultO.getCode().equals("0"))
        {
          SocietyMemberFeeVO societyMemberFeeVO = jsonResultO.getObject(SocietyMemberFeeVO.class);
          MemberApplyCommandPassedActivity passedActivity = this.activity;
          PriceViewModel priceViewModel = this.activity.viewModel;
          // A missing fee object leaves the previous amount in place.
          if (societyMemberFeeVO != null) {
            priceViewModel.amount.set(societyMemberFeeVO.getApplyFee());
          }
          passedActivity.viewModel = priceViewModel;
        }
      }

      @Override
      public void onFailed(JSONResultO jsonResultO)
      {
        ToastUtils.showToast(activity, jsonResultO.getMessage());
      }
    }

    static final class CreateOrderListener
      extends NetResponseListener
    {
      final MemberApplyCommandPassedActivity activity;

      CreateOrderListener(MemberApplyCommandPassedActivity activity) {
        this.activity = activity;
      }

      @Override
      public void onSuccess(JSONResultO jsonResultO)
      {
        MemberApplyOrder memberApplyOrder = jsonResultO.getObject(MemberApplyOrder.class);
        if ((memberApplyOrder != null) && (memberApplyOrder.getPaymentOrder() != null)) {
          // Starts payment for the returned payment order; the outcome comes back through
          // onActivityResult with code 296.
          PayUtils.payWithPaymentOrder(activity, memberApplyOrder.getPaymentOrder(), 296);
        } else {
          ToastUtils.showToast(activity, "订单创建失败!未获取到支付单");
        }
        }
      @Override
      public void onFailed(JSONResultO jsonResultO)
      {
        ToastUtils.showToast(activity, jsonResultO.getMessage());
        // A failed order shows the server message and closes the screen.
        activity.finish();
      }
    }
}
