/*
 * Shows the current user's membership records as swipeable pages, one MemberMeFragment per record
 * returned by MemberRepository. initView creates the view model, navigator, binding and repository
 * that initData and loadData then use. The view model holds the page numbers behind the previous
 * and next buttons, which are bound to MemberMePagerNavigator. The page-change listener and the
 * data observer both update those numbers and then notify hasPrevious and hasNext. Back goes to
 * the membership main route instead of running the default handling.
 */
package com.calvera.membership.list.ui;

import android.support.v4.view.ViewPager;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.BR;
import com.calvera.membership.R;
import com.calvera.membership.binding.MeActivityBinding;
import com.calvera.membership.list.model.MemberMeModel;
import com.calvera.membership.list.repository.MemberRepository;
import com.calvera.membership.list.ui.fragment.MemberMeFragment;
import com.calvera.membership.list.vm.MemberPageViewModel;
import com.calvera.membership.message.data.model.PageModel;
import com.calvera.membership.message.ui.adapter.MemberMessageMainFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import mrouter.RouterHolder;

/**
 * 我的会员
 *
 */
public class MemberMeActivity extends BaseBindToolbarActivity {

    /**
     * Bound as the layout's listener; moves the pager one page at a time and reads its bounds from
     * pagerAdapter.
     */
    private MemberMePagerNavigator        navigator;
    private MeActivityBinding             binding;
    private MemberMessageMainFragmentPagerAdapter pagerAdapter;
    private MemberPageViewModel           viewModel;
    private MemberRepository              memberService;


    @Override
    protected final void initView() {
        viewModel = new MemberPageViewModel();
        navigator = new MemberMePagerNavigator();

        // The view model and listener are set on the binding here, before loadData delivers any
        // records, so the binding expressions have both objects to read from the start.
        binding = (MeActivityBinding) inflate4(R.layout.member_activity_me);
        binding.setViewModel(viewModel);
        binding.setListener(navigator);

        memberService = new MemberRepository();
    }

    @Override
    protected final void initData() {
        super.initData();

        // Pages are supplied later by MemberMeDataObserver.onNext through setPages.
        pagerAdapter = new MemberMessageMainFragmentPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Stores the selected position in pageCount; swiping from the first page to
                    // the second stores 1. The two notifications refresh any views bound to
                    // hasPrevious and hasNext.
                    viewModel.pageCount.set(position);
                    viewModel.notifyPropertyChanged(BR.hasPrevious);
                    viewModel.notifyPropertyChanged(BR.hasNext);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            }
        );
    }

    @Override
    protected final void loadData() {
        // Requests the records for the logged-in user's id; the result or error arrives in
        // MemberMeDataObserver.
        memberService.loadMemberMeModels(getCurrentUser().getId(), new MemberMeDataObserver());
    }


    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle viewModel = super.createToolbarConfig();
        viewModel.title.set(getResources().getString(R.string.member_list_me_title));
        return viewModel;
    }

    @Override
    public void onBackPressed() {
        // Does not call super.onBackPressed(); it only navigates to the membership main route.
        RouterHolder.Router.getInstance().navigate(AppRouteUris.MEMBERSHIP_MAIN, null);
    }


    private final class MemberMePagerNavigator implements MemberPageViewModel.MemberPageListener {

        @Override
        public void onPrevPage() {
            // The guard keeps the index at 0 or above; a real page change makes ViewPager call
            // onPageSelected, which updates the view model.
            if (binding.viewPager.getCurrentItem() > 0) {
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
            }
        }

        @Override
        public void onNextPage() {
            // The upper bound is getCount() - 1, so with three pages a tap on the last page (index
            // 2) does nothing, and with zero pages the bound is -1 and nothing moves.
            if (binding.viewPager.getCurrentItem() < pagerAdapter.getCount() - 1) {
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
            }
        }
    }

    private final class MemberMeDataObserver extends BaseDataObserver {

        @Override
        public void onNext(Object value) {
            // The raw observer value is cast to a list of MemberMeModel; each element becomes one
            // page with an empty title, and list order becomes page order.
            List<MemberMeModel> list = (List) value;
            List<PageModel> pages = new ArrayList<>();
            for (MemberMeModel member : list) {
                MemberMeFragment fragment = MemberMeFragment.newInstance(member);
                PageModel page = new PageModel(fragment, "");
                pages.add(page);
            }
            pagerAdapter.setPages(pages);
            // pageIndex receives the total page count, for example 4 for four records, and the
            // derived flags are then refreshed as in onPageSelected.
            viewModel.pageIndex.set(pagerAdapter.getCount());
            viewModel.notifyPropertyChanged(BR.hasPrevious);
            viewModel.notifyPropertyChanged(BR.hasNext);
        }

        @Override
        protected void onDataError(DataException exception) {
            // On error only the message is shown; the pager keeps whatever pages it already had.
            ToastUtils.showToast(MemberMeActivity.this, exception.getMsg());
        }
    }
}
