/*
 * Lets a logged-in user request a cash withdrawal from their RMB account through the "wx" pay
 * channel. onCreate reads the available balance from the session user and builds the view. The
 * amount row opens an input popup, and its confirm stores the parsed amount and decides again
 * whether the confirm button is enabled. Confirm posts an apply-withdraw command. On success the
 * returned order amount is subtracted from the cached balance, the session user is saved and the
 * screen closes. On failure the button state is recomputed, and an unbound pay channel opens the
 * WeChat binding screen.
 */
package com.calvera.user.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.model.va.command.ApplyWithdrawCashCommand;
import com.calvera.baselibrary.model.va.entity.Account;
import com.calvera.baselibrary.model.va.entity.AccountBalance;
import com.calvera.baselibrary.model.va.entity.WithdrawCashOrder;
import com.calvera.baselibrary.tools.NumeralUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.user.R;
import com.calvera.user.UserPaths;
import com.calvera.user.doctor.DoctorInfoLoader;
import com.calvera.user.ui.wechat.ToBindWeChatActivity;

public class WithdrawCashActivity extends BaseUserLoginActivity {


    /**
     * Withdrawal amount entered by the user, shared by the popup callback, the button-state check
     * and the command; starting at zero keeps confirm disabled until an amount is entered.
     */
    private double amount = 0.0;
    /**
     * Available balance read once in onCreate; it stays 0.0 if the lookup throws, which keeps
     * confirm disabled.
     */
    private double balance = 0.0;

    private TextView balanceView;//余额
    private LinearLayout amountItem;//提现额度布局
    private TextView amountView;//提现额度
    private TextView nicknameView;//微信昵称
    private TextView confirmButton;//确认提现

    private EditPopupWindow amountDialog;//额度输入框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
        setTitle("提现");
        showBackIcon();
        // Without an RMB account the screen closes at once and initView is skipped, so none of the
        // view fields are assigned.
        if(null == user.getAccountRMB()){
            ToastUtils.showToast(this,"对不起,没有账号信息!");
            finish();
        }else {
            try {
                // Any exception along this chain is swallowed, for example when the balance or its
                // wrapped available amount is null and gets unboxed; balance then stays 0.0.
                balance = user.getAccountRMB().getBalance().getAvaiableAmount();
            } catch (Exception e) {
            }
            initView();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        balanceView = findViewById(R.id.tv_encash_balance);
        amountItem = findViewById(R.id.item_encash_amount);
        amountView = findViewById(R.id.tv_encash_amount);
        nicknameView = findViewById(R.id.tv_encash_wx_nickname);
        confirmButton = findViewById(R.id.tv_encash_confirm);

        amountItem.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Must run after confirmButton is looked up, since it sets that button's enabled state.
        initRefreshLayout();
        balanceView.setText(NumeralUtils.formatDouble(balance)+"元");

        UserQO userQO = new UserQO();
        userQO.setId(UserSession.getUser(this).getId());
        userQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        Context context = getApplicationContext();
        // Queries the session user's record as a single unique result and passes the response to
        // DoctorInfoLoader's listener, which receives the application context rather than this
        // activity.
        PostEngine.requestObject(UserPaths.queryUser, userQO, new DoctorInfoLoader.SaveDoctorListener(context));
    }

    private void initRefreshLayout(){
        // Confirm is enabled only when both values are positive and amount is strictly below
        // balance; with balance 50, amount 50 disables it because balance <= amount, while amount
        // 49.99 enables it.
        if(balance <= 0 || balance <= amount || amount <= 0){
            confirmButton.setEnabled(false);
        }else{
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_encash_amount) {//提现金额
            // The popup is prefilled with the current amount, formatted by NumeralUtils.
            amountDialog = new EditPopupWindow(WithdrawCashActivity.this,
                    277,//输入类型
                    NumeralUtils.formatDouble(amount),"请输入提现金额:"
                    , new EditPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String value) {
                    amount = NumeralUtils.parseMoney(value);
                    // The view shows the text exactly as typed, while the amount field holds the
                    // value parsed from it.
                    amountView.setText(value);
                    initRefreshLayout();
                    // The button state has already been refreshed above, so this toast only adds a
                    // message for a zero or negative balance.
                    if(balance <= 0){
                        ToastUtils.showToast(WithdrawCashActivity.this,"您的账户心愿为0");
                    }
                }
            });
            amountDialog.show();
        } else if (id == R.id.tv_encash_confirm) {//确认提现
            Account account = user.getAccountRMB();
            // A withdrawal needs an account id, so a missing account and an account without an id
            // both end in the toast below.
            if(account != null && account.getId() != null){
                ApplyWithdrawCashCommand command = new ApplyWithdrawCashCommand();
                command.setAccountId(account.getId());
                command.setLoginUserId(user.getId());
                command.setPayChannel("wx");
                command.setAmount(amount);
                // Disabled before the request so another tap cannot send a second application
                // while one is pending; failure re-enables it through initRefreshLayout, and
                // success finishes the activity.
                confirmButton.setEnabled(false);
                PostEngine.requestObject(UserPaths.applyWithdrawCash, command, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        WithdrawCashOrder withdrawCashOrder = resultO.getObject(WithdrawCashOrder.class);
                        ToastUtils.showToast(WithdrawCashActivity.this,"提现申请已提交，预计3个工作日内转入您的微信零钱包!");
                        Account account = user.getAccountRMB();
                        // The cached balance is reduced locally by the order's amount instead of
                        // being fetched again; when there is no order or no available amount this
                        // step is skipped, but the toast and finish still happen.
                        if(withdrawCashOrder != null && account.getBalance() != null && account.getBalance().getAvaiableAmount() != null){
                            AccountBalance balance = account.getBalance();
                            balance.setAvaiableAmount(balance.getAvaiableAmount() - withdrawCashOrder.getAmount());
                            account.setBalance(balance);
                            User loginUser = UserSession.getUser(WithdrawCashActivity.this);
                            // Both arguments are the same literal, so the first branch is taken
                            // and the updated account is stored as the user's RMB account.
                            if (TextUtils.equals("user_rmb_account", "user_rmb_account")) {
                                loginUser.setAccountRMB(account);
                            } else if (TextUtils.equals("user_rmb_account", "user_calvera_point_account")) {
                                loginUser.setAccountPoint(account);
                            }
                            // Writes the changed user back to the session and keeps the current
                            // login flag as it is.
                            UserSession.saveUser(WithdrawCashActivity.this, loginUser, UserSession.isLogin(WithdrawCashActivity.this));
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        initRefreshLayout();
                        // Only this error code leads to the WeChat binding screen; any other
                        // failure shows the server's message.
                        if(TextUtils.equals(resultO.getCode(),"pay_channel_account_un_bind")){
                            Intent intent = new Intent(WithdrawCashActivity.this, ToBindWeChatActivity.class);
                            startActivity(intent);
                        }else {
                            ToastUtils.showToast(WithdrawCashActivity.this, resultO.getMessage());
                        }
                    }
                });

            }else{
                ToastUtils.showToast(this,"您没有提现帐号!");
            }
        }
    }
}
