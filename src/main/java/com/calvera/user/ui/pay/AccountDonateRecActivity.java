/*
 * Shows the logged-in user's donation orders and the total amount they have donated. onCreate
 * draws the total from the cached current user and wires the list: a click shows the order's wish
 * or remark in a DoctorBlessPopup, and a long press asks for confirmation and then removes the
 * order on the server. onResume refreshes both parts: it queries the user's orders into the orders
 * field and the adapter, then fetches the user again, saves it to UserSession and redraws the
 * total. The click handlers index the orders field by list position, and a removal edits that list
 * and then notifies the adapter.
 */
package com.calvera.user.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.honoraria.command.RemoveOrderCommand;
import com.calvera.baselibrary.model.user.honoraria.entity.HonorariaOrder;
import com.calvera.baselibrary.model.user.honoraria.qo.HonorariaOrderQO;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.tools.NumeralUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.view.dialog.SimpleDialogFragment;
import com.calvera.baseresource.view.dialog.SimpleDialogUtils;
import com.calvera.user.R;
import com.calvera.user.UserPaths;
import com.calvera.user.ui.pay.adapter.DonateOrderAdapter;
import com.calvera.user.ui.pay.popup.DoctorBlessPopup;

import java.util.ArrayList;
import java.util.List;

/**
 *         我的捐赠记录
 */

public class AccountDonateRecActivity extends BaseUserLoginActivity {

    /**
     * 列表 用于展示已捐赠的
     */
    private ListView listView;

    /**
     * 已捐赠总金额
     */
    TextView totalAmountView;

    /**
     * listView的Adapter
     */
    DonateOrderAdapter adapter;

    /**
     * 捐赠订单集合
     */
    List<HonorariaOrder> orders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_account_user_donate);

        initToolbar();

        // Refreshes currentUser from the session before its total is read.
        user = getCurrentUser();

        totalAmountView = (TextView) findViewById(R.id.tv_account_donateSum);
        listView = (ListView) findViewById(R.id.lv_account_donateRec);

        double totalNum = 0.0;

        // Each level is null-checked, so any missing level shows 0.
        if (user != null && user.getStatus() != null && user.getStatus().getTotalHonorariaAmount() != null) {
            totalNum = user.getStatus().getTotalHonorariaAmount().doubleValue();
        }

        // The formatted number gets the 元 unit appended.
        totalAmountView.setText(NumeralUtils.formatDouble(totalNum) + "元");

        // The adapter is created and attached once per activity instance.
        if (adapter == null) {
            adapter = new DonateOrderAdapter(this);
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view's position indexes the orders field directly, relying on it being
                // the list last given to the adapter.
                HonorariaOrder order = orders.get(position);
                String bless;
                if (order != null && order.getBaseInfo() != null) {
                    String wish = order.getBaseInfo().getWish();
                    String remark = order.getBaseInfo().getRemark();
                    // The wish is preferred and the remark is the fallback when the wish is empty;
                    // no popup appears if both are empty.
                    if (!TextUtils.isEmpty(wish)) {
                        bless = wish;
                    } else {
                        bless = remark;
                    }
                    if (!TextUtils.isEmpty(bless)) {
                        new DoctorBlessPopup(AccountDonateRecActivity.this).showBless(bless);
                    }

                }

            }

        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // Removal starts only after the user confirms in this dialog.
                SimpleDialogUtils.showSimpleDialog(AccountDonateRecActivity.this, "是否删除本条订单?", new SimpleDialogFragment.SimpleDialogListener() {
                    @Override
                    public void onOk() {
                        // The order is looked up when the user confirms, using the position
                        // captured at the long press.
                        final HonorariaOrder order = orders.get(position);
                        if (order != null && order.getId() != null) {
                            final RemoveOrderCommand command = new RemoveOrderCommand();
                            command.setOrderId(order.getId());
                            PostEngine.requestObject(UserPaths.removeHonorariaOrder, command, new NetResponseListener() {
                                @Override
                                public void onSuccess(JSONResultO jsonResultO) {
                                    // The local row is removed only after the server accepts; on
                                    // failure the list stays and the server's message is shown.
                                    orders.remove(order);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFailed(JSONResultO jsonResultO) {
                                    ToastUtils.showToast(AccountDonateRecActivity.this, jsonResultO.getMessage());
                                }
                            });
                        }
                    }

                    @Override
                    public void onBack() {

                    }
                });
                // Returning true reports the long press to the list view as consumed.
                return true;
            }
        });
    }


    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the list and the total pick up changes made
        // elsewhere.
        super.onResume();
        // 查询捐赠记录
        HonorariaOrderQO qo = new HonorariaOrderQO();
        user = getCurrentUser();
        if (user != null && user.getId() != null) {
            qo.setUserId(this.user.getId());
            qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
            // Requests the whole list newest first, with no pagination.
            qo.setResultType(BaseQO.RESULT_TYPE_LIST);
            qo.setShow(true);

            PostEngine.requestObject(UserPaths.queryHonorariaOrder, qo, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    // The orders field is replaced with the server list so the click handlers
                    // index the same rows the adapter shows.
                    orders = jsonResultO.getList(HonorariaOrder.class);
                    adapter.setItems(orders);
                }

                // On failure the previously loaded list stays on screen.
                @Override
                public void onFailed(JSONResultO jsonResultO) {
                }
            });

        } else {
            // Without a user id there is nothing to query, so the user is sent to log in.
            openHomePage();
        }
        user = getCurrentUser();
        // The user refresh checks the session on its own; it opens the login page only for an empty
        // id, which the order query above let through.
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            UserQO userQO = new UserQO();
            userQO.setId(user.getId());
            userQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            PostEngine.requestObject(UserPaths.queryUser, userQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    // The same response is parsed as User to read the total and again as
                    // MedicalWorker to save the session.
                    user = jsonResultO.getObject(User.class);
                    if (user != null) {
                        UserSession.saveUser(AccountDonateRecActivity.this, jsonResultO.getObject(MedicalWorker.class), true);
                        double totalNum = 0.0;
                        if (user.getStatus() != null && user.getStatus().getTotalHonorariaAmount() != null) {
                            totalNum = user.getStatus().getTotalHonorariaAmount().doubleValue();
                        }
                        totalAmountView.setText(NumeralUtils.formatDouble(totalNum) + "元");
                    }
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {

                }
            });
        } else if (user != null && user.getId() != null) {
            openHomePage();
        }

    }

    /**
     * Turns on the base class's refresh handling; stopRefreshing below clears its indicator.
     */
    @Override
    protected final boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // Only the title text is passed on; the color argument is ignored.
        setTitleText(title.toString());
    }

    @Override
    public final void stopRefreshing() {
        // The null check covers a screen where refreshLayout was never set.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

}
