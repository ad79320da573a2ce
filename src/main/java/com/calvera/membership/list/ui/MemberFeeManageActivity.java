/*
 * Shows one fee-management page for each MemberMeModel of the current user, in a ViewPager. The
 * view model tracks the selected tab and the total count for the layout's text. loadData asks
 * MemberRepository for the models, and FeeListObserver builds one fragment per model and replaces
 * the pager's pages. Bound handlers move the pager one page back or forward, the toolbar's menu
 * callback opens the membership application page, and the back key routes to the membership main
 * screen.
 */
package com.calvera.membership.list.ui;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarListeners;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.membership.BR;
import com.calvera.membership.R;
import com.calvera.membership.apply.ui.MemberApplyMainActivity;
import com.calvera.membership.binding.MemberFeeManageBinding;
import com.calvera.membership.list.vm.MemberListViewModel;
import com.calvera.membership.list.model.MemberMeModel;
import com.calvera.membership.list.repository.MemberRepository;
import com.calvera.membership.list.ui.fragment.MemberFeeManageFragment;
import com.calvera.membership.message.data.model.PageModel;
import com.calvera.membership.message.ui.adapter.MemberMessageMainFragmentPagerAdapter;
import mrouter.RouterHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员缴费管理
 */
public class MemberFeeManageActivity extends BaseBindToolbarActivity {

    /**
     * activity的视图对象
     */
    private MemberFeeManageBinding binding;

    /**
     * activity的Model对象
     */
    private MemberListViewModel viewModel;

    /**
     * activity的事件监听器
     */
    private MemberFeeManageActivity.FeeActionListener listener;

    /**
     * 内容页绑定适配器
     */
    private MemberMessageMainFragmentPagerAdapter pagerAdapter;

    /**
     * activity的数据加载类
     */
    private MemberRepository loader;

    /**
     * 初始化对象
     */
    @Override
    protected final void initView() {
        viewModel = new MemberListViewModel();
        listener = new FeeActionListener();
        binding = inflate4(R.layout.activity_member_fee_manage);
        // The layout is given both the view model and the listener, so its views can call onSearch
        // and onReset directly.
        binding.setViewModel(viewModel);
        binding.setHandler(listener);
        loader = new MemberRepository();
    }

    /**
     * 初始化数据
     */
    @Override
    protected final void initData() {
        super.initData();
        // setTranslationZ takes pixels, so this is 6 px and not 6 dp.
        ViewCompat.setTranslationZ(binding.rootLayout, 6);
        pagerAdapter = new MemberMessageMainFragmentPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After each page change the selected tab is stored. readStr and countStr are then
                // signalled as changed so the bound text is recalculated.
                viewModel.selectedTab.set(position);
                viewModel.notifyPropertyChanged(BR.readStr);
                viewModel.notifyPropertyChanged(BR.countStr);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    protected final void loadData() {
        // This needs a logged-in user, because getCurrentUser().getId() is called with no null
        // check.
        loader.loadMemberMeModels(getCurrentUser().getId(), new FeeListObserver());
    }

    /**
     * 创建工具栏模型
     */
    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle toolbarStyle = super.createToolbarConfig();
        toolbarStyle.title.set(getResources().getString(R.string.member_list_fee_manage_title));
        // The right-hand toolbar text uses the apply label. The menu listener returned below opens
        // the application page.
        toolbarStyle.rightText.set(getResources().getString(R.string.member_list_fee_manage_apply));
        return toolbarStyle;
    }

    @Override
    protected void onResume() {
        // The data is reloaded before the superclass resume only when the inherited state field
        // equals this constant. In any other state the pages from the last load are kept.
        if (this.state == -1862270973) {
            loadData();
        }
        super.onResume();
    }

    /**
     * 创建工具栏的事件监听器
     */
    @Override
    protected final ToolbarListeners.BackListener createMenuListener() {
        return listener;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not finish this activity itself. It only asks
        // the router to navigate to the membership main screen with no arguments.
        RouterHolder.Router.getInstance().navigate(AppRouteUris.MEMBERSHIP_MAIN, null);
    }

    /**
     * 缴费管理事件监听器
     */
    private final class FeeActionListener implements ToolbarListeners.BackListener,
            MemberListViewModel.MemberListListener {

        /**
         * 切换到上一页
         */
        @Override
        public final void onSearch() {
            // Moves back one page and stops at the first page. On page 0 nothing happens.
            if (binding.viewPager.getCurrentItem() > 0) {
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
            }
        }

        /**
         * 切换到下一页
         */
        @Override
        public final void onReset() {
            // Moves forward one page and stops at the last. With 3 pages the index goes no higher
            // than 2.
            if (binding.viewPager.getCurrentItem() < pagerAdapter.getCount() - 1) {
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
            }
        }

        /**
         * 打开会员申请页
         */
        @Override
        public final void onBack() {
            MemberApplyMainActivity.start(MemberFeeManageActivity.this);
        }
    }

    private final class FeeListObserver extends BaseDataObserver<List<MemberMeModel>> {

        @Override
        public void onNext(List<MemberMeModel> memberMeModels) {
            // Each model becomes its own fragment page with an empty title. An empty list leaves
            // the pager with no pages and a count of 0.
            List<PageModel> pages = new ArrayList<>();
            for (MemberMeModel model : memberMeModels) {
                MemberFeeManageFragment fragment = MemberFeeManageFragment.newInstance(model);
                PageModel pageModel = new PageModel(fragment, "");
                pages.add(pageModel);
            }
            pagerAdapter.setPages(pages);
            // The total count is read back from the adapter after setPages, so it matches the
            // number of pages now in the pager.
            viewModel.totalCount.set(pagerAdapter.getCount());
            viewModel.notifyPropertyChanged(BR.readStr);
            viewModel.notifyPropertyChanged(BR.countStr);
        }

        @Override
        protected void onDataError(DataException throwable) {
            // On error only a toast is shown. Any pages already in the pager and the current
            // counts stay as they were.
            ToastUtils.showToast(MemberFeeManageActivity.this, throwable.getMsg());
        }
    }
}
