/*
 * Shows the logged-in doctor's wallet: the available RMB balance and the total honoraria received,
 * above a tab strip and ViewPager holding three record lists (honoraria, recharge, withdrawal).
 * Tab taps move the pager and pager callbacks move the tab highlight, with currentPage as the
 * shared position. Withdrawal first checks the refreshed user for a WeChat openId, and recharge
 * opens the pay page. A result with request code 121 reloads the user from the server and redraws
 * the amounts through showAccountBalance.
 */
package com.calvera.user.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.data.DoctorHelper;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.va.entity.Account;
import com.calvera.baselibrary.tools.NumeralUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.base.fragment.BaseDataFragment;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.user.R;
import com.calvera.user.ui.pay.fragment.HonorariaListFragment;
import com.calvera.user.ui.pay.fragment.RechargeListFragment;
import com.calvera.user.ui.pay.fragment.WithdrawCashListFragment;
import com.calvera.user.ui.wechat.ToBindWeChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class DoctorWalletActivity extends BaseUserLoginActivity {
    /**
     * 钱包账户余额区域：可用的人民币余额
     */
    private LinearLayout balanceLayout;
    /**
     * 获赠金额区域
     */
    private LinearLayout gainsLayout;
    /**
     * 账户余额显示文本
     */
    private TextView balanceText;
    /**
     * 获赠金额显示文本
     */
    private TextView gainsText;
    /**
     * 提现按钮文本
     */
    private TextView cashButton;
    /**
     * 充值按钮文本
     */
    private TextView chargeButton;
    /**
     * walletTabs and viewPager are kept in step both ways: onTabClick drives the pager, and the
     * page listener drives the tab highlight.
     */
    TopTab walletTabs;
    ViewPager viewPager;
    /**
     * The order of fragments must match tabTitles, because tab index i and page i are treated as
     * the same entry.
     */
    List<BaseDataFragment> fragments;
    /**
     * Last page selected in the pager; used for the initial selectTab and to re-highlight the tab
     * when scrolling settles.
     */
    int currentPage = 0;

    private List<String> tabTitles;

    @Override
    protected final boolean usesToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wallet);
        showBackIcon();
        setTitle("我的钱包");
        showBackIcon();
        balanceLayout = (LinearLayout) findViewById(R.id.item_account_balance);
        gainsLayout = (LinearLayout) findViewById(R.id.item_account_gains);
        balanceText = (TextView) findViewById(R.id.tv_account_balance);
        gainsText = (TextView) findViewById(R.id.tv_account_gains);
        chargeButton = (TextView) findViewById(R.id.tv_wallet_charge);
        cashButton = (TextView) findViewById(R.id.tv_wallet_cash);
        walletTabs = (TopTab) findViewById(R.id.tab_wallet);
        viewPager = (ViewPager) findViewById(R.id.vp_user_wallet);
        // 提现
        cashButton.setOnClickListener(this);
        chargeButton.setOnClickListener(this);

        walletTabs.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Passing false skips the page animation, so the switch is immediate.
                viewPager.setCurrentItem(position, false);
            }
        });

        // Titles are created in the same block as the fragments and in the same order: index 0
        // honoraria, 1 recharge, 2 withdrawal.
        if (fragments == null) {
            fragments = new ArrayList<BaseDataFragment>();
            HonorariaListFragment honorariaListFragment = new HonorariaListFragment();
            fragments.add(honorariaListFragment);

            RechargeListFragment rechargeListFragment = new RechargeListFragment();
            fragments.add(rechargeListFragment);

            WithdrawCashListFragment withdrawCashListFragment = new WithdrawCashListFragment();
            fragments.add(withdrawCashListFragment);

            tabTitles = new ArrayList<>();
            tabTitles.add("获赠记录");
            tabTitles.add("充值记录");
            tabTitles.add("提现记录");
        }

        walletTabs.setTabList(tabTitles);
        //数据适配器
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With three pages, positions 0 and 1 pass the real offset toward the next tab.
                // Position 2 has no next tab, so -1f is passed instead.
                if (position < fragments.size() - 1) {
                    walletTabs.onPageScrolled(position, positionOffset);
                } else {
                    walletTabs.onPageScrolled(position, -1f);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                walletTabs.highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a drag or fling settles, the highlight is set again from currentPage, so it
                // ends on the selected page.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        walletTabs.highlightTab(currentPage);
                }
            }
        });

        this.walletTabs.selectTab(currentPage, false);
        // The user held by the base login activity supplies the initial account.
        showAccountBalance(user.getAccountRMB());
    }

    /**
     * A missing account, balance or available amount shows 0.00元. Otherwise the amount is
     * formatted by NumeralUtils and 元 is appended.
     */
    private void showAccountBalance(Account accountRMB) {
        String balanceDisplay;
        if (accountRMB == null || accountRMB.getBalance() == null || accountRMB.getBalance().getAvaiableAmount() == null) {
            balanceDisplay = "0.00元";
        } else {
            double avaiableAmount = accountRMB.getBalance().getAvaiableAmount().doubleValue();
            balanceDisplay = NumeralUtils.formatDouble(avaiableAmount) + "元";
        }
        balanceText.setText(balanceDisplay);

        // Gains start as 0.0元 and are replaced only when the cached doctor and its status carry a
        // total honoraria income.
        gainsText.setText("0.0元");
        //获赠总额
        Doctor doctor = DoctorHelper.getDoctor(this);
        if (doctor != null && doctor.getDoctorStatus() != null) {
            if (doctor.getDoctorStatus().getTotalHonorariaIncome() != null) {
                double totalHono = doctor.getDoctorStatus().getTotalHonorariaIncome().doubleValue();
                String format = NumeralUtils.formatDouble(totalHono);
                gainsText.setText(format + "元");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_wallet_cash) {
            // 未绑定微信号时,点击提现先跳转绑定微信号
            user = getCurrentUser();
            // The user is fetched again first, so a binding made since onCreate is seen. A null
            // user, null outer account info or null openId all count as unbound and go to the
            // binding screen.
            if (user == null || user.getOuterAccountInfo() == null || user.getOuterAccountInfo().getWxOpenId() == null) {
                Intent intent = new Intent(this, ToBindWeChatActivity.class);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, WithdrawCashActivity.class));
            }
        } else if (vid == R.id.tv_wallet_charge) {
            // After the pay page is opened, this activity is registered with the application
            // instance through addActivity.
            PayUtils.openPayPage(this);
            BaseApplicationLib.getInstance().addActivity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 121 with RESULT_OK triggers a reload; other results are ignored.
        if (requestCode == 121 && resultCode == RESULT_OK) {
            //更新数据
            UserBridge.refreshUserInfo(this, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    // The server copy replaces the held user, then both amounts are redrawn from
                    // it.
                    user = resultO.getObject(User.class);
                    showAccountBalance(user.getAccountRMB());
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    // On failure, the server message is shown and the wallet screen closes.
                    ToastUtils.showToast(DoctorWalletActivity.this, resultO.getMessage());
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back press goes by finishing instead of the default handling.
        finish();
    }
}
