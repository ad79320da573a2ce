/*
 * Base screen for topping up a balance: the user types an amount and picks exactly one of two
 * wallet channels, and the confirm button is enabled only while both are valid. Pressing it runs
 * BasePayActivity.submitPayment, which calls back into validateInput, pauseVideo and getOrderUrl
 * here to post a recharge order. The amount field is kept current by a text watcher, and the
 * channel comes from the checkbox state at the moment of the request. Subclasses decide how the
 * returned payment order is paid and may adjust the command.
 */
package com.calvera.cmpt.pay.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.calvera.baselibrary.model.common.BaseCommand;
import com.calvera.baselibrary.model.va.command.CreateRechargeOrderCommand;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.cmpt.pay.R;
import com.calvera.cmpt.pay.widget.PayWebView;

public abstract class BaseChargeActivity extends BasePayActivity {

    /**
     * 充值金额
     */
    double amount;
    /**
     * 支付页面
     */
    protected PayWebView webView;
    /**
     * 支付单id
     */
    protected String orderId;
    /**
     * 金额输入框
     */
    private EditText amountEdit;
    /**
     * 支付宝选项
     */
    private CheckBox alipayCheckBox;
    /**
     * 微信选项
     */
    private CheckBox wxCheckBox;
    /**
     * 提交按钮
     */
    private TextView confirmButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_pay_charge);
        showBackIcon();

        webView = findViewById(R.id.web_pay_charge);
        amountEdit = findViewById(R.id.edt_pay_charge_amount);
        alipayCheckBox = findViewById(R.id.check_pay_charge_alipay);
        wxCheckBox = findViewById(R.id.check_pay_charge_wx);
        confirmButton = findViewById(R.id.btn_pay_charge_confirm);
        // Must run after every findViewById above, because the listeners it adds need those views;
        // overrides must call super to keep them.
        initRefreshLayout();
    }

    protected void initRefreshLayout() {
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parses the text on each edit. Empty or non-numeric text throws and is treated as
                // 0: "" or "." gives 0 and disables the button, while "12.5" gives 12.5.
                try {
                    String rawContent = s.toString();
                    amount = Double.parseDouble(rawContent);
                } catch (NumberFormatException e) {
                    // 输入内容无法转换为金额时视为未输入
                    amount = 0;
                }
                // A negative value such as "-3" clears the box; that setText re-enters this
                // watcher with empty text, which sets amount to 0, so the check below then
                // disables the button.
                if (amount < 0) {
                    amountEdit.setText("");
                }
                // Confirm needs a positive amount and one checked channel.
                if (amount > 0) {
                    confirmButton.setEnabled(alipayCheckBox.isChecked() || wxCheckBox.isChecked());
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        alipayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the two channels exclusive. Unchecking wx here fires its own listener at
                // once, which disables the button, and the check below then re-enables it if the
                // amount is positive.
                if (isChecked && wxCheckBox.isChecked()) {
                    wxCheckBox.setChecked(false);
                }
                // Unchecking this box leaves no channel selected, so the button is disabled
                // whatever the amount.
                if (isChecked && amount > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        wxCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the alipay listener, with the same order of events when it unchecks the
                // other box.
                if (isChecked && alipayCheckBox.isChecked()) {
                    alipayCheckBox.setChecked(false);
                }
                if (isChecked && amount > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        confirmButton.setOnClickListener(this);
        // These row buttons toggle their checkbox in onClick, so the check listeners above still
        // run the enable logic.
        findViewById(R.id.btn_pay_charge_alipay).setOnClickListener(this);
        findViewById(R.id.btn_pay_charge_wx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_pay_charge_confirm) {
            submitPayment();
        } else if (i == R.id.btn_pay_charge_alipay) {
            alipayCheckBox.setChecked(!alipayCheckBox.isChecked());
        } else if (i == R.id.btn_pay_charge_wx) {
            wxCheckBox.setChecked(!wxCheckBox.isChecked());
        }
    }

    /**
     * Get the chosen payment channel.
     */
    private String getSelectedChannel() {
        // Returns "alipay" or "wx" when exactly one box is checked and null when none or both are;
        // the check listeners keep both from staying checked.
        String payChannel = null;
        if (alipayCheckBox.isChecked() && !wxCheckBox.isChecked()) {
            payChannel = "alipay";
        } else if (!alipayCheckBox.isChecked() && wxCheckBox.isChecked()) {
            payChannel = "wx";
        }
        return payChannel;
    }

    @Override
    protected final boolean validateInput() {
        // Checks the channel before the amount and shows a toast for the first failure only; false
        // makes submitPayment return before any loading or request.
        boolean isValidate = false;
        if (TextUtils.isEmpty(getSelectedChannel())) {
            ToastUtils.showToast(BaseChargeActivity.this, "\u8bf7\u8bbe\u7f6e\u6b63\u786e\u7684\u652f\u4ed8\u6e20\u9053!");
        } else if (amount <= 0) {
            ToastUtils.showToast(BaseChargeActivity.this, "\u8bf7\u8f93\u5165\u5145\u503c\u91d1\u989d\uff01");
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    @Override
    protected BaseCommand pauseVideo() {

        // Builds the recharge request from the current amount and channel; both subclasses cast
        // this result to CreateRechargeOrderCommand, so it must stay that type.
        CreateRechargeOrderCommand chargeCommand = new CreateRechargeOrderCommand();
        chargeCommand.setAmount(amount);
        chargeCommand.setPayChannel(getSelectedChannel());
        return chargeCommand;
    }

    @Override
    protected final String getOrderUrl() {
        // Final, so every subclass creates recharge orders at this path.
        return "/recharge/create";
    }
}
