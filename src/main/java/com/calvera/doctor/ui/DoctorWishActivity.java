/*
 * Shows a sheet where the user picks a gift amount for a medical worker, adds an optional wish
 * message and pays for it. The worker arrives as JSON in the starting intent. The money image
 * clicks and the custom-amount popup all write the shared amount field, and selectMoneyOption
 * marks the chosen image and enables the confirm button. Confirm posts a create-order command. If
 * the reply holds a payment order, payment starts with request code 11. onActivityResult then
 * forwards that result, shows a toast and closes the activity for every outcome.
 */
package com.calvera.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UrlConstants;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.entity.UserBaseInfo;
import com.calvera.baselibrary.model.user.honoraria.command.CreateHonorariaOrderCommand;
import com.calvera.baselibrary.model.user.honoraria.entity.HonorariaOrder;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.NumeralUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.view.EditPopupWindow;
import com.calvera.doctor.R;

import mrouter.RouterHolder;

/**
 * 医生心意钱包
 */
public class DoctorWishActivity extends BaseUserLoginActivity {
    private RoundImageView headImage;
    private TextView nameText;
    private ImageView moneyImage1;
    private ImageView moneyImage2;
    private ImageView moneyImage3;
    private ImageView moneyImage4;
    ImageView moneyImage5;
    private EditText wishInput;
    private TextView confirmButton;
    TextView otherMoneyText;
    /**
     * Parsed in onCreate from the "target_medical_worker_data" extra. onCreate finishes before any
     * view setup when it is null or has an empty id, so the click handlers only run with a worker
     * that has an id.
     */
    private MedicalWorker targetWorker;
    /**
     * 是否显示头像和姓名
     */
    private boolean showHead;
    /**
     * 赠送金额
     */
    double amount = 0;

    /**
     * With false returned here, login is checked in the confirm branch of onClick instead. That
     * branch sends the user to the login route when the session has no user id.
     */
    @Override
    protected final boolean isLoginRequired() {
        return false;
    }

    @Override
    protected final int getBackgroundRes() {
        return R.color.color_2f_transparent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_wish);
        String doctorJson = getIntent().getStringExtra("target_medical_worker_data");
        targetWorker = JsonUtils.fromJson(doctorJson, MedicalWorker.class);
        // The head image and name are shown when the "show_head" extra is absent, because the
        // default is true.
        showHead = getIntent().getBooleanExtra("show_head", true);
        // A null result from parsing, for example a missing extra, is handled by the same check as
        // a worker without an id.
        if (targetWorker == null || TextUtils.isEmpty(targetWorker.getId())) {
            finish();
            return;
        } else if (TextUtils.equals(targetWorker.getId(), user.getId())) {
            ToastUtils.showToast(this, "不能给自己送心愿!");
            finish();
            return;
        }
        headImage = (RoundImageView) findViewById(R.id.img_wish_head);
        nameText = (TextView) findViewById(R.id.tv_wish_name);
        confirmButton = (TextView) findViewById(R.id.tv_doctor_wallet_confirm);
        moneyImage1 = (ImageView) findViewById(R.id.img_money_1);
        moneyImage2 = (ImageView) findViewById(R.id.img_money_2);
        moneyImage3 = (ImageView) findViewById(R.id.img_money_3);
        moneyImage4 = (ImageView) findViewById(R.id.img_money_4);
        moneyImage5 = (ImageView) findViewById(R.id.img_money_5);
        wishInput = (EditText) findViewById(R.id.edt_wallet_wish);
        otherMoneyText = (TextView) findViewById(R.id.tv_doctor_wish_money_other);
        // A tap on the outer container closes the sheet.
        findViewById(R.id.btn_wish_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This container has no branch in onClick, so its listener only absorbs taps inside the
        // card and keeps them from reaching the outer container that closes the sheet.
        findViewById(R.id.btn_wish_content_container).setOnClickListener(this);
        // Confirm stays disabled until selectMoneyOption is called with an image, so no order can
        // be created with the starting amount of 0.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this);
        moneyImage1.setOnClickListener(this);
        moneyImage2.setOnClickListener(this);
        moneyImage3.setOnClickListener(this);
        moneyImage4.setOnClickListener(this);
        moneyImage5.setOnClickListener(this);
        // Get target worker info.
        if (targetWorker != null && targetWorker.getBaseInfo() != null) {
            UserBaseInfo doctorBaseInfo = targetWorker.getBaseInfo();
            nameText.setText(doctorBaseInfo.getName());
            // A placeholder is used when the head image, its spec map or its "default" entry is
            // missing. The placeholder is chosen by gender ("female", "male", otherwise default).
            if (doctorBaseInfo.getHeadImage() == null || doctorBaseInfo.getHeadImage().getSpecImageMap() == null ||
                    TextUtils.isEmpty(doctorBaseInfo.getHeadImage().getSpecImageMap().get("default"))) {
                if (TextUtils.equals(doctorBaseInfo.getGender(), "female")) {
                    headImage.setImageResource(R.drawable.photo_account_head_female);
                } else if (TextUtils.equals(doctorBaseInfo.getGender(), "male")) {
                    headImage.setImageResource(R.drawable.photo_account_head_male);
                } else {
                    headImage.setImageResource(R.drawable.photo_account_head_default);
                }
            } else {
                String headUrl = doctorBaseInfo.getHeadImage().getSpecImageMap().get("default");
                ImageLoaderManager.getInstance().displayImage(headUrl, headImage);
            }
        }
        // Only visibility depends on showHead; the name and image are filled in either way.
        if (showHead) {
            headImage.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
        } else {
            headImage.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is the request code passed to payWithPaymentOrder in the confirm branch.
        switch (requestCode) {
            case 11:
                // Forwards the payment result and data to the caller before any of the callbacks
                // below finish the activity.
                setResult(resultCode, data);
                PayUtils.handlePayResult(data, new PayResultListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showToast(DoctorWishActivity.this, "感谢您的一点心意!");
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showToast(DoctorWishActivity.this, "您取消了支付!");
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showToast(DoctorWishActivity.this, "支付失败:" + msg);
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The four preset images map to 1, 2, 3 and 5, not 1 to 4.
        if (id == R.id.img_money_1) {
            selectMoneyOption(moneyImage1);
            amount = 1;
        } else if (id == R.id.img_money_2) {
            selectMoneyOption(moneyImage2);
            amount = 2;
        } else if (id == R.id.img_money_3) {
            selectMoneyOption(moneyImage3);
            amount = 3;
        } else if (id == R.id.img_money_4) {
            selectMoneyOption(moneyImage4);
            amount = 5;
        } else if (id == R.id.img_money_5) {
            // Prefills the popup with the current amount truncated to an int, but only when it is
            // positive. For example, 5.0 shows "5" and 0 shows an empty field.
            String amountStr = "";
            if ((int) amount > 0) {
                amountStr = String.valueOf(((int) amount));
            }
            new EditPopupWindow(this, 275, amountStr, "请输入您要赠送的心愿红包金额:",
                    new EditPopupWindow.OnConfirmListener() {
                        @Override
                        public void onConfirm(String content) {
                            try {
                                // Non-integer text such as "2.5" or an empty field throws here.
                                // The outer catch swallows it and leaves the selection and amount
                                // unchanged.
                                int i = Integer.parseInt(content);
                                // limitAmount stays 0 when reading the config throws. Because of
                                // the limitAmount > 0 test below, 0 means no upper limit. For
                                // example, with a limit of 200, input 300 is refused, while with a
                                // limit of 0 it is accepted.
                                double limitAmount = 0;
                                try {
                                    limitAmount = DisplayState.commonConfig.getHonorariaLimitAmount();
                                } catch (Exception e) {
                                }
                                if (i > limitAmount && limitAmount > 0) {
                                    ToastUtils.showToast(DoctorWishActivity.this, "心愿红包最多可赠送" + NumeralUtils.formatDouble(limitAmount) + "元");
                                } else if (i <= 0) {
                                    ToastUtils.showToast(DoctorWishActivity.this, "心愿红包至少赠送1元");
                                } else {
                                    // Only an accepted value selects the fifth image, shows it as
                                    // "N元" and replaces the amount.
                                    selectMoneyOption(moneyImage5);
                                    otherMoneyText.setText(i + "元");
                                    amount = i;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }).show();
        } else if (id == R.id.tv_doctor_wallet_confirm) {
            // This local variable shadows the field and boxes the current amount for setAmount.
            Double amount = this.amount;
            String greetingString = wishInput.getText().toString();
            CreateHonorariaOrderCommand command = new CreateHonorariaOrderCommand();

            // Reads the session user at confirm time; a missing user or id routes to login without
            // sending anything.
            User user = UserSession.getUser(this);
            if (user == null || user.getId() == null) {
                ToastUtils.showToast(this, "请先登录!");
                RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN, null);
                return;
            }

            if (targetWorker == null || targetWorker.getId() == null) {
                ToastUtils.showToast(this, "请选好赠送的医生!");
                return;
            }
            command.setAmount(amount);
            command.setUserId(user.getId());
            command.setTargetUserId(targetWorker.getId());
            command.setWish(greetingString);
            if (!TextUtils.isEmpty(greetingString)) {
                command.setWish(greetingString);
            }
            // The server reply must contain a HonorariaOrder with a payment order. Without one the
            // user sees a toast and the sheet closes, so no payment screen is opened.
            PostEngine.requestObject(UrlConstants.honorariaOrderCreateUrl, command, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    HonorariaOrder honorariaOrder = jsonResultO.getObject(HonorariaOrder.class);
                    if (honorariaOrder == null || honorariaOrder.getPaymentOrder() == null) {
                        ToastUtils.showToast(DoctorWishActivity.this, "订单创建失败!未获取到支付单");
                        finish();
                        return;
                    } else {
                        PayUtils.payWithPaymentOrder(DoctorWishActivity.this, honorariaOrder.getPaymentOrder(), 11);
                    }
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    // Shows the server's message and closes the sheet, so the user must reopen it
                    // to retry.
                    ToastUtils.showToast(DoctorWishActivity.this, jsonResultO.getMessage());
                    finish();
                }
            });
        }
    }

    /**
     * Clears all five images first so that exactly one stays selected. Passing null leaves none
     * selected and disables confirm again.
     */
    private void selectMoneyOption(ImageView position) {
        moneyImage1.setSelected(false);
        moneyImage2.setSelected(false);
        moneyImage3.setSelected(false);
        moneyImage4.setSelected(false);
        moneyImage5.setSelected(false);
        if (position != null) {
            position.setSelected(true);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }
}
