/*
 * Shows a paged, pull-to-refresh list of members for one organisation or group, opened through
 * start. applyTransition copies the intent extras into MemberQueryParams, which the layout is
 * bound to. Every request then sends those params with a page index and a keyword to
 * MemberRepository. Three requests start at page 1: the first load, a refresh with no keyword, and
 * a toolbar search with its keyword. Load-more asks for the next page with the keyword that was
 * last used. GroupPageObserver replaces or appends rows, stores the page index the server returns,
 * and tells the list whether more pages exist.
 */
package com.calvera.membership.list.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.model.Page;
import com.calvera.bind.view.toolbar.BaseBindToolbarSearchActivity;
import com.calvera.bind.view.toolbar.model.ToolbarCallbacks;
import com.calvera.bind.view.toolbar.model.ToolbarViewModel;
import com.calvera.membership.MemberConstants;
import com.calvera.membership.R;
import com.calvera.membership.binding.ArchGroupActivityBinding;
import com.calvera.membership.list.vm.MemberInfoItem;
import com.calvera.membership.list.vm.MemberQueryParams;
import com.calvera.membership.list.repository.MemberRepository;
import com.calvera.membership.list.ui.adapter.MemberArchGroupAdapter;

/**
 * 会员成员组织结构视图
 */
public class MemberArchGroupActivity extends BaseBindToolbarSearchActivity {

    /**
     * activity的输入参数名：组织结构ID
     */
    private static String archIdExtra = MemberConstants.MemberParams.orgIdKey;

    /**
     * activity的输入参数名：分组ID
     */
    private static String groupIdExtra = "DATA_GROUP_ID";

    /**
     * activity的输入参数名：标题
     */
    private static String titleExtra = "DATA_TITLE";

    /**
     * activity的输入参数名：布尔标记
     */
    private static String readOnlyExtra = MemberConstants.MemberParams.memberArchGroupKey;

    /**
     * activity的视图对象
     */
    private ArchGroupActivityBinding binding2;

    /**
     * activity的查询参数对象
     */
    private MemberQueryParams queryParams;

    /**
     * activity的事件监听器
     */
    private MemberArchGroupActivity.GroupItemListener listener;

    /**
     * activity的列表展示适配器
     */
    private MemberArchGroupAdapter adapter;

    /**
     * activity的数据加载类
     */
    private MemberRepository loader;

    /**
     * activity的工具栏
     */
    private ToolbarViewModel toolbarModel;

    /**
     * 当前列表所用的搜索关键字
     */
    private String searchKeyword = "";

    /**
     * 启动当前Activity
     * @param activity 当前启动Activity
     */
    public static void start(Context activity, String arch, String label, String desc) {
        // Every launch sets the boolean extra to true. applyTransition turns that into a false
        // loading flag for screens opened this way.
        Intent intent = new Intent(activity, MemberArchGroupActivity.class);
        intent.putExtra(archIdExtra, arch);
        intent.putExtra(groupIdExtra, label);
        intent.putExtra(titleExtra, desc);
        intent.putExtra(readOnlyExtra, true);
        activity.startActivity(intent);
    }

    /**
     * 初始化对象
     */
    @Override
    protected final void initView() {
        queryParams = new MemberQueryParams();
        listener = new MemberArchGroupActivity.GroupItemListener();
        binding2 = inflate4(R.layout.member_activity_arch_group);
        binding2.setViewModel(queryParams);
        loader = new MemberRepository();
    }

    /**
     * 读取Intent中的参数
     */
    @Override
    protected final void applyTransition(Intent intent) {
        super.applyTransition(intent);
        // The organisation ID is stored as queryParams.keyword and the group ID as
        // queryParams.status. Both are sent with every member request.
        String arch = intent.getStringExtra(archIdExtra);
        String groupId = intent.getStringExtra(groupIdExtra);
        queryParams.keyword = arch;
        queryParams.status = groupId;
        boolean canLoad = intent.getBooleanExtra(readOnlyExtra, false);
        // loading holds the opposite of the extra, and absent extras default to false. It decides
        // whether the scroll listener updates the sticky header, and it is also passed as the
        // second argument of loadMembers.
        queryParams.loading.set(!canLoad);
        String title = intent.getStringExtra(titleExtra);
        if (!StringUtils.isEmpty(title)) {
            // This needs toolbarModel to have been set by createToolbarConfig before this method
            // runs. An empty or null title keeps the default toolbar text.
            toolbarModel.query.set(title);
        }
    }

    /**
     * 初始化展示数据
     */
    @Override
    protected final void initData() {
        // The group name view gets a Z translation from the dimension resource, so it draws above
        // the scrolling list.
        ViewCompat.setTranslationZ(binding2.groupName, getResources().getDimension(R.dimen.member_list_arch_group_tag_translationZ));
        // The adapter is created only once. If initData runs again, the existing rows are kept and
        // only the listener and list wiring are set again.
        if (adapter == null) {
            binding2.memberList.refresh();
            adapter = new MemberArchGroupAdapter();
        }
        adapter.listener = listener;
        binding2.memberList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        binding2.memberList.setAdapter(adapter);
        binding2.memberList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int idx = layout.findFirstVisibleItemPosition();
                    // When loading is true, the header shows the company of the row just before
                    // the first visible one. For example, if the first visible position is 3, the
                    // header shows item 2's company. Position 0 or an empty list leaves the header
                    // unchanged.
                    if (queryParams.loading.get() && idx > 0 && adapter.items != null && adapter.items.size() > 0) {
                        queryParams.searchText.set(((MemberInfoItem) adapter.items.get(idx - 1)).company.get());
                    }
                }
            }
        });
        binding2.memberList.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                // A refresh drops any search keyword. After this, load-more continues the
                // unfiltered list.
                queryParams.pageIndex = 1L;
                searchKeyword = "";
                loader.loadMembers("", queryParams.loading.get(), queryParams.keyword, queryParams.status, queryParams.pageIndex, queryParams.pageSize, new GroupPageObserver());
            }

            @Override
            public void onLoadMore() {
                // The next page is pageIndex + 1, but pageIndex itself only changes when a
                // response arrives. A failed load-more therefore asks for the same page again next
                // time.
                loader.loadMembers(searchKeyword, queryParams.loading.get(), queryParams.keyword, queryParams.status, queryParams.pageIndex + 1L, queryParams.pageSize, new GroupPageObserver());
            }
        });
    }

    /**
     * 获取页面名称
     */
    @Override
    protected final String getTableName() {
        return "MemberArchGroupActivity";
    }

    /**
     * 初始化获取数据
     */
    @Override
    protected final void loadData() {
        // The initial load has the same reset as a pull-to-refresh: page 1 and no keyword.
        queryParams.pageIndex = 1L;
        searchKeyword = "";
        loader.loadMembers("", queryParams.loading.get(), queryParams.keyword, queryParams.status, queryParams.pageIndex, queryParams.pageSize, new GroupPageObserver());
    }

    /**
     * 创建工具栏中的数据
     */
    @Override
    protected final ToolbarViewModel createToolbarConfig() {
        toolbarModel = super.createToolbarConfig();
        // The default title is a fixed string. applyTransition replaces it when the intent carries
        // a title.
        toolbarModel.query.set("会员成员");
        return toolbarModel;
    }

    /**
     * 创建并返回搜索面板事件监听器
     * @return 当前事件监听器
     */
    @Override
    protected final ToolbarCallbacks.ItemListener createSearchListener() {
        return listener;
    }

    /**
     * 处理分页数据请求的响应观察者
     */
    private final class GroupPageObserver extends BaseDataObserver<Page<MemberInfoItem>> {

        /**
         * 处理后台请求成功之后的情况
         * @param data 待处理数据
         */
        @Override
        public final void onNext(Page<MemberInfoItem> data) {
            if (data.isFirst()) {
                // A first page replaces all rows and any later page is appended. This is why
                // refresh and search, which request page 1, clear the old rows.
                adapter.setItems(data.getList());
            } else {
                adapter.appendItems(data.getList());
            }
            // The server's index is stored, so the next load-more asks for the page after it. For
            // example, if page 2 returns index 2, the next request is for page 3.
            queryParams.pageIndex = data.getIndex();
            // Passing hasMore lets the list decide whether further load-more pulls are allowed.
            binding2.memberList.finishLoad(data.isHasMore());
        }

        /**
         * 处理后台请求失败的情况
         * @param throwable 异常包装对象
         */
        @Override
        protected final void onDataError(DataException throwable) {
            ToastUtils.showToast(MemberArchGroupActivity.this, throwable.getMsg());
            // On error the list stops its loading state but keeps load-more enabled, so the user
            // can retry.
            binding2.memberList.finishLoadWithMore();
        }

    }

    /**
     * 成员列表共用的事件监听器
     */
    private final class GroupItemListener implements ToolbarCallbacks.ItemListener,
            MemberInfoItem.MemberInfoItemListener {

        /**
         * 点击了某一成员链接，跳转到成员详细信息页
         * @param item 当前成员数据对象
         */
        @Override
        public final void onClick(MemberInfoItem item) {
            // The organisation ID from the intent and the member's name are passed to the profile
            // page.
            MemberProfileActivity.start(MemberArchGroupActivity.this, queryParams.keyword, item.name);
        }

        /**
         * 隐藏搜索面板
         */
        @Override
        public final void onDismiss() {
            onBackPressed();
        }

        /**
         * 点击搜索按钮
         */
        @Override
        public final void onSelect(ToolbarViewModel toolbar) {
            //加载会员成员列表
            queryParams.pageIndex = 1L;
            // A toolbar search sets the keyword and load-more keeps it; refresh sends an empty one.
            searchKeyword = toolbar.keyword.get();
            loader.loadMembers(searchKeyword, queryParams.loading.get(), queryParams.keyword, queryParams.status, queryParams.pageIndex, queryParams.pageSize, new GroupPageObserver());
        }
    }
}
