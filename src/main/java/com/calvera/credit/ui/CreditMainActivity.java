/*
 * Main credit screen: it shows the user's credit account (type label, year and total amount) above
 * a two-page pager of CreditTradeFragment lists, page 0 for type one and page 1 for type two. A
 * swipe or a type button leads to selectTab, which shows the cached account for that type or
 * fetches it through loadAccount. The title-bar filter opens CreditFilterActivity with request
 * code 291. Its result updates the year and type, drops cached accounts when the year changes,
 * marks fragments for reload and reloads the visible page.
 */
package com.calvera.credit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.credit.CreditUrls;
import com.calvera.credit.R;
import com.calvera.credit.model.entity.CreditAccount;
import com.calvera.credit.model.qo.CreditAccountQO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 学分管理模块 主界面
 */
public class CreditMainActivity extends BaseActivity {

    /**
     * Year the account is queried for; it is -1 until onCreate sets the current year, and
     * showAccount overwrites it with the year of the displayed account.
     */
    private int scoreYear = -1;
    /**
     * Current type code, rewritten by selectTab, by a filter result and by showAccount from the
     * account it displays.
     */
    private String scoreType;

    private TextView yearText;
    private TextView typeText;
    private TextView amountText;
    private TextView applyButton;
    private TextView searchRecordButton;
    private TextView type1Button;
    private TextView type2Button;

    private ViewPager viewPager;

    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Index 0 holds the type one fragment and index 1 the type two fragment; selectTab and the
     * type buttons depend on this order.
     */
    List<CreditTradeFragment> fragments;

    /**
     * Cached account per type for the current scoreYear. Null means not loaded yet or dropped,
     * which makes selectTab fetch it again.
     */
    private CreditAccount oneAccount;
    private CreditAccount twoAccount;

    /**
     * Pager position, kept in step by the page change listener and used to pick which fragment
     * reloads after filtering.
     */
    int currentTab = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!UserSession.isLogin(this)) {
            ToastUtils.showToast(this, "只有医务人员才可以进入学分管理模块");
            finish();
            return;
        }

        String userType = user.getUserType();
        if (!TextUtils.equals(userType, "doctor") && !TextUtils.equals(userType, "medical_worker")) {
            ToastUtils.showToast(this, "只有医务人员才可以进入学分管理模块");
            finish();
            return;
        }

        setContentView(R.layout.credit_activity_main);
        String title;
        try {
            // The title comes from the entry_data JSON extra. Any exception while parsing it or
            // reading its name falls back to 学分管理.
            MainEntry mainEntry = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class);
            title = mainEntry.getName();
        } catch (Exception e) {
            e.printStackTrace();
            title = "学分管理";
        }
        setTitle(title);
        showBackIcon();
        setTitleText("筛选");
        toolbar.setBackgroundResource(R.color.colorPrimaryDark);

        // The defaults apply only while no year is set yet: the current calendar year and type
        // one.
        if (scoreYear <= 0) {
            scoreYear = Calendar.getInstance().get(Calendar.YEAR);
            scoreType = "one";
        }

        yearText = findViewById(R.id.credit_tv_main_year);
        typeText = findViewById(R.id.credit_tv_main_type);
        amountText = findViewById(R.id.credit_tv_main_num);
        applyButton = findViewById(R.id.credit_tv_main_apply);
        searchRecordButton = findViewById(R.id.credit_tv_main_search_record);
        type1Button = findViewById(R.id.credit_tv_main_type_1);
        type2Button = findViewById(R.id.credit_tv_main_type_2);
        viewPager = findViewById(R.id.credit_vp_main);

        applyButton.setOnClickListener(this);
        searchRecordButton.setOnClickListener(this);
        type1Button.setOnClickListener(this);
        type2Button.setOnClickListener(this);

        // Both fragments start on the current year; onActivityResult later changes their scoreYear
        // and needReload fields.
        if (fragments == null) {
            Calendar calendar = Calendar.getInstance();
            fragments = new ArrayList<>();
            CreditTradeFragment tradeFragment = new CreditTradeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("score_type", "one");
            bundle.putInt("score_year", calendar.get(Calendar.YEAR));
            tradeFragment.setArguments(bundle);
            fragments.add(tradeFragment);

            tradeFragment = new CreditTradeFragment();
            bundle = new Bundle();
            bundle.putString("score_type", "two");
            bundle.putInt("score_year", calendar.get(Calendar.YEAR));
            tradeFragment.setArguments(bundle);
            fragments.add(tradeFragment);
        }
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            };
        }
        viewPager.setAdapter(pagerAdapter);
        // Swipes and the type buttons' setCurrentItem calls both end up here, so selectTab is the
        // one place that switches the shown account.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                selectTab(currentTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(currentTab);
        // selectTab is also called directly so the account for the starting tab loads without
        // waiting for a page change.
        selectTab(currentTab);
    }

    @Override
    protected final void onRightClick() {
        Intent intent = new Intent(this, CreditFilterActivity.class);
        // 291 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 291);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data intent are checked before the filter is
        // applied.
        if (requestCode == 291) {
            if (data != null) {
                String scoreType = data.getStringExtra("score_type");
                int scoreGainYear = data.getIntExtra("score_gain_year", -1);
                if (!TextUtils.isEmpty(scoreType)) {
                    this.scoreType = scoreType;
                }
                // A year of -1 means the filter sent no year, so scoreYear is kept. A different
                // year drops both cached accounts, so later tab switches fetch them again for that
                // year.
                if (scoreGainYear > 0) {
                    if (scoreGainYear != this.scoreYear) {
                        oneAccount = null;
                        twoAccount = null;
                    }
                    this.scoreYear = scoreGainYear;
                }
                // The account for the chosen type is requested at once, whichever tab is showing.
                loadAccount(scoreYear, this.scoreType);
                for (CreditTradeFragment tradeFragment : fragments) {
                    if (tradeFragment.scoreYear != scoreYear) {
                        tradeFragment.scoreYear = scoreYear;
                        tradeFragment.needReload = true;
                    }
                }
                // Only the visible fragment reloads now, from page 1; the other fragment relies on
                // its needReload flag.
                CreditTradeFragment tradeFragment = fragments.get(currentTab);
                tradeFragment.loadPage(1);
            }
        }
    }

    /**
     * Highlights the matching button and sets scoreType to one or two, then shows the cached
     * account or fetches it. Positions other than 0 and 1 do nothing.
     */
    private void selectTab(int currentTab) {
        if (currentTab == 0) {
            type1Button.setSelected(true);
            type2Button.setSelected(false);
            this.scoreType = "one";
            if (oneAccount == null) {
                loadAccount(scoreYear, "one");
            } else {
                showAccount(oneAccount);
            }
        } else if (currentTab == 1) {
            type1Button.setSelected(false);
            type2Button.setSelected(true);
            this.scoreType = "two";
            if (twoAccount == null) {
                loadAccount(scoreYear, "two");
            } else {
                showAccount(twoAccount);
            }
        }
    }

    /**
     * Requests a single account (unique result type) for the user, year and type. The response is
     * cached and shown only when type is exactly one or two; any other code, such as twoCounty, is
     * neither cached nor shown.
     */
    private void loadAccount(final int scoreYear, final String type) {
        CreditAccountQO creditAccountQO = new CreditAccountQO();
        creditAccountQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        creditAccountQO.setUserId(user.getId());
        creditAccountQO.setScoreYear(scoreYear);
        creditAccountQO.setScoreType(type);
        PostEngine.requestObject(CreditUrls.queryAccountPath, creditAccountQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                if (scoreYear != CreditMainActivity.this.scoreYear) {
                    return;
                }
                boolean isCurrent = TextUtils.equals(type, CreditMainActivity.this.scoreType);
                CreditAccount creditAccount = resultO.getObject(CreditAccount.class);
                if (TextUtils.equals(type, "one")) {
                    CreditMainActivity.this.oneAccount = creditAccount;
                    if (isCurrent) {
                        showAccount(creditAccount);
                    }
                } else if (TextUtils.equals(type, "two")) {
                    CreditMainActivity.this.twoAccount = creditAccount;
                    if (isCurrent) {
                        showAccount(creditAccount);
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(CreditMainActivity.this, resultO.getMessage());
                if (TextUtils.equals(type, "one")) {
                    CreditMainActivity.this.oneAccount = null;
                    showAccount((CreditAccount) null);
                } else if (TextUtils.equals(type, "two")) {
                    CreditMainActivity.this.twoAccount = null;
                    showAccount((CreditAccount) null);
                }
            }
        });
    }

    /**
     * Each field falls back when account is null or a getter fails: the type label uses the
     * current scoreType, the year uses scoreYear, and the amount shows 0. Example: a null account
     * on tab 1 shows 二类学分, the current year and 0.
     */
    private void showAccount(CreditAccount account) {

        try {
            // The code is trimmed before it is compared, so surrounding spaces in the server value
            // still match; when this fails, the exception is swallowed and scoreType is kept.
            this.scoreType = account.getScoreType().trim();
        } catch (Exception e) {
        }
        if (TextUtils.equals(this.scoreType, "one")) {
            typeText.setText("一类学分");
        } else if (TextUtils.equals(this.scoreType, "two")
                || TextUtils.equals(this.scoreType, "twoCounty")
                || TextUtils.equals(this.scoreType, "twoSelfManage")) {
            typeText.setText("二类学分");
        } else {
            typeText.setText("未知");
        }
        try {
            // The shown year follows the account, and this also changes the scoreYear used by
            // later loadAccount calls.
            this.scoreYear = account.getScoreYear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String scoreYearStr = String.valueOf(scoreYear);
        yearText.setText(scoreYearStr);

        String amountStr = "0";
        try {
            amountStr = "" + account.getAmountSum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        amountText.setText(amountStr);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.credit_tv_main_apply) {
            Intent intent = new Intent(this, CreditApplyActivity.class);
            startActivity(intent);
        } else if (i == R.id.credit_tv_main_search_record) {
            Intent intent = new Intent(this, CreditApplyRecordListActivity.class);
            startActivity(intent);
        } else if (i == R.id.credit_tv_main_type_1) {
            // The type buttons only move the pager; the page change listener then switches the
            // account.
            viewPager.setCurrentItem(0);

        } else if (i == R.id.credit_tv_main_type_2) {
            viewPager.setCurrentItem(1);

        }
    }
}
