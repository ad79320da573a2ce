/*
 * Shows the signed-in user's avatar, name and mobile above a fragment listing apply records for
 * one academia, and drives applying for, paying for and cancelling that application. loadAcademia
 * fetches the academia together with the user's join status and stores it in the shared academia
 * field. It then sets the sign button's text, which onClick reads back to choose between the apply
 * flow and the cancel flow. Paid applications go through createOrder, then a payment screen
 * started with request code 289, then onActivityResult. Every successful apply, cancel or payment
 * reloads the academia and refreshes the fragment, so the header button and the list match the
 * server.
 */
package com.calvera.academia.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.academia.R;
import com.calvera.academia.model.command.user.AcademiaApplyCancelCommand;
import com.calvera.academia.model.command.user.ApplyJoinAcademiaCommand;
import com.calvera.academia.model.command.user.CreateAcademiaOrderCommand;
import com.calvera.academia.model.entity.Academia;
import com.calvera.academia.model.entity.AcademiaApplyOrder;
import com.calvera.academia.model.qo.AcademiaQO;
import com.calvera.academia.ui.fragment.AcademiaApplyRecordListFragment;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;

/**
 * 参会报名
 */
public class AcademiaApplyInfoActivity extends BaseActivity {

    /**
     * 活动信息
     */
    Academia academia;
    /**
     * 活动 id
     */
    String academiaId;

    /**
     * 参会报名
     */
    TextView signButton;

    // 头部
    private FrameLayout headContainer;

    /**
     * The header views live in the inflated item_head_academia_record layout, not the activity
     * layout, so they are looked up on that inflated view before it is added to headContainer.
     */
    private ImageView headImage;
    private TextView nameView;
    /**
     * The text of nameView and numberView is both displayed and read back in onClick as the name
     * and phone that must be non-empty before applying.
     */
    private TextView numberView;

    // 碎片
    AcademiaApplyRecordListFragment recordFragment;

    /**
     * Reads academia_id, builds the header and the fragment, starts the first loadAcademia, then
     * fills the header from currentUser. An empty id ends the activity before any layout is set.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取页面传参
        academiaId = getIntent().getStringExtra("academia_id");
        // Without an id neither the query nor the fragment can work. The return also keeps the
        // rest of onCreate from touching views that were never inflated.
        if (TextUtils.isEmpty(academiaId)) {
            ToastUtils.showToast(AcademiaApplyInfoActivity.this, "未获取到活动信息");
            finish();
            return;
        }
        setContentView(R.layout.activity_academia_apply_info);
        setTitle("报名信息");
        showBackIcon();

        // 头部
        headContainer = (FrameLayout) findViewById(R.id.academia_apply_head_container);
        // Inflated with a null parent, so nothing is attached here; addView below places it in
        // headContainer.
        View topContainer = LayoutInflater.from(this).inflate(R.layout.item_head_academia_record, null);
        headImage = (ImageView) topContainer.findViewById(R.id.item_head);
        nameView = (TextView) topContainer.findViewById(R.id.item_name);
        numberView = (TextView) topContainer.findViewById(R.id.item_number);
        signButton = (TextView) topContainer.findViewById(R.id.conf_btn_sign);
        // The activity itself is the click listener, and its overridden onClick matches on
        // conf_btn_sign.
        signButton.setOnClickListener(this);
        headContainer.addView(topContainer);

        // 列表
        if (recordFragment == null) {
            // The fragment gets the same academia_id through its arguments, so it lists records
            // for the academia this activity queries.
            recordFragment = new AcademiaApplyRecordListFragment();
            Bundle arguments = new Bundle();
            arguments.putString("academia_id", academiaId);
            recordFragment.setArguments(arguments);
        }
        // 插入碎片
        this.getSupportFragmentManager().beginTransaction().replace(R.id.academia_apply_fragment, recordFragment).commit();
        // The query is asynchronous. Until it returns, the academia field stays null and the sign
        // button keeps whatever text the layout gives it.
        loadAcademia();

        // 头像
        User user = this.user;
        // The avatar URL is the "default" entry of the head image's spec map. It is loaded
        // remotely only when that whole chain yields a non-empty string; otherwise a drawable is
        // chosen by gender.
        if (user.getBaseInfo().getHeadImage() != null && user.getBaseInfo().getHeadImage().getSpecImageMap() != null && !TextUtils.isEmpty(user.getBaseInfo().getHeadImage().getSpecImageMap().get("default"))) {
            String head = user.getBaseInfo().getHeadImage().getSpecImageMap().get("default");
            ImageLoaderManager.getInstance();
            ImageLoaderManager.displayImage(head, this.headImage);
        } else if (user.getBaseInfo().getGender() == null) {
            this.headImage.setImageResource(R.drawable.photo_account_head_default);
        } else if (TextUtils.equals(user.getBaseInfo().getGender(), "male")) {
            this.headImage.setImageResource(R.drawable.photo_account_head_male);
        } else if (TextUtils.equals(user.getBaseInfo().getGender(), "female")) {
            this.headImage.setImageResource(R.drawable.photo_account_head_female);
        }

        // 姓名和手机
        String name = "";
        // Any exception while reading the name is swallowed, so the view shows an empty string. An
        // empty name later blocks applying in onClick.
        try {
            name = this.user.getBaseInfo().getName();
        } catch (Exception e) {
        }
        this.nameView.setText(name);

        String mobile = "";
        // As with the name, a failed read leaves the mobile empty, which blocks applying with the
        // phone toast.
        try {
            mobile = this.user.getContactInfo().getMobile();
        } catch (Exception e) {
        }
        this.numberView.setText(mobile);

    }

    /**
     * Dispatches on the sign button's current text rather than on the academia field. The text set
     * by loadAcademia or by the cancel callbacks therefore selects the flow, and any other text
     * does nothing here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.conf_btn_sign) {
            // 报名
            if (TextUtils.equals(signButton.getText(), "确定报名")) {

                // The name is checked before the phone, so when both are empty only the name toast
                // appears.
                boolean enable = true;

                // 获取姓名和手机号码
                String name = nameView.getText().toString().trim();
                String phone = numberView.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    enable = false;
                    ToastUtils.showToast(AcademiaApplyInfoActivity.this, "请重新认证，补全姓名信息再报名");
                } else if (TextUtils.isEmpty(phone)) {
                    enable = false;
                    ToastUtils.showToast(AcademiaApplyInfoActivity.this, "请重新认证，补全手机号信息再报名");
                }

                if (enable) {
                    // This first dialog warns about not attending. Only its positive button moves
                    // on to the fee check or the direct join.
                    new AlertDialog.Builder(AcademiaApplyInfoActivity.this)
                            .setTitle("注意：")
                            .setMessage("如果不取消又不参会，会记录失约行为，影响将来参会的优先度，请您及时参会")
                            .setPositiveButton("确认报名", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // initRefreshLayout returns true when the academia is
                                            // neither free nor offline and its pay status is not
                                            // pay_success. True leads to the fee dialog and an
                                            // order; false sends a plain join request.
                                            if (initRefreshLayout()) {
                                                // 需付费：提示报名费用，确认后创建订单
                                                double fee = 0.0;
                                                try {
                                                    fee = academia.getBaseInfo().getTuitionFee();
                                                } catch (Exception e) {
                                                }
                                                double feePoint = 0.0;
                                                try {
                                                    feePoint = academia.getBaseInfo().getTuitionFeePoint();
                                                } catch (Exception e) {
                                                }
                                                // Each price component is zeroed when its payment
                                                // channel is disabled for "academia" in
                                                // ConfigStore, so a disabled channel never appears
                                                // in the message.
                                                boolean pointPayEnabled = ConfigStore.isPointAllow(AcademiaApplyInfoActivity.this, "academia");
                                                boolean moneyPayEnabled = ConfigStore.isRmbAllow(AcademiaApplyInfoActivity.this, "academia");
                                                if (!pointPayEnabled) {
                                                    feePoint = 0.0;
                                                }
                                                if (!moneyPayEnabled) {
                                                    fee = 0.0;
                                                }
                                                String price;
                                                // Example: fee 50.0 and feePoint 200.0 with both
                                                // channels enabled gives "50.0元或200.0积分". With
                                                // points disabled, the same academia gives "50.0元".
                                                // When both are at or below zero, the result is
                                                // "免费".
                                                if (fee > 0.0 && feePoint > 0.0) {
                                                    price = fee + "元或" + feePoint + "积分";
                                                } else if (fee > 0.0 && feePoint <= 0.0) {
                                                    price = fee + "元";
                                                } else if (fee <= 0.0 && feePoint > 0.0) {
                                                    price = feePoint + "积分";
                                                } else {
                                                    price = "免费";
                                                }
                                                String title = null;
                                                try {
                                                    title = academia.getBaseInfo().getTitle();
                                                } catch (Exception e) {
                                                }
                                                // Falls back to a fixed reminder title when the
                                                // academia has no title or reading it throws.
                                                if (TextUtils.isEmpty(title)) {
                                                    title = "活动报名提醒";
                                                }
                                                StringBuilder message = new StringBuilder();
                                                message.append("该活动报名费为" + price);
                                                new AlertDialog.Builder(AcademiaApplyInfoActivity.this)
                                                        .setTitle(title)
                                                        .setMessage(message)
                                                        .setPositiveButton("付费报名", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface payDialog, int payWhich) {
                                                                payDialog.dismiss();
                                                                // Passes the academiaId field. From the loaded
                                                                // academia object this branch uses only the fee
                                                                // figures and the title for the message.
                                                                createOrder(academiaId);
                                                            }
                                                        })
                                                        .setNegativeButton("取消报名", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface payDialog, int payWhich) {
                                                                payDialog.dismiss();
                                                            }
                                                        }).show();
                                            } else {
                                                // 无需付费，直接报名

                                                ApplyJoinAcademiaCommand command = new ApplyJoinAcademiaCommand();
                                                // The free path posts only the academia id; no user
                                                // id is set on this command.
                                                command.setAcademiaId(academiaId);

                                                PostEngine.requestObject("/academia/apply/join", command, new NetResponseListener() {
                                                    @Override
                                                    public void onSuccess(JSONResultO resultO) {
                                                        ToastUtils.showToast(AcademiaApplyInfoActivity.this, "报名成功！");
                                                        // Reloading switches the button to the cancel text
                                                        // if the server now reports apply_wait or
                                                        // apply_approved, and the fragment refresh shows the
                                                        // new record.
                                                        loadAcademia();
                                                        recordFragment.refresh();
                                                    }

                                                    @Override
                                                    public void onFailed(JSONResultO resultO) {
                                                        // On failure the server message is shown and the
                                                        // button and list are left unchanged.
                                                        ToastUtils.showToast(AcademiaApplyInfoActivity.this, resultO.getMessage());
                                                    }
                                                });
                                            }
                                        }
                                    }
                            ).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            } else if (TextUtils.equals(signButton.getText(), "取消报名")) {
                // 判断报名记录的审批状态
                String status = null;
                // myJoinStatus comes from the last loaded academia. If it is missing, or is
                // neither apply_wait nor apply_approved, a cancel click does nothing.
                try {
                    status = academia.getStatus().getMyJoinStatus();
                } catch (Exception e) {
                }
                // The apply_wait and apply_approved branches send the same cancel request and
                // differ only in the dialog title.
                if (TextUtils.equals(status, "apply_wait")) {
                    // 报名审查中
                    new AlertDialog.Builder(AcademiaApplyInfoActivity.this)
                            .setTitle("您的报名正在审核，是否取消报名?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
                                    // 发送取消报名请求
                                    AcademiaApplyCancelCommand applyCancelCommand = new AcademiaApplyCancelCommand();
                                    applyCancelCommand.setAcademiaId(academiaId);
                                    PostEngine.requestObject("/academia/apply/cancel", applyCancelCommand, new NetResponseListener() {
                                        @Override
                                        public void onSuccess(JSONResultO resultO) {
                                            ToastUtils.showToast(AcademiaApplyInfoActivity.this, "取消报名成功");
                                            // This text matches neither branch in onClick, so
                                            // further taps do nothing until loadAcademia returns
                                            // and sets the button from the server status.
                                            signButton.setText("我要报名");
                                            loadAcademia();
                                            recordFragment.refresh();
                                        }

                                        @Override
                                        public void onFailed(JSONResultO resultO) {
                                            ToastUtils.showToast(AcademiaApplyInfoActivity.this, resultO.getMessage());
                                        }
                                    });
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else if (TextUtils.equals(status, "apply_approved")) {
                    // 报名审查通过
                    new AlertDialog.Builder(AcademiaApplyInfoActivity.this)
                            .setTitle("您的报名已通过，是否取消报名?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
                                    // 发送取消报名请求
                                    AcademiaApplyCancelCommand applyCancelCommand = new AcademiaApplyCancelCommand();
                                    applyCancelCommand.setAcademiaId(academiaId);
                                    // Same endpoint, command and callbacks as the apply_wait
                                    // branch above.
                                    PostEngine.requestObject("/academia/apply/cancel", applyCancelCommand, new NetResponseListener() {
                                        @Override
                                        public void onSuccess(JSONResultO resultO) {
                                            ToastUtils.showToast(AcademiaApplyInfoActivity.this, "取消报名成功");
                                            signButton.setText("我要报名");
                                            loadAcademia();
                                            recordFragment.refresh();
                                        }

                                        @Override
                                        public void onFailed(JSONResultO resultO) {
                                            ToastUtils.showToast(AcademiaApplyInfoActivity.this, resultO.getMessage());
                                        }
                                    });
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        }
    }


    /**
     * 报名是否需要付费：收费活动且尚未支付成功
     */
    final boolean initRefreshLayout() {
        // A sale type other than free or offline, including null, counts as paid. For example, any
        // other sale type with payStatus null returns true, and the same sale type with
        // pay_success returns false.
        boolean isPayActivity;
        String status = null;
        String saleType = this.academia.getBaseInfo().getSaleType();
        boolean isFree = TextUtils.equals(saleType, "free");
        boolean isOffLine = TextUtils.equals(saleType, "offline");

        if (isFree || isOffLine) {
            isPayActivity = false;
        } else {
            isPayActivity = true;
        }

        // A missing status object leaves status null, which is treated as not yet paid.
        try {
            status = this.academia.getStatus().getPayStatus();
        } catch (Exception e) {
        }
        if (isPayActivity) {
            if (TextUtils.equals(status, "pay_success")) {
                isPayActivity = false;
            }
        }
        return isPayActivity;
    }

    /**
     * Handles only the payment screen started by createOrder with request code 289 and RESULT_OK.
     * Any other request code or result code is ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 289 && resultCode == Activity.RESULT_OK) {
            // PayUtils.handlePayResult reads the returned intent and reports success, user cancel
            // or failure through the listener.
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {
                    ToastUtils.showToast(AcademiaApplyInfoActivity.this, "报名成功！");
                    // The academia is reloaded at once so the button reflects the new status. The
                    // record list refreshes only when the non-cancelable success dialog is
                    // confirmed.
                    loadAcademia();

                    new AlertDialog.Builder(AcademiaApplyInfoActivity.this)
                            .setTitle("提示")
                            .setMessage("报名成功!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    recordFragment.refresh();
                                }
                            }).setCancelable(false)
                            .create()
                            .show();
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(AcademiaApplyInfoActivity.this, "您取消了支付!");
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.showToast(AcademiaApplyInfoActivity.this, "支付失败:" + msg);
                }
            });
        }
    }

    /**
     * 根据活动生成订单
     *
     * @param academiaId 待支付的活动id
     */
    public void createOrder(String academiaId) {
        // The order command carries both the academia id and the current user's id, unlike the
        // free join command.
        String userId = this.user.getId();
        CreateAcademiaOrderCommand createAcademiaOrderCommand = new CreateAcademiaOrderCommand();
        createAcademiaOrderCommand.setAcademiaId(academiaId);
        createAcademiaOrderCommand.setUserId(userId);
        // The loading indicator covers the request and is dismissed in both callbacks before
        // anything else runs.
        showDefaultLoading();
        // 发送创建订单请求
        PostEngine.requestObject("/academia/order/create", createAcademiaOrderCommand, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();
                AcademiaApplyOrder academiaApply = resultO.getObject(AcademiaApplyOrder.class);
                // Payment starts only when the response holds an order with a payment order. The
                // result then comes back to onActivityResult under request code 289, the same
                // number checked there.
                if (academiaApply != null && academiaApply.getPaymentOrder() != null) {
                    // 开始支付
                    PayUtils.payWithPaymentOrder(
                            AcademiaApplyInfoActivity.this,
                            academiaApply.getPaymentOrder(),
                            289
                    );
                } else {
                    // An empty or incomplete response is reported as a failed order creation, with
                    // no retry.
                    ToastUtils.showToast(AcademiaApplyInfoActivity.this, "订单创建失败!");
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                dismissLoading();
                ToastUtils.showToast(AcademiaApplyInfoActivity.this, resultO.getMessage());
            }
        });
    }

    /**
     * 查询活动及当前用户的报名状态
     */
    public void loadAcademia() {
        // 发送查询活动请求
        String url = "/academia/query";
        // Queries one academia by id as a unique result, with the caller's join status included.
        // The response fills the academia field used by initRefreshLayout and onClick, and it sets
        // the sign button.
        AcademiaQO academiaQO = new AcademiaQO();
        academiaQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        academiaQO.setId(academiaId);
        academiaQO.setFetchJoinStatus(true);
        // The loading indicator shows on every call, and this method runs again after every
        // successful apply, cancel or payment.
        showDefaultLoading();
        PostEngine.requestObject(url, academiaQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                dismissLoading();
                setContentVisible(true);
                academia = resultO.getObject(Academia.class);
                // A null object means the academia no longer exists, and the activity closes.
                if (academia == null) {
                    ToastUtils.showToast(AcademiaApplyInfoActivity.this, "该活动已不存在!");
                    finish();
                } else {
                    // 读取当前用户的报名状态
                    String jsStatus = null;
                    // The button is re-enabled first, so a button disabled by an earlier unknown
                    // status becomes usable again. Then apply_disapproved, apply_cancel and
                    // not_apply show 确定报名, and apply_wait and apply_approved show 取消报名. Any other
                    // value, including null when status is absent, disables the button and keeps
                    // its previous text.
                    try {
                        jsStatus = academia.getStatus().getMyJoinStatus();
                    } catch (Exception e) {
                    }
                    // 重置报名按钮
                    signButton.setEnabled(true);
                    // 显示 确定报名、取消报名 按钮
                    if (TextUtils.equals(jsStatus, "apply_disapproved") || TextUtils.equals(jsStatus, "apply_cancel") || TextUtils.equals(jsStatus, "not_apply")) {
                        // 报名失败、取消报名、未报名
                        signButton.setText("确定报名");
                    } else if (TextUtils.equals(jsStatus, "apply_wait") || TextUtils.equals(jsStatus, "apply_approved")) {
                        // 报名审核中、报名已通过
                        signButton.setText("取消报名");
                    } else {
                        // 其他状态
                        signButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                dismissLoading();
                ToastUtils.showToast(AcademiaApplyInfoActivity.this, resultO.getMessage());
                // Any query failure closes the activity after showing the server message. This
                // includes failures on the reloads that follow a successful apply or cancel.
                finish();
            }
        });
    }
}
