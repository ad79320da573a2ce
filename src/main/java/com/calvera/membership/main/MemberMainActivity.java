/*
 * Shows a membership home screen as a three-column grid of menu entries and routes each tap to a
 * feature screen, depending on the user's membership state and the organization id. When a
 * logged-in user opens it, onCreate starts three independent requests: menu entries, membership
 * status and organization info. Each request has its own observer that writes one shared field
 * (adapter data plus badge indexes, memberStatus, organizationInfo), and they may finish in any
 * order. The click handler reads those fields at tap time, so taps made before a response arrives
 * see the defaults. Screens opened with request codes 13, 14 and 15 trigger a badge reload in
 * onActivityResult when they return.
 */
package com.calvera.membership.main;

import io.reactivex.Observable;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import blockslot.Blockslot;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.MemberConstants;
import com.calvera.membership.R;
import com.calvera.membership.api.SocietyMapper;
import com.calvera.membership.api.SocietyMemberStatusMapper;
import com.calvera.membership.api.MembershipUrls;
import com.calvera.membership.binding.MainMenuItemBinding;
import com.calvera.membership.code.MemberErrorCodes;
import com.calvera.membership.list.dialog.MemberApplyDialog;
import com.calvera.membership.list.vm.MemberApplyPromptViewModel;
import com.calvera.membership.main.loader.MemberEntryMapper;
import com.calvera.membership.main.model.MainMenuItem;
import com.calvera.membership.model.entity.MemberStatusEnum;
import com.calvera.membership.model.qo.SocietyMemberEntryQO;
import com.calvera.membership.model.qo.SocietyMemberQO;
import com.calvera.membership.model.qo.SocietyQO;
import com.calvera.membership.society.SocietyMemberMapper;

import java.util.List;

import mrouter.RouterHolder;

/**
 * 会员之家
 */
public class MemberMainActivity extends BaseActivity {

    /**
     * Grid list of menu entries; load-more and pull-to-refresh are turned off, so the three
     * requests in onCreate are the only data source.
     */
    private IRecyclerView recyclerView;
    /**
     * Passed to the mapping stages of all three requests in onCreate so they can convert the
     * responses.
     */
    private SocietyMemberMapper dataSource;
    /**
     * Created lazily by showStatusDialog and reused for every later dialog.
     */
    private StatusDialogListener dialogListener;
    BaseBindAdapter<MainMenuItem> adapter;
    /**
     * 根据会员状态分类，主要是判断是否申请
     */
    MemberStatusEnum memberStatus = MemberStatusEnum.IS_NOT_MEMBER;
    /**
     * 组织信息
     */
    String organizationInfo = "";
    /**
     * 会员状态提示弹窗
     */
    private MemberApplyDialog statusDialog;

    /**
     * 方案选项
     */
    private int planIndex = -1;
    /**
     * 消息选项
     */
    private int messageIndex = -1;
    /**
     * 申请记录选项
     */
    private int applyRecordIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity_main);
        String title = "会员之家";
        try {
            // Any failure here, such as a missing extra or unparsable JSON, is swallowed, so the
            // default title set just above stays.
            title = JsonUtils.fromJson(this.getIntent().getStringExtra("entry_data"), MainEntry.class).getName();
        } catch (Exception e) {
        }
        this.setTitle(title);
        showBackIcon();
        dataSource = new SocietyMemberMapper();
        recyclerView = findViewById(R.id.member_list_main);
        // Three columns; together with the item heights set in getAdapter this lays the menu out
        // as rows of three tiles.
        GridLayoutManager gridManager = new GridLayoutManager(this, 3);
        gridManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridManager);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setEnableRefresh(false);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                MainMenuItem menuItem = (MainMenuItem) MemberMainActivity.this.adapter.getItem(position);
                String route = menuItem.url.get();
                Intent intent = menuItem.intent.get();
                String routeTarget = route == null ? "" : route;
                // MEMBER_APPLY overrides everything: any tile opens the apply-check screen,
                // whatever its route.
                switch (memberStatus){
                    case MEMBER_APPLY:
                        RouterHolder.Router.getInstance().openForResult(MemberMainActivity.this, "calvera://biz/membership/apply_check", 12, intent);
                        break;
                    default:
                        // A null route becomes "" and falls to the default branch. That branch
                        // shows a "coming soon" toast instead of opening anything.
                        switch (routeTarget) {
                            case "calvera://biz/membership/info":
                            case "calvera://biz/membership/structure":
                                // Both checks must pass. checkMemberStatus runs first, so a
                                // non-member or expired member sees the status dialog and no
                                // toast. checkOrganizationInfo only runs for members and blocks the tap while
                                // organizationInfo is still empty.
                                if (checkMemberStatus() && checkOrganizationInfo()) {
                                    intent.putExtra(MemberConstants.MemberParams.orgIdKey, organizationInfo);
                                    RouterHolder.Router.getInstance().openForResult(MemberMainActivity.this, routeTarget, 12, intent);
                                }
                                break;
                            case "calvera://biz/membership/list":
                                if (checkMemberStatus() && checkOrganizationInfo()) {
                                    intent.putExtra(MemberConstants.MemberParams.orgIdKey, organizationInfo);
                                    // The list screen gets the same organization id plus an extra
                                    // boolean flag under memberArchGroupKey.
                                    intent.putExtra(MemberConstants.MemberParams.memberArchGroupKey, true);
                                    RouterHolder.Router.getInstance().openForResult(MemberMainActivity.this, routeTarget, 12, intent);
                                }
                                break;
                            case "calvera://biz/membership/plan":
                                if (checkMemberStatus() && checkOrganizationInfo()) {
                                    intent.putExtra(MemberConstants.MemberParams.orgIdKey, organizationInfo);
                                    // Request code 13 makes onActivityResult reload the plan badge
                                    // when this screen returns.
                                    RouterHolder.Router.getInstance().openForResult(MemberMainActivity.this, routeTarget, 13, intent);
                                }
                                break;
                            case "calvera://biz/membership/message":
                                // Messages need membership but not the organization id, so
                                // checkOrganizationInfo is not checked and no org extra is added.
                                if (checkMemberStatus()) {
                                    RouterHolder.Router.getInstance().openForResult(MemberMainActivity.this, routeTarget, 14, intent);
                                }
                                break;
                            case "calvera://biz/membership/apply_record":
                                // Apply records need only the organization id, so non-members can
                                // open them too. Request code 15 refreshes the unchecked-record
                                // badge on return.
                                if (checkOrganizationInfo()) {
                                    intent.putExtra(MemberConstants.MemberParams.orgIdKey, organizationInfo);
                                    RouterHolder.Router.getInstance().openForResult(MemberMainActivity.this, routeTarget, 15, intent);
                                }
                                break;
                            case "calvera://biz/membership/feeManage":
                                // Expired members get in without a dialog, because the ||
                                // short-circuits before checkMemberStatus runs. For example,
                                // MEMBER_EXPIRED skips the check entirely. IS_NOT_MEMBER evaluates
                                // checkMemberStatus, which shows the dialog and returns false.
                                if((memberStatus == MemberStatusEnum.MEMBER_EXPIRED || checkMemberStatus()) && checkOrganizationInfo()){
                                    intent.putExtra(MemberConstants.MemberParams.orgIdKey, organizationInfo);
                                    RouterHolder.Router.getInstance().openForResult(MemberMainActivity.this, routeTarget, 12, intent);
                                }
                                break;
                            case "calvera://biz/membership/apply_edit":
                                if (checkOrganizationInfo()) {
                                    intent.putExtra(MemberConstants.MemberParams.orgIdKey, organizationInfo);
                                    RouterHolder.Router.getInstance().openForResult(MemberMainActivity.this, routeTarget, 12, intent);
                                }
                                break;
                            default:
                                ToastUtils.showToast(MemberMainActivity.this, "敬请期待");
                                break;
                        }
                        break;
                }

            }
        });
        // Requests are made only for a logged-in user. Otherwise the login screen is opened and
        // this activity finishes without loading anything.
        if (UserSession.isLogin(this)) {
            // 菜单入口
            SocietyMemberEntryQO entryQO = new SocietyMemberEntryQO();
            // Asks for a list result. MemberListObserver receives it as List<MainMenuItem> after
            // the two map stages.
            entryQO.setResultType(BaseQO.RESULT_TYPE_LIST);
            PostEngine.getNetPOSTResultObservable("/society_member_entry/new/query", entryQO)
                    .map(new MemberEntryMapper())
                    .map(new SocietyMemberMapper.EntryListMapper(dataSource))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new MemberListObserver());
            // 会员身份
            String userId = getCurrentUser().getId();
            SocietyMemberQO memberQO = new SocietyMemberQO();
            memberQO.setUserId(userId);
            memberQO.setFetchTitle(true);
            // MemberStatusObserver treats any successful response as membership. The non-member,
            // expired and applying states arrive as error codes.
            PostEngine.getNetPOSTResultObservable(MembershipUrls.societyMemberQueryUrl, memberQO)
                    .map(new SocietyMemberStatusMapper())
                    .map(new SocietyMemberMapper.MemberMapper(dataSource))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new MemberStatusObserver());
            // 组织信息
            SocietyQO societyQO = new SocietyQO();
            // Asks for a single result. OrganizationInfoObserver stores the mapped string in
            // organizationInfo, which gates most menu taps.
            societyQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            societyQO.setFetchMemberNum(false);
            societyQO.setOpenManage(true);
            PostEngine.getNetPOSTResultObservable(MembershipUrls.societyQueryUrl, societyQO)
                    .map(new SocietyMapper())
                    .map(new SocietyMemberMapper.SocietyIdMapper(dataSource))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new OrganizationInfoObserver());
        } else {
            openHomePage();
            this.finish();
        }
    }

    /**
     * 检查会员状态
     */
    Boolean checkMemberStatus() {
        // Returns false and shows the matching dialog for IS_NOT_MEMBER and MEMBER_EXPIRED. It
        // returns true for every other state, including IS_MEMBER. Because memberStatus starts as
        // IS_NOT_MEMBER, a tap before the status request finishes is treated as a non-member.
        Boolean result;
        switch (this.memberStatus) {
            case IS_NOT_MEMBER:
            case MEMBER_EXPIRED:
                showStatusDialog(this.memberStatus);
                result = false;
                break;
            default:
                result = true;
                break;
        }
        return result;
    }

    /**
     * 检查组织信息
     */
    Boolean checkOrganizationInfo() {
        Boolean result;
        // Empty means the organization request has not finished or failed.
        // OrganizationInfoObserver is the only writer after the initial "".
        if (StringUtils.isEmpty((CharSequence) this.organizationInfo)) {
            ToastUtils.showToast(this, "组织信息获取失败，请返回重试！");
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Reuses one dialog instance and only rewrites its view-model fields, so repeated calls update
     * the text instead of stacking new dialogs.
     */
    private void showStatusDialog(MemberStatusEnum statusEnum) {
        if (dialogListener == null) {
            dialogListener = new StatusDialogListener();
        }
        if (statusDialog == null) {
            statusDialog = new MemberApplyDialog(MemberMainActivity.this, dialogListener);
        }
        switch (statusEnum) {
            case IS_NOT_MEMBER:
                statusDialog.promptViewModel.message.set(getResources().getString(R.string.member_status_dialog_content_is_not_member));
                // Non-members get a visible confirm button labelled for applying. Expired members
                // get it hidden, leaving only the dialog's other action.
                statusDialog.promptViewModel.confirmVisible.set(true);
                statusDialog.promptViewModel.confirmText.set("申请会员");
                break;
            case MEMBER_EXPIRED:
                statusDialog.promptViewModel.message.set(getResources().getString(R.string.member_status_dialog_content_member_expired));
                statusDialog.promptViewModel.confirmVisible.set(false);
                statusDialog.promptViewModel.confirmText.set("确定");
                break;
            default:
                break;
        }
        // Avoids calling show on a dialog already on screen, for example when the status error
        // arrives while a tap-triggered dialog is open.
        if (!statusDialog.isShowing()) {
            statusDialog.show();
        }
    }

    /**
     * 获取未处理方案数量
     */
    private void loadUndoPlanNum() {
        ((Observable) Blockslot.invokeS("MemberPlan#getUndoPlanNum")).subscribe(new BaseDataObserver<Integer>() {

            @Override
            protected void onDataError(DataException e) {
                ToastUtils.showToast(MemberMainActivity.this, e.getMessage());
            }

            @Override
            public void onNext(Integer response) {
                // Writes into the tile found at planIndex. That index is set by MemberListObserver
                // before this loader is first called.
                ((MainMenuItem) getAdapter().items.get(planIndex)).count.set(response);
            }
        });
        // Resets the badge to zero right after subscribing. The observer's onNext then sets the
        // real count when it arrives.
        ((MainMenuItem) getAdapter().items.get(planIndex)).count.set(0);
    }

    /**
     * 获取未读消息数量
     */
    private void loadUnreadMessageNum() {
        ((Observable) Blockslot.invokeS("MemberMessage#getUnreadMessageNum", user.getId())).subscribe(new BaseDataObserver<Integer>() {
            @Override
            protected void onDataError(DataException e) {
                ToastUtils.showToast(MemberMainActivity.this, e.getMessage());
            }

            @Override
            public void onNext(Integer response) {
                // Updates the tile at messageIndex. Unlike the other two loaders, the badge is not
                // cleared first, so the previous count stays until a result arrives.
                ((MainMenuItem) getAdapter().items.get(messageIndex)).count.set(response);
            }
        });
    }

    /**
     * 获取未审核申请信息
     */
    private void loadUncheckedRecordNum() {
        ((Observable) Blockslot.invokeS("MemberApply#getUncheckedRecordNumber")).subscribe(new BaseDataObserver<Integer>() {
            @Override
            protected void onDataError(DataException e) {
                ToastUtils.showToast(MemberMainActivity.this, e.getMessage());
            }

            @Override
            public void onNext(Integer response) {
                // Same pattern as the plan badge, using the index of the apply-record tile.
                ((MainMenuItem) getAdapter().items.get(applyRecordIndex)).count.set(response);
            }
        });
        ((MainMenuItem) getAdapter().items.get(applyRecordIndex)).count.set(0);
    }

    @NonNull
    protected BaseBindAdapter<MainMenuItem> getAdapter() {
        // Built once and cached, so the click listener, the observers and the badge loaders all
        // share the same adapter and item list.
        if (adapter != null) {
            return adapter;
        }
        adapter = new BaseBindAdapter<MainMenuItem>() {
            @Override
            protected void bindItem(BaseBindViewHolder holder, MainMenuItem viewModel) {
                // Only bindings of type MainMenuItemBinding are sized; any other binding type is
                // left as inflated.
                if (holder.binding instanceof MainMenuItemBinding) {
                    MainMenuItemBinding binding = (MainMenuItemBinding) holder.binding;
                    binding.setViewModel(viewModel);
                    ViewGroup.LayoutParams layoutParams = binding.rootLayout.getLayoutParams();
                    // Each tile is one third of the screen height, and its icon is a square one
                    // twelfth of it. For example, a 1920-pixel screen gives 640-pixel rows and
                    // 160-pixel icons.
                    layoutParams.height = DisplayState.screenHeight / 3;
                    layoutParams = binding.iconImage.getLayoutParams();
                    layoutParams.width = DisplayState.screenHeight / 12;
                    layoutParams.height = DisplayState.screenHeight / 12;
                    binding.iconImage.setLayoutParams(layoutParams);
                }
            }

            @Override
            protected int getLayoutId() {
                return R.layout.member_item_main_menu;
            }
        };
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 13, 14 and 15 reload a badge; code 12 returns with no refresh. These codes
        // are only used from tiles whose routes set the matching index, so the index is never -1
        // here.
        if (requestCode == 13) {
            //方案更新未读
            loadUndoPlanNum();
        } else if (requestCode == 14) {
            //消息更新未读
            loadUnreadMessageNum();
        }else if (requestCode == 15) {
            //申请记录更新未审核数量
            loadUncheckedRecordNum();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the home route and does not call super, so this activity is not
        // finished by the back key.
        RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN, null);
    }

    @SuppressWarnings("all")
    private class OrganizationInfoObserver extends BaseDataObserver<String> {
        @Override
        public void onNext(String response) {
            // The first write of a non-empty value is what lets checkOrganizationInfo pass.
            organizationInfo = response;
        }

        @Override
        protected void onDataError(DataException e) {
            ToastUtils.showToast(MemberMainActivity.this, e.getMsg());
        }
    }

    @SuppressWarnings("all")
    /**
     * 会员身份观察者
     */
    private class MemberStatusObserver extends BaseDataObserver<Object> {
        @Override
        public void onNext(Object response) {
            // The payload is ignored; reaching onNext at all marks the user as a member.
            memberStatus = MemberStatusEnum.IS_MEMBER;
        }

        @Override
        protected void onDataError(DataException e) {
            //非会员
            if (MemberErrorCodes.notMember.equals(e.getCode())) {
                memberStatus = MemberStatusEnum.IS_NOT_MEMBER;
                showStatusDialog(memberStatus);
            }//过期会员
            else if (MemberErrorCodes.memberExpired.equals(e.getCode())) {
                memberStatus = MemberStatusEnum.MEMBER_EXPIRED;
                showStatusDialog(memberStatus);
            }else if (MemberErrorCodes.memberApply.equals(e.getCode())) {
                memberStatus = MemberStatusEnum.MEMBER_APPLY;
            } else {
                ToastUtils.showToast(MemberMainActivity.this, e.getMsg());
            }
        }
    }

    @SuppressWarnings("all")
    /**
     * 入口观察者
     */
    private class MemberListObserver extends BaseDataObserver<List<MainMenuItem>> {
        @Override
        public void onNext(List<MainMenuItem> response) {
            // Replaces the adapter data, then scans the new items once to record the positions of
            // the plan, message and apply-record tiles. If a route is missing, its index keeps its
            // previous value (initially -1), and that badge is not loaded.
            adapter.setItems(response);
            for (int i = 0; i < getAdapter().getItemCount(); i++) {
                MainMenuItem item = (MainMenuItem) getAdapter().getItem(i);
                if (TextUtils.equals(item.url.get(), "calvera://biz/membership/plan")) {
                    planIndex = i;
                } else if (TextUtils.equals(item.url.get(), "calvera://biz/membership/message")) {
                    messageIndex = i;
                } else if (TextUtils.equals(item.url.get(), "calvera://biz/membership/apply_record")) {
                    applyRecordIndex = i;
                }
            }
            //获取方案未读数量
            if (planIndex >= 0) {
                loadUndoPlanNum();
            }
            //获取消息未读数量
            if (messageIndex >= 0) {
                loadUnreadMessageNum();
            }
            //获取未审核记录数量
            if (applyRecordIndex >= 0) {
                loadUncheckedRecordNum();
            }
        }

        @Override
        protected void onDataError(DataException e) {
            ToastUtils.showToast(MemberMainActivity.this, e.getMsg());
        }
    }

    /**
     * 处理会员状态弹窗的事件
     */
    private class StatusDialogListener implements MemberApplyPromptViewModel.MemberApplyPromptListener {
        @Override
        public void onCancel() {
            // The dialog is dismissed in both callbacks. Only the cancel path routes a non-member
            // to the application edit screen; for other states cancel just closes the dialog.
            statusDialog.dismiss();
            switch (memberStatus) {
                case IS_NOT_MEMBER:
                    RouterHolder.Router.getInstance().navigate("calvera://biz/membership/apply_edit", null);
                    break;
            }
        }

        @Override
        public void onConfirm() {
            // Confirm only closes the dialog and changes no state, so the next gated tap shows it
            // again.
            statusDialog.dismiss();
        }
    }
}
