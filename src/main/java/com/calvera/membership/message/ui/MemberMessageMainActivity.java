/*
 * Shows the user's notices in two tabs, announcements and meetings, each a MessageListFragment
 * created for its message type. initView builds the view model and handler and binds them to the
 * inflated layout, initData attaches a pager adapter and links the tab bar to the pager, and
 * loadData fills the adapter once. loadData reads pagerAdapter, so it has to run after initData
 * or it throws a NullPointerException.
 */
package com.calvera.membership.message.ui;

import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.binding.MemberMessageMainBinding;
import com.calvera.membership.message.data.model.PageModel;
import com.calvera.membership.message.model.MessageMainViewModel;
import com.calvera.membership.message.ui.adapter.MemberMessageMainFragmentPagerAdapter;
import com.calvera.membership.message.ui.fragment.MessageListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 通知消息列表 Activity。
 **/
public class MemberMessageMainActivity extends BaseBindToolbarActivity {

    private MessageMainViewModel presenter;
    private MemberMessageMainBinding binding;
    private PresenterListener listener;

    private List<PageModel> pages;
    private MemberMessageMainFragmentPagerAdapter pagerAdapter;

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle toolbarStyle = super.createToolbarConfig();
        toolbarStyle.title.set("我的通知");
        return toolbarStyle;
    }

    @Override
    protected final void initView() {
        presenter = new MessageMainViewModel();
        listener = new PresenterListener();

        binding = (MemberMessageMainBinding) inflate4(R.layout.activity_member_message_main);
        binding.viewModel = presenter;
        binding.handler = listener;
    }

    @Override
    protected final void initData() {
        pagerAdapter = new MemberMessageMainFragmentPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected final void loadData() {
        // The null check makes page building happen once; later calls, including the one from
        // onResume, leave the existing fragments in place.
        if (pages == null) {
            pages = new ArrayList<>();
            pages.add(createPage(MessageMainViewModel.MessageType.INFORM, "公告通知"));
            pages.add(createPage(MessageMainViewModel.MessageType.CONFERENCE, "会议通知"));
            pagerAdapter.setPages(pages);
        }
    }

    /**
     * Converts the int message type to its string form with getMessageTypeStr before creating the
     * fragment, and uses the title as the tab label.
     */
    private static PageModel createPage(int messageType, String title) {
        MessageListFragment fragment = MessageListFragment.newInstance(MessageMainViewModel.MessageType.getMessageTypeStr(messageType));
        return new PageModel(fragment, title);
    }

    @Override
    protected void onResume() {
        // pages are loaded again before resuming when the inherited state has this value
        if (state == -1862270973) {
            loadData();
        }
        super.onResume();
    }

    /**
     * Empty implementation of MessageMainHandler, set as binding.handler in initView.
     */
    private final class PresenterListener implements MessageMainViewModel.MessageMainHandler {

    }
}
