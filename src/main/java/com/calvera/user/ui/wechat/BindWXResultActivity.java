/*
 * Shows whether binding a WeChat account to the current user succeeded. When the intent carries a
 * JSON "wx_user_info_parameter", it fetches the WeChat user with that parameter's openid and
 * access token and then binds that account to the current user; otherwise it refreshes the saved
 * WeChat token and fetches the user with it. Every path ends in showBindResult, which turns a
 * user, or null, into a message and a success or failure layout through showMessage. The rebind
 * button starts binding again, while both back actions call exitApp.
 */
package com.calvera.user.ui.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.wechat.entity.WXToken;
import com.calvera.baselibrary.model.wechat.entity.WXUser;
import com.calvera.baselibrary.model.wechat.parameter.RefreshTokenParameter;
import com.calvera.baselibrary.model.wechat.parameter.WXUserInfoParameter;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.bridge.RefreshTokenListener;
import com.calvera.baseresource.bridge.WechatBridge;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.user.R;

/**
 * 绑定结果页面。
 */
public class BindWXResultActivity extends BaseActivity{
    private LinearLayout containerResult;
    private LinearLayout containerSuccess;
    private TextView resultText;
    private TextView rebindButton;
    private ImageView failImage;
    private ProgressBar progressBar;
    /**
     * Last user passed to showBindResult; null after any failure.
     */
    WXUser wxUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wxresult);
        showBackIcon();
        setTitle("绑定微信");
        Intent intent = getIntent();
        // A null result sends the activity down the token-refresh branch further below.
        WXUserInfoParameter wxUserInfoParameter = JsonUtils.fromJson(intent.getStringExtra("wx_user_info_parameter"),WXUserInfoParameter.class);
        containerResult = (LinearLayout)findViewById(R.id.container_bind_wx_result);
        containerSuccess = (LinearLayout)findViewById(R.id.container_bind_wx_success);
        resultText = (TextView)findViewById(R.id.tv_bind_wechat_result);
        rebindButton = (TextView)findViewById(R.id.tv_rebind_wx);
        failImage = (ImageView)findViewById(R.id.img_bind_wx_fail);
        progressBar = (ProgressBar)findViewById(R.id.progress_bind_wx);
        rebindButton.setOnClickListener(this);

        if(wxUserInfoParameter != null){
            if(wxUserInfoParameter == null){
                String message = WechatBridge.checkWxAvailability(this);
                showMessage(false, message == null ? "绑定失败!" : message);
            }else{
                NetResponseListener requestWxUserInfoListener = new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        wxUser = resultO.getObject(WXUser.class);
                        showBindResult(wxUser);
                        // Captured so the nested bind callback reports this account even if the
                        // wxUser field is changed meanwhile.
                        final WXUser bindingUser=wxUser;
                        user=getCurrentUser();
                        // Binding is sent only when the WeChat user has an openid and someone is
                        // logged in; otherwise the null result path below decides the message.
                        if(wxUser != null&&wxUser.getOpenid()!=null&&user!=null){
                            WechatBridge.bindOuterAccount(BindWXResultActivity.this,wxUser,new NetResponseListener(){
                                @Override
                                public void onSuccess(JSONResultO resultO) {
                                    //更新缓存数据
                                    user= UserSession.getUser(BindWXResultActivity.this);
                                    showBindResult(bindingUser);
                                }

                                @Override
                                public void onFailed(JSONResultO resultO) {
                                    // Even after a failed bind, showBindResult(null) reports
                                    // success when the current user already holds a WeChat openid;
                                    // the toast shows the server's message.
                                    showBindResult((WXUser)null);
                                    ToastUtils.showToast(BindWXResultActivity.this,resultO.getMessage());
                                }
                            });
                        }else{
                            showBindResult((WXUser)null);
                        }
                    }
                    @Override
                    public void onFailed(JSONResultO resultO) {
                        showBindResult(null);
                    }
                };
                if(wxUserInfoParameter == null){
                    wxUserInfoParameter = new WXUserInfoParameter();
                }
                WechatBridge.requestWxUserInfo(wxUserInfoParameter.getOpenid(), wxUserInfoParameter.getAccess_token(), wxUserInfoParameter.getLang(), requestWxUserInfoListener);
            }
        }else{
            //退出后重新打开,获取缓存的wxToken
            NetResponseListener requestWXUserInfoListener = new NetResponseListener(){

                @Override
                public void onSuccess(JSONResultO resultO) {
                    WXToken wxToken=resultO.getObject(WXToken.class);
                    // No language is passed here, unlike the request built from the intent
                    // parameter.
                    WechatBridge.requestWxUserInfo(wxToken.getOpenid(), wxToken.getAccess_token(), null, new NetResponseListener(){
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            WXUser wxNewUser=resultO.getObject(WXUser.class);
                            showBindResult(wxNewUser);
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            showBindResult(null);
                        }
                    });
                }
                @Override
                public void onFailed(JSONResultO resultO) {
                    showBindResult(null);
                }
            };
            try {
                // A missing session user or account info throws here; the catch turns that into a
                // failure with code "-8".
                String wxRefreshToken=UserSession.getUser(BindWXResultActivity.this).getOuterAccountInfo().getWxRefreshToken();
                RefreshTokenParameter refreshTokenParameter=new RefreshTokenParameter();
                refreshTokenParameter.setAppid(DisplayState.commonConfig.getWxAppID());
                refreshTokenParameter.setRefresh_token(wxRefreshToken);
                // requestWXUserInfoListener is handed to RefreshTokenListener; its onSuccess reads
                // a WXToken from the result and uses its openid and access token for the user-info
                // request.
                PostEngine.get(getString(R.string.wx_api) + "/sns/oauth2/refresh_token", refreshTokenParameter, new RefreshTokenListener(requestWXUserInfoListener));
            }catch (Exception e){
                e.printStackTrace();
                requestWXUserInfoListener.onFailed(new JSONResultO("-8","未保存微信token"));
            }
        }
    }

    /**
     * With a user, success is shown, naming the nickname when there is one; with null, success is
     * shown only if the current user already has a WeChat openid, else failure.
     */
    private void showBindResult(WXUser wxUser) {
        this.wxUser = wxUser;
        if (wxUser == null) {
            user=getCurrentUser();
            if(user!=null&&user.getOuterAccountInfo()!=null&&user.getOuterAccountInfo().getWxOpenId()!=null){
                showMessage(true, "您已成功绑定微信帐号。");
            }else{
                showMessage(false, "绑定微信失败!");
            }
        } else {
            if(!TextUtils.isEmpty(wxUser.getNickname())){
                showMessage(true, "您已成功绑定微信帐号" + wxUser.getNickname()+"作为您的提现帐号。");
            }else{
                showMessage(true, "您已成功绑定微信帐号。");
            }
        }
    }

    private void showMessage(boolean success, String message) {
        CharSequence text = message;
        if (!TextUtils.isEmpty(message)) {
            // Only messages shaped prefix + nickname + suffix get styled; the bare prefix + suffix
            // has no nickname to highlight.
            String boundPrefix = "您已成功绑定微信帐号";
            String boundSuffix = "作为您的提现帐号。";
            if(message.startsWith(boundPrefix) && message.endsWith(boundSuffix)){
                if (!TextUtils.equals(boundPrefix + boundSuffix, message)) {
                    // Example: the prefix is 10 characters, so for nickname "Tom" start is 10 and
                    // end is 13, and the spans enlarge the nickname 1.5 times and color it with
                    // colorPrimary.
                    int start = message.lastIndexOf(boundPrefix) + boundPrefix.length();
                    int end = message.lastIndexOf(boundSuffix);
                    new StringBuilder("start==").append(start).append("\n").append("end==").append(end);
                    SpannableString spanString = new SpannableString(message);
                    spanString.setSpan(new RelativeSizeSpan(1.5f), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BindWXResultActivity.this, R.color.colorPrimary)), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text = spanString;
                }
            }
        }

        resultText.setText(text);
        // The result text is shown either way; success hides the fail image and shows the success
        // container, failure does the reverse.
        if (success) {
            failImage.setVisibility(View.GONE);
            containerSuccess.setVisibility(View.VISIBLE);
        } else {
            failImage.setVisibility(View.VISIBLE);
            containerSuccess.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_rebind_wx) {
            // An empty result means binding was started: the activity is registered with the
            // application, and the result is hidden behind the progress bar; a non-empty result is
            // an error message, toasted before exitApp.
            String bindWx = WechatBridge.bindWechat(this);
            if (TextUtils.isEmpty(bindWx)) {
                BaseApplicationLib.getInstance().addActivity(this);
                containerResult.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }else{
                ToastUtils.showToast(this,bindWx);
                exitApp();
            }
        }
    }

    @Override
    protected final void onBackClick() {
        super.onBackClick();
        exitApp();
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }
}
