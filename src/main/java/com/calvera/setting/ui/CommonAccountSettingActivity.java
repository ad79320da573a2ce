/*
 * Builds the account settings screen. onCreate picks the share link, inflates the layout and calls
 * initViews, which wires every row, draws a QR code of the link, and shows or hides the
 * rows that need a login. onResume repeats the login check and onStart refreshes the WeChat
 * binding label. onClick dispatches by view ID to a version dialog, the about and protocol pages,
 * router routes, logout or login, the share screen, or WeChat bind and unbind. The binding state
 * is kept only in the text of bindStateText.
 */
package com.calvera.setting.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.DoctorHelper;
import com.calvera.baselibrary.data.NoticeCache;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.AppVersionUtils;
import com.calvera.baselibrary.tools.QrCodeUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.bridge.WechatBridge;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.ItemView;
import com.calvera.setting.R;
import com.google.zxing.WriterException;

/**
 * 项目设置Activity
 */

public class CommonAccountSettingActivity extends BaseActivity implements View.OnClickListener {
    private ItemView versionItem;
    private ItemView guideItem;
    private ItemView protocolItem;
    private ItemView aboutItem;
    /**
     * Package-private, so other classes in this package can reach these rows directly.
     */
    ItemView modifySecretItem;
    ItemView logOutItem;
    private RelativeLayout shareItem;
    RelativeLayout bindWxItem;

    private ImageView qrImage;

    /**
     * Starts empty and is always replaced in onCreate before initViews reads it.
     */
    private String shareUrl = "";

    TextView bindStateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default link built from the package name; it is replaced when the common config supplies
        // a share address.
        shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=" + getPackageName();
        setContentView(R.layout.activity_account_setting);
        setTitle("设置");
        showBackIcon();
        if (DisplayState.commonConfig != null && DisplayState.commonConfig.getAppShareAddress() != null) {
            shareUrl = DisplayState.commonConfig.getAppShareAddress();
        }
        // Must come after setContentView, because every findViewById in initViews needs
        // the inflated layout.
        initViews();
    }

    /**
     * Subclasses override this to wire extra rows, calling super first so the base rows exist.
     */
    protected void initViews() {
        qrImage = findViewById(R.id.qr);
        versionItem = findViewById(R.id.llSettingVersionInfo);
        versionItem.setOnClickListener(this);
        guideItem = findViewById(R.id.llSettingGuide);
        guideItem.setOnClickListener(this);
        aboutItem = findViewById(R.id.llSettingAbout);
        aboutItem.setOnClickListener(this);
        protocolItem = findViewById(R.id.llSettingProtocol);
        protocolItem.setOnClickListener(this);
        modifySecretItem = findViewById(R.id.llSettingModifySecret);
        modifySecretItem.setOnClickListener(this);
        logOutItem = findViewById(R.id.llSettingLogOut);
        logOutItem.setOnClickListener(this);
        shareItem = findViewById(R.id.llSettingShare);
        shareItem.setOnClickListener(this);
        bindWxItem = findViewById(R.id.bindWX);
        bindWxItem.setOnClickListener(this);
        bindStateText = findViewById(R.id.tv_state);


        // This local copy shadows the field, so later changes to the field do not affect the QR
        // code drawn here.
        String shareUrl = this.shareUrl;

        Bitmap qrCode = null;
        try {
            // 100 is the size argument. If the exception is thrown, qrCode stays null and the
            // image view is left empty.
            qrCode = QrCodeUtils.createQrCode(shareUrl, 100);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        qrImage.setImageBitmap(qrCode);

        // Logged-in users get the change-password and WeChat rows, and the last row reads as
        // logout. Otherwise the rows are hidden and that row becomes a login button.
        if (UserSession.isLogin(this)) {
            bindWxItem.setVisibility(View.VISIBLE);
            modifySecretItem.setVisibility(View.VISIBLE);
            logOutItem.setTitle("退出当前账号");
            updateBindState();

        } else {
            logOutItem.setTitle("登录");
            modifySecretItem.setVisibility(View.GONE);
            bindWxItem.setVisibility(View.GONE);
        }
    }

    /**
     * The label text doubles as state: onClick compares it with the unbound text, so both literals
     * here must stay in step with that check.
     */
    private void updateBindState() {

        // Skips the update when the label is not yet looked up, so a call made before
        // initViews cannot throw.
        if (bindStateText != null) {
            if (!WechatBridge.hasWxUnionid(this)) {
                bindStateText.setTextColor(getResources().getColor(R.color.colorPrimary));
                bindStateText.setText("未绑定");

            } else {
                bindStateText.setTextColor(getResources().getColor(R.color.text_global_hint));
                bindStateText.setText("已绑定 解绑");
            }
        }

    }

    /**
     * Re-evaluates login on every resume, for example after the user returns from the login
     * screen, because initViews ran only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserSession.isLogin(this)) {
            modifySecretItem.setVisibility(View.VISIBLE);
            logOutItem.setTitle("退出当前账号");
            bindWxItem.setVisibility(View.VISIBLE);
        } else {
            logOutItem.setTitle("登录");
            modifySecretItem.setVisibility(View.GONE);
            bindWxItem.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the label on every start so that a binding made on the router's bind screen shows
     * up on return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        updateBindState();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llSettingVersionInfo) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog mDialog = builder.setTitle("版本信息")
                    .setMessage("版本名称:" + AppVersionUtils.getVersionName(this))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            mDialog.show();
        } else if (v.getId() == R.id.llSettingGuide) {
            //功能引导不做处理
        } else if (v.getId() == R.id.llSettingAbout) {
            Intent intent = new Intent(CommonAccountSettingActivity.this, AboutUsActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.llSettingModifySecret) {
            // The change-password row only hands the route URI to the router; nothing else here
            // changes.
            mrouter.RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_PASSWORD_MODIFY);
        } else if (v.getId() == R.id.llSettingLogOut) {
            // When logged out, this row acts as the login button and calls openHomePage.
            if (UserSession.isLogin(this)) {
                user = getCurrentUser();

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                AlertDialog mDialog = builder.setMessage("确定退出当前账号吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resets the rows to the logged-out look first. It then ends the
                                // user session, the doctor session and the notice cache, in that
                                // order.
                                logOutItem.setTitle("登录");
                                modifySecretItem.setVisibility(View.GONE);
                                bindWxItem.setVisibility(View.GONE);
                                ToastUtils.showToast(CommonAccountSettingActivity.this, "退出成功");
                                UserSession.logout(CommonAccountSettingActivity.this);
                                DoctorHelper.logoutIfDoctor(CommonAccountSettingActivity.this);
                                dialog.dismiss();

                                //退出 IM 账号
                                NoticeCache.clear(CommonAccountSettingActivity.this);
                                ToastUtils.showToast(CommonAccountSettingActivity.this, "退出IM账号");
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                mDialog.show();
            } else {
                openHomePage();
            }
        } else if (v.getId() == R.id.llSettingShare) {
            Intent intent = new Intent();
            // Hands over the resolved share link under the "url" key, which ShareAppActivity reads
            // and fails without.
            intent.putExtra("url", shareUrl);
            intent.setClass(this, ShareAppActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.llSettingProtocol) {
            Intent intent = new Intent(this, ServiceProtocolHtmlActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.bindWX) {
            // Decides by the label text. If updateBindState reported no unionid, the bind route
            // opens; any other text, such as the bound text, leads to the unbind dialog.
            if ("未绑定".equals(bindStateText.getText().toString())) {
                mrouter.RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_WX_BIND);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                AlertDialog mDialog = builder.setTitle("提示")
                        .setMessage("是否解绑微信")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Confirming calls bindOuterAccount with a null account. On
                                // success the label goes back to the unbound text and colour, so
                                // the next tap opens the bind route. On failure only the server
                                // message is shown and the label stays as it was.
                                WechatBridge.bindOuterAccount(CommonAccountSettingActivity.this, null, new NetResponseListener() {
                                    @Override
                                    public void onSuccess(JSONResultO resultO) {
                                        ToastUtils.showToast(CommonAccountSettingActivity.this, resultO.getMessage());
                                        bindStateText.setText("未绑定");
                                        bindStateText.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    }

                                    @Override
                                    public void onFailed(JSONResultO resultO) {
                                        ToastUtils.showToast(CommonAccountSettingActivity.this, resultO.getMessage());
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                mDialog.show();
            }
        }
    }
}
