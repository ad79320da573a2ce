/*
 * Shows member organisations in an expandable list and lets the toolbar search filter them by
 * keyword. Each load, the first one with an empty keyword and later ones with the typed text,
 * first shows the loading dialog and then asks MemberRepository for the groups. ArchListObserver
 * then swaps the adapter's groups and dismisses the dialog. The single ArchItemListener handles
 * toolbar search and dismiss, group clicks that toggle expansion and selection flags, and the
 * selections and long clicks that open MemberArchGroupActivity.
 */
package com.calvera.membership.list.ui;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.LoadingDialog;
import com.calvera.bind.view.toolbar.BaseBindToolbarSearchActivity;
import com.calvera.bind.view.toolbar.model.ToolbarCallbacks;
import com.calvera.bind.view.toolbar.model.ToolbarViewModel;
import com.calvera.membership.R;
import com.calvera.membership.binding.MemberActivityArchBinding;
import com.calvera.membership.list.vm.MemberFilterViewModel;
import com.calvera.membership.list.vm.MemberGroupItem;
import com.calvera.membership.list.vm.MemberPageState;
import com.calvera.membership.list.repository.MemberRepository;
import com.calvera.membership.list.ui.adapter.MemberArchAdapter;

import java.util.List;

/**
 * 会员成员组织结构页
 */
public class MemberArchActivity extends BaseBindToolbarSearchActivity {

    /**
     * activity的视图对象
     */
    private MemberActivityArchBinding binding;

    /**
     * activity的Model对象
     */
    private MemberPageState viewModel;

    /**
     * activity的事件监听器
     */
    private MemberArchActivity.ArchItemListener listener;

    /**
     * activity的列表适配器
     */
    private MemberArchAdapter adapter;

    /**
     * activity的数据加载类
     */
    private MemberRepository loader;

    /**
     * 初始化对象
     */
    @Override
    protected final void initView() {
        // initView only creates objects; the adapter is built later in initData. That later step
        // depends on listener being created here first.
        viewModel = new MemberPageState();
        listener = new ArchItemListener();

        // inflate4 returns the binding for the layout. Its expandableList is the list that
        // initData and onItemClick use.
        binding = inflate4(R.layout.member_activity_arch);

        loader = new MemberRepository();
    }

    /**
     * 初始化数据
     */
    @Override
    protected final void initData() {
        // One listener object is passed twice because ArchItemListener implements both the
        // group-item and filter listener interfaces that the adapter takes.
        adapter = new MemberArchAdapter(listener, listener);
        binding.expandableList.setAdapter(adapter);
    }

    /**
     * 获取页面名称
     */
    @Override
    protected final String getTableName() {
        return "MemberArchActivity";
    }

    /**
     * 加载数据
     */
    @Override
    protected final void loadData() {
        //显示加载视图
        showLoading();
        //加载会员组织
        loader.searchSocieties(new ArchListObserver(), "");
    }

    /**
     * 加载中视图
     */
    private LoadingDialog loadingDialog3;

    /**
     * 显示并设置加载中视图
     */
    public final void showLoading() {
        // The dialog is created on first use and then reused. A repeated search shows the same
        // instance again instead of stacking new ones.
        if (loadingDialog3 == null) {
            loadingDialog3 = new LoadingDialog(this, R.string.loading_press);
        }
        loadingDialog3.show();
    }

    /**
     * 页面销毁时关闭加载中视图
     */
    @Override
    protected void onDestroy() {
        // The null check covers an activity that is destroyed before any load has ever created the
        // dialog.
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 创建工具栏视图模型
     */
    @Override
    protected final ToolbarViewModel createToolbarConfig() {
        ToolbarViewModel toolbar = super.createToolbarConfig();
        // The toolbar's query field is used here to show the page title string.
        toolbar.query.set(getResources().getString(R.string.member_list_arch_title));
        return toolbar;
    }

    /**
     * 创建搜索输入面板事件监听器
     */
    @Override
    protected final ToolbarCallbacks.ItemListener createSearchListener() {
        return listener;
    }

    /**
     * 会员组织结构列表请求的响应观察者
     */
    private final class ArchListObserver extends BaseDataObserver<List<MemberGroupItem>> {

        /**
         * 数据加载成功时的处理
         * @param data 数据加载结果
         */
        @Override
        public void onNext(List<MemberGroupItem> data) {
            //更新组织列表绑定集合数据
            adapter.groups = data;
            // The adapter's groups are replaced with the same list the observer received, not a
            // copy. onItemClick later looks items up by position in that list.
            adapter.notifyDataSetChanged();
            //关闭加载中视图
            loadingDialog3.dismiss();
        }

        /**
         * 数据加载出错时的处理
         * @param throwable 错误异常包装器
         */
        @Override
        protected void onDataError(DataException throwable) {
            //显示提示信息
            ToastUtils.showToast(MemberArchActivity.this, throwable.getMsg());
            //关闭加载中视图
            loadingDialog3.dismiss();
        }
    }

    /**
     * 会员组织结构列表的事件监听器
     */
    private final class ArchItemListener implements ToolbarCallbacks.ItemListener,
            MemberFilterViewModel.MemberFilterListener, MemberGroupItem.MemberGroupItemListener {

        /**
         * 处理搜索面板上的取消事件
         */
        @Override
        public final void onDismiss() {
            // Dismissing the search panel leaves the page through the normal back behaviour.
            onBackPressed();
        }

        /**
         * 打开所选条目对应的成员列表页
         */
        @Override
        public void onSelect(MemberFilterViewModel memberFilterViewModel) {
            // Opens the member list with an empty organisation ID. The filter's member name is
            // passed as the group ID and its label as the title.
            MemberArchGroupActivity.start(MemberArchActivity.this, "", memberFilterViewModel.memberName.get(), memberFilterViewModel.label.get());
        }

        /**
         * 处理搜索面板上的搜索事件
         * @param toolbarViewModel 搜索文字
         */
        @Override
        public final void onSelect(ToolbarViewModel toolbarViewModel) {
            //显示加载中视图
            showLoading();
            //加载相关会员组织结构
            loader.searchSocieties(new ArchListObserver(), toolbarViewModel.keyword.get());
        }

        /**
         * 展开或收起所点击的分组，并取消其他分组的选中状态
         */
        @Override
        public final void onItemClick(MemberGroupItem item) {
            // indexOf finds the position of the clicked group in the adapter's list, which is also
            // its group position in the expandable list. A group that is no longer in the list
            // (-1) is ignored.
            int idx = adapter.groups.indexOf(item);
            if (idx == -1) {
                return;
            }
            // Clears the expired flag on every other group, so at most this clicked group keeps it
            // set after the click.
            for (MemberGroupItem way : adapter.groups) {
                if (item != way) {
                    way.expired.set(false);
                }
            }
            // Toggles the group: an expanded group collapses and a collapsed one expands.
            if (binding.expandableList.isGroupExpanded(idx)) {
                binding.expandableList.collapseGroup(idx);
            } else {
                binding.expandableList.expandGroup(idx);
            }
            item.expired.set(true);
            // The expansion state is read after the toggle, so verified mirrors the new state. For
            // example, clicking a collapsed group at index 2 expands it and sets verified to true.
            boolean verified = binding.expandableList.isGroupExpanded(idx);
            item.verified.set(verified);
        }

        /**
         * 打开该分组的成员列表页
         */
        @Override
        public final void onItemLongClick(MemberGroupItem item) {
            // A long click opens the member list for this group. Its name is passed as the
            // organisation ID, the group ID is left empty, and its description becomes the title.
            MemberArchGroupActivity.start(MemberArchActivity.this, item.name, "", item.description.get());
        }
    }

}
