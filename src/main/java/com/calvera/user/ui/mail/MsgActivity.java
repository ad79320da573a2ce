/*
 * Shows the user's in-site notices in swipeable tabs, one NoticeFragment per notice event id, and
 * can delete all of them at once. onCreate builds parallel lists of fragments and tab titles and
 * wires the ViewPager and TopTab so that swiping and tapping stay in step. It then opens the tab
 * that matches the "event_id" extra. The rubbish icon in the title bar asks for confirmation,
 * gathers the ids of every notice loaded in the three fragments and sends one removal request. The
 * local lists are cleared only when that request succeeds.
 */
package com.calvera.user.ui.mail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import android.support.v4.app.FragmentPagerAdapter;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.message.command.notice.RemoveMsgNoticeCommand;
import com.calvera.baselibrary.model.message.entity.MsgNotice;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.user.R;
import com.calvera.user.UserPaths;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseActivity {
    /**
     * The three fragments are kept in fields so the delete handler can reach their notices and
     * adapter directly, whether or not they are shown in the pager.
     */
    NoticeFragment replyFragment = NoticeFragment.newInstance("question_reply");
    NoticeFragment praiseFragment = NoticeFragment.newInstance("question_praise");
    NoticeFragment systemFragment = NoticeFragment.newInstance("system_notice");
    /**
     * fragments and tabTitles are parallel: index i of one must match index i of the other. The
     * pager reads the first list; the tab bar and selectTab read the second.
     */
    List<Fragment> fragments;
    private FragmentPagerAdapter pagerAdapter;

    private List<String> tabTitles;

    ViewPager pager;
    TopTab topTab;

    private String eventId;

    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_new_mail);
        setTitle("站内信");
        setTitleRes(R.drawable.rubbish);
        showBackIcon();
        eventId = getIntent().getStringExtra("event_id");

        // The result is dereferenced below for its user type, so a current user must be available
        // when this screen opens.
        user = getCurrentUser();
        // Each fragment gets its own Bundle holding its event id under "EVENT_ID_KEY". Because a
        // fragment keeps the Bundle it is given, reusing one Bundle would leave all three sharing
        // the last value.
        Bundle arguments = new Bundle();
        arguments.putString("EVENT_ID_KEY", "question_reply");
        replyFragment.setArguments(arguments);

        arguments = new Bundle();
        arguments.putString("EVENT_ID_KEY", "question_praise");
        praiseFragment.setArguments(arguments);

        arguments = new Bundle();
        arguments.putString("EVENT_ID_KEY", "system_notice");
        systemFragment.setArguments(arguments);

        if (null == fragments) {
            fragments = new ArrayList<>();
            fragments.add(replyFragment);
            fragments.add(praiseFragment);
            fragments.add(systemFragment);
        }
        if (null == tabTitles) {
            tabTitles = new ArrayList<>();
            tabTitles.add("咨询动态");
            tabTitles.add("点赞回复");
            tabTitles.add("系统消息");
        }
        pager = (ViewPager) findViewById(R.id.vp_article);
        topTab = (TopTab) findViewById(R.id.topTabContainer);

        topTab.setTabList(tabTitles);
        // Doctors keep all three tabs. For any other user type, index 1 is removed from both lists
        // together (the "点赞回复" title and praiseFragment), leaving two tabs, and the tab bar is
        // given the shortened list.
        if (TextUtils.equals(user.getUserType(), "doctor")) {
            if (tabTitles.size() < 3) {
                tabTitles.add(1, "未回复");
                fragments.add(1, praiseFragment);
                topTab.setTabList(tabTitles);
            }
        } else {
            if (tabTitles.size() == 3) {
                tabTitles.remove(1);
                fragments.remove(1);
                topTab.setTabList(tabTitles);
            }
        }

        // getFragment and getCount read the fragments list on every call, so the adapter reflects
        // the list as adjusted above.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            };
        }
        pager.setAdapter(pagerAdapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int selectedPage;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // On the last page the real offset is replaced with -1, since there is no
                // following tab for the indicator to move toward.
                if (position < fragments.size() - 1) {
                    topTab.onPageScrolled(position, positionOffset);
                } else {
                    topTab.onPageScrolled(position, -1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page is remembered so the highlight can be applied again once
                // scrolling stops.
                selectedPage = position;
                topTab.highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // 0 is ViewPager.SCROLL_STATE_IDLE: when a swipe settles, the remembered page
                    // is highlighted again.
                    case 0:
                        topTab.highlightTab(selectedPage);
                        break;
                }
            }

        });

        topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // The pager jumps without animation, so it does not scroll through the tabs in
                // between.
                pager.setCurrentItem(position, false);
            }
        });

        // Page 0 is the default; selectTab below moves away from it only when the event id matches
        // a visible tab.
        pager.setCurrentItem(0, false);

        selectTab(eventId);
    }

    /**
     * Maps each visible title back to its event id and selects the first tab whose id equals the
     * given one. A null or unknown id leaves the pager where it is. Example: for a non-doctor the
     * titles are 咨询动态 and 系统消息, so "system_notice" selects index 1, while "question_praise"
     * matches nothing.
     */
    private void selectTab(String eventId) {
        for (int i = 0; i < tabTitles.size(); i++) {
            String tab = tabTitles.get(i);
            String tabEventId = "";
            if (TextUtils.equals(tab, "咨询动态")) {
                tabEventId = "question_reply";
            } else if (TextUtils.equals(tab, "点赞回复")) {
                tabEventId = "question_praise";
            } else if (TextUtils.equals(tab, "系统消息")) {
                tabEventId = "system_notice";
            }
            if (TextUtils.equals(eventId, tabEventId)) {
                pager.setCurrentItem(i, false);
                break;
            }
        }
    }

    @Override
    protected void onRightClick() {
        new AlertDialog.Builder(MsgActivity.this)
                .setTitle("")
                .setMessage("确定要删除所有通知吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Ids are gathered from all three fragments, including praiseFragment when
                        // it was taken out of the pager. A fragment whose notices list is null
                        // contributes nothing.
                        List<String> msgIds = new ArrayList<>();
                        if (replyFragment.notices != null) {
                            for (MsgNotice msgNotice : replyFragment.notices) {
                                msgIds.add(msgNotice.getId());
                            }
                        }
                        if (praiseFragment.notices != null) {
                            for (MsgNotice msgNotice : praiseFragment.notices) {
                                msgIds.add(msgNotice.getId());
                            }
                        }
                        if (systemFragment.notices != null) {
                            for (MsgNotice msgNotice : systemFragment.notices) {
                                msgIds.add(msgNotice.getId());
                            }
                        }
                        RemoveMsgNoticeCommand removeMsgNoticeCommand = new RemoveMsgNoticeCommand();
                        removeMsgNoticeCommand.setMsgNoticeIds(msgIds);

                        // A single request removes all collected ids at once.
                        PostEngine.requestObject(UserPaths.msgNoticeBase + UserPaths.remove, removeMsgNoticeCommand, new NetResponseListener() {
                            @Override
                            public void onSuccess(JSONResultO jsonResult) {
                                // Local lists are cleared and their adapters refreshed only after
                                // the server confirms, so a failed request leaves every tab
                                // unchanged.
                                if (replyFragment.notices != null) {
                                    replyFragment.notices.clear();
                                    replyFragment.adapter.notifyDataSetChanged();
                                }
                                if (praiseFragment.notices != null) {
                                    praiseFragment.notices.clear();
                                    praiseFragment.adapter.notifyDataSetChanged();
                                }
                                if (systemFragment.notices != null) {
                                    systemFragment.notices.clear();
                                    systemFragment.adapter.notifyDataSetChanged();
                                }
                                ToastUtils.showToast(MsgActivity.this, "站内信已清空!");
                            }

                            @Override
                            public void onFailed(JSONResultO jsonResult) {
                                // On failure only the server's message is shown.
                                ToastUtils.showToast(MsgActivity.this, jsonResult.getMessage());
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();

    }
}
