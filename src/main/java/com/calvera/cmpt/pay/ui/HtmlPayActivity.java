/*
 * Pays through a web page bound from the pay_activity_html_pay layout: loadContent turns the
 * charge into JSON for the PayWebView, and when the page opens a wallet app it is started with
 * request code 1011. Results with that code are handled here instead of in super and lead to
 * askPaymentDone; any other code goes to super.
 */
package com.calvera.cmpt.pay.ui;

import android.content.Intent;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.cmpt.pay.R;
import com.calvera.cmpt.pay.binding.PayActivityHtmlPayBinding;
import com.calvera.cmpt.pay.widget.PayWebView;

/**
 * Html pay activity.
 */
public final class HtmlPayActivity extends BaseHtmlPayActivity {

    /**
     * 视图
     */
    private PayActivityHtmlPayBinding binding;

    @Override
    protected final void initView() {
        super.initView();

        binding = (PayActivityHtmlPayBinding) inflate4(R.layout.pay_activity_html_pay);
        payModel.h5Mode = true;
    }

    @Override
    protected final void initEvents() {
        super.initEvents();

        // binding is assigned in initView, so initView must run before this or the dereference
        // fails.
        binding.webView.setOnWebViewActionListener(new PayWebView.OnWebViewActionListener() {

            @Override
            public void onPayReturn() {
                askPaymentDone();
            }

            @Override
            public void onWeixinIntent(Intent wxIntent) {
                showProgress();
                startActivityForResult(wxIntent, 1011);
            }

            @Override
            public void onAlipayIntent(Intent alipayIntent) {
                showProgress();
                startActivityForResult(alipayIntent, 1011);
            }
        });
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1011 must match the code used to start the wallet intents above, or their results fall
        // through to super.
        if (1011 == requestCode) {
            dismissProgress();
            askPaymentDone();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected final void loadContent(Object charge) {
        binding.webView.loadPayPage(JsonUtils.toJson(charge));
    }

}
