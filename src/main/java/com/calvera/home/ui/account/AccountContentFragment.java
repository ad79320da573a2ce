/*
 * Shows one page of account menu entries as a list, with a balance header added on doctor and
 * medical_worker pages. onAttach picks the entry list from the arguments, and onCreateView builds
 * the adapter, the header and the click routing. Two observables obtained through Blockslot feed
 * the my_task row: one decides whether to pop a dialog, the other sets taskCompleted and redraws
 * the list. Task navigation uses request code 124 and withdrawal uses 203, and onActivityResult
 * refreshes the task progress or the binding label when those screens return.
 */
package com.calvera.home.ui.account;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import blockslot.Blockslot;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.DoctorHelper;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.va.entity.Account;
import com.calvera.baselibrary.tools.NumeralUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.baseresource.bridge.WechatBridge;
import com.calvera.baseresource.support.EntryRouter;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.home.R;

import java.util.List;

import mrouter.RouterHolder;

public class AccountContentFragment extends BaseLogicFragment implements View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * Created only on the first onCreateView; later calls return this same instance as the root
     * view.
     */
    private IRecyclerView recyclerView;
    private String userType;
    private String memberMark;
    /**
     * Also created once per fragment instance; its null check gates the one-time setup in
     * onCreateView, including the layout manager and the task checks.
     */
    private IAdapter<MainEntry> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Chosen in onAttach from the arguments and handed to the adapter once; row positions index
     * into it.
     */
    private List<MainEntry> menuEntries;

    // head view of IRecyclerView
    private LinearLayout balanceLayout;
    private LinearLayout gainsLayout;
    private LinearLayout cashLayout;
    /**
     * balanceText and gainsText are assigned only on doctor and medical_worker pages, where
     * onCreateView inflates the header.
     */
    TextView balanceText;
    TextView gainsText;
    /**
     * Stays null on pages without the header, which is why updateBindText checks it before use.
     */
    private TextView bindText;

    /**
     * Set in onAttach only when the menu was chosen by user type and contains a my_task entry;
     * pages chosen by member mark leave it false and never run the task checks.
     */
    private boolean hasMyTask = false;

    /**
     * Written by the official-account task observable; starting as true means no dialog unless a
     * false result arrives before completion.
     */
    boolean gzhTaskDone = true;
    /**
     * Kept so onDestroy can cancel this check if it is still pending.
     */
    private Disposable gzhTaskDisposable;
    /**
     * Starts true, so the my_task row shows no red dot until a progress result of false arrives.
     */
    private boolean taskCompleted = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The arguments carry either member_mark or user_type, so one of the two fields is
        // normally left null.
        Bundle args = getArguments();
        if (null != args) {
            userType = args.getString("user_type");
            memberMark = args.getString("member_mark");
        }

        // A member mark of regular or director takes priority over the user type. Example:
        // member_mark "user" matches neither, userType stays null, becomes "" below and falls to
        // the default user_entry list.
        if (TextUtils.equals(memberMark, "regular")) {
            menuEntries = ConfigStore.getEntries(context, "regular_menu");
        } else if (TextUtils.equals(memberMark, "director")) {
            menuEntries = ConfigStore.getEntries(context, "director_menu");
        } else {
            // A switch on a null String throws NullPointerException, so a missing type is mapped
            // to the empty string first.
            if (TextUtils.isEmpty(userType)) {
                userType = "";
            }
            switch (userType) {
                case "doctor":
                    menuEntries = ConfigStore.getEntries(context, "doctor_entry");
                    break;
                case "medical_worker":
                    menuEntries = ConfigStore.getEntries(context, "medical_worker_entry");
                    break;
                case "user":
                    menuEntries = ConfigStore.getEntries(context, "user_entry");
                    break;
                // Any other type, including visitor and the empty string, gets the same list as a
                // plain user.
                default:
                    menuEntries = ConfigStore.getEntries(context, "user_entry");
                    break;
            }

            // check if has my task entry
            for (MainEntry entry : menuEntries) {
                if (TextUtils.equals(entry.getKey(), "my_task")) {
                    hasMyTask = true;
                    break;
                }
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;

        if (null == recyclerView) {
            recyclerView = new IRecyclerView(context);
        }

        // Everything inside this block runs once per fragment instance, not on every view
        // recreation.
        if (null == adapter) {
            adapter = new IAdapter<MainEntry>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return IViewHolder.inflate2(getContext(), parent, R.layout.item_account_setting);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    IViewHolder iViewHolder = (IViewHolder) holder;
                    MainEntry mainEntry = getItem(position);
                    ImageView imgAccountPrefix = (ImageView) iViewHolder.findView(R.id.img_account_prefix);
                    TextView tvAccountItemText = (TextView) iViewHolder.findView(R.id.tv_account_item_text);
                    TextView tvAccountItemTextSec = (TextView) iViewHolder.findView(R.id.tv_account_item_text_sec);

                    tvAccountItemText.setText(mainEntry.getName());
                    // Rows are recycled, so the secondary text, its visibility and its drawable
                    // are reset before the key-specific cases; otherwise an earlier row's label or
                    // red dot could carry over.
                    tvAccountItemTextSec.setText("");
                    tvAccountItemTextSec.setVisibility(View.GONE);
                    tvAccountItemTextSec.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    switch (mainEntry.getKey()) {
                        case "my_lesson_recovery":
                            tvAccountItemTextSec.setText("继续教育");
                            tvAccountItemTextSec.setVisibility(View.VISIBLE);
                            break;
                        case "my_lesson_market":
                            tvAccountItemTextSec.setText("医学超市");
                            tvAccountItemTextSec.setVisibility(View.VISIBLE);
                            break;
                        // The red dot appears only while taskCompleted is false;
                        // refreshTaskProgress updates that flag and then redraws every row.
                        case "my_task":
                            if (taskCompleted) {
                                tvAccountItemTextSec.setVisibility(View.GONE);
                            } else {
                                tvAccountItemTextSec.setVisibility(View.VISIBLE);
                                Drawable red = getResources().getDrawable(R.drawable.home_ic_circle_red);
                                tvAccountItemTextSec.setCompoundDrawablesWithIntrinsicBounds(null, null, red, null);
                            }
                            break;
                        default:
                            break;
                    }

                    // set icon resource
                    ImageLoaderManager.getInstance().displayImage(mainEntry.getIconMap().get("unselected"), imgAccountPrefix);
                }
            };
            // Items are set once, since menuEntries does not change after onAttach.
            adapter.setItems(menuEntries);
            layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);

            // Only pages whose userType is exactly "user" run task checks; a page built from
            // member_mark has userType "" and skips them.
            if (TextUtils.equals(userType, "user")) {
                if (hasMyTask && isLoggedIn()) {
                    // check the official account task and show its dialog when not done
                    ((Observable) Blockslot.invokeS("setting#getTaskGZHObservable"))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer() {
                                @Override
                                public void onNext(Object result) {
                                    // The last value emitted wins, and onComplete acts on it.
                                    gzhTaskDone = (boolean) result;
                                }

                                @Override
                                public void onSubscribe(Disposable disposable) {
                                    gzhTaskDisposable = disposable;
                                }

                                // Errors are ignored: gzhTaskDone keeps its value and, under
                                // RxJava's contract, onComplete is not called after onError, so no
                                // dialog appears.
                                @Override
                                public void onError(Throwable throwable) {
                                }

                                @Override
                                public void onComplete() {
                                    // The view and activity checks skip the dialog if the fragment
                                    // lost its view or activity before the check finished.
                                    if (!gzhTaskDone && null != getView() && null != getActivity()) {
                                        Blockslot.invoke(
                                                (PopupWindow) Blockslot.invokeS(
                                                        "setting#gzhTaskDialog",
                                                        getView(),
                                                        getActivity()
                                                ),
                                                "setting#gzhTaskDialogShow"
                                        );
                                    }
                                }
                            });
                }

                // Also re-run from onActivityResult when the task screen returns with request code
                // 124.
                refreshTaskProgress();
            }

        }

        // Header values are requested on every view creation for doctor and medical_worker pages;
        // the response fills the header views that are inflated further down this method.
        if (TextUtils.equals(userType, "doctor") || TextUtils.equals(userType, "medical_worker")) {
            UserBridge.refreshUserInfo(context, new NetResponseListener() {
                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    showToast(jsonResultO.getMessage());
                }

                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    // Replaces the inherited currentUser with the refreshed user.
                    currentUser = jsonResultO.getObject(User.class);
                    Account account = currentUser.getAccountRMB();
                    // A missing account, balance or available amount yields "0.00元"; otherwise the
                    // amount is formatted by NumeralUtils and given the same suffix.
                    String balance = null == account || null == account.getBalance() || null == account.getBalance().getAvaiableAmount() ? "0.00元" : NumeralUtils.formatDouble(account.getBalance().getAvaiableAmount()) + "元";
                    updateBindText();
                    balanceText.setText(balance);
                    // Gains start as a zero text and are overwritten only when the cached doctor
                    // status has a total income.
                    gainsText.setText("0.0元");

                    Doctor doctor = DoctorHelper.getDoctor(context);
                    if (null != doctor && null != doctor.getDoctorStatus() && null != doctor.getDoctorStatus().getTotalHonorariaIncome()) {
                        String gains = NumeralUtils.formatDouble(doctor.getDoctorStatus().getTotalHonorariaIncome());
                        gainsText.setText(gains + "元");
                    }
                }
            });
        }

        // Paging and pull-to-refresh are turned off because the list is a fixed menu.
        recyclerView.setEnableLoadMore(false);
        recyclerView.setEnableRefresh(false);
        recyclerView.setAdapter(adapter);

        if (TextUtils.equals(userType, "doctor") || TextUtils.equals(userType, "medical_worker")) {
            // account head view
            com.calvera.baseresource.view.recyclerview.IRecyclerView recycler = recyclerView;
            View headView = inflater.inflate(R.layout.home_head_account, null);
            balanceLayout = (LinearLayout) headView.findViewById(R.id.item_account_balance);
            gainsLayout = (LinearLayout) headView.findViewById(R.id.item_account_gains);
            cashLayout = (LinearLayout) headView.findViewById(R.id.item_account_cash);
            balanceText = (TextView) headView.findViewById(R.id.tv_account_balance);
            gainsText = (TextView) headView.findViewById(R.id.tv_account_gains);
            bindText = (TextView) headView.findViewById(R.id.tv_account_bind);
            // All three header cells go through onClick, which dispatches on the view id.
            balanceLayout.setOnClickListener(this);
            gainsLayout.setOnClickListener(this);
            cashLayout.setOnClickListener(this);

            recycler.setHeadView(headView);
        }

        // Reassigned on every view creation, unlike the adapter, which is built only once.
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int itemType) {
                // The listener's second argument is used as the row position in the adapter.
                MainEntry mainEntry = AccountContentFragment.this.adapter.getItem(itemType);
                // While logged out, only the three setting keys open directly; every other entry
                // leads to the login page instead.
                if (!isLoggedIn() && !TextUtils.equals(mainEntry.getKey(), "setting") && !TextUtils.equals(mainEntry.getKey(), "doctor_setting") && !TextUtils.equals(mainEntry.getKey(), "medical_worker_setting")) {
                    openLoginPage();
                    return;
                }

                // my_task is opened for a result so that onActivityResult can refresh the red dot;
                // other entries go through EntryRouter.openEntry without a result.
                if (TextUtils.equals(mainEntry.getKey(), "my_task")) {
                    // my task
                    Fragment fragment = AccountContentFragment.this;
                    if (EntryRouter.canNavigate(fragment.getContext(), mainEntry)) {
                        String uri = EntryRouter.getPathForKey(fragment.getContext(), mainEntry.getKey());
                        if (TextUtils.isEmpty(uri)) {
                            ToastUtils.showToast(fragment.getContext(), "栏目建设中,敬请期待!");
                        } else {
                            String parameter = mainEntry.getParameter();
                            // A non-empty parameter is appended as a query string; for example,
                            // uri "a/b" and parameter "x=1" give "a/b?x=1".
                            String target = !TextUtils.isEmpty(parameter) ? uri + "?" + parameter : uri;
                            // Request code 124 must match the check in onActivityResult; a false
                            // return shows the same placeholder toast as an empty path.
                            if (!EntryRouter.navigateForResult(fragment, target, 124, EntryRouter.buildIntent(fragment.getContext(), mainEntry))) {
                                ToastUtils.showToast(fragment.getContext(), "栏目建设中,敬请期待!");
                            }
                        }
                    }
                } else {
                    EntryRouter.openEntry(context, mainEntry);
                }
            }
        });

        return recyclerView;
    }

    /**
     * Shows the bound or unbound text based on whether a WeChat union id is stored; does nothing
     * on pages without the header.
     */
    final void updateBindText() {
        if (null != bindText) {
            if (WechatBridge.hasWxUnionid(getContext())) {
                bindText.setText("已绑定");
            } else {
                bindText.setText("未绑定");
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The balance and gains cells open the same wallet route.
        if (id == R.id.item_account_balance) {
            //账户余额
            RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_PAY_WALLET_DOCTOR, null);
        } else if (id == R.id.item_account_gains) {
            //耗材收益
            RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_PAY_WALLET_DOCTOR, null);
        } else if (id == R.id.item_account_cash) {
            //我的提现
            //未绑定微信时，跳转到微信绑定页面
            String withdrawUri;
            // With a union id present the bind-result page opens, otherwise the bind page; both
            // use request code 203, so onActivityResult refreshes the label afterwards.
            if (WechatBridge.hasWxUnionid(getContext())) {
                withdrawUri = AppRouteUris.USER_WX_BIND_RESULT;
            } else {
                withdrawUri = AppRouteUris.USER_WX_BIND;
            }
            RouterHolder.Router.getInstance().openForResult(this, withdrawUri, 203);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the label follows the currently stored union id.
        updateBindText();
    }

    @Override
    public void onDestroy() {
        // The disposable is null if the official-account check never started, for example on
        // non-user pages or when logged out.
        if (null != gzhTaskDisposable) {
            gzhTaskDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes match the withdrawal click (203) and the my_task navigation (124); any other
        // code is ignored here.
        if (requestCode == 203) {
            updateBindText();
        } else if (requestCode == 124) {
            refreshTaskProgress();
        }
    }

    private void refreshTaskProgress() {
        // Uses the same gate as the first-time check; a logged-out user or a page without my_task
        // leaves taskCompleted unchanged.
        if (hasMyTask && isLoggedIn()) {
            ((Observable) Blockslot
                    .invokeS("setting#getTaskProgressObservable"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object result) {
                            // The last emitted boolean becomes the state that onBindViewHolder
                            // reads.
                            taskCompleted = (boolean) result;
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onComplete() {
                            // Redraws every row so that the my_task row picks up the new flag; any
                            // exception from this is printed and swallowed.
                            try {
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
