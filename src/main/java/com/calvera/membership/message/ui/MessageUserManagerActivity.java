/*
 * Lists the users who received one notice, split into tabs by response, with each tab title later
 * extended by a count. onCreate reads the topic id and message type from the intent, finishes with
 * a toast if either is missing or unknown, then builds one MessageUerListFragment per status tab
 * and an adapter that reads fragments and titles from pages. The per-status counts from
 * MsgAdviceRepository are combined with Observable.zip, and onNext rewrites the titles and notifies the
 * adapter.
 */
package com.calvera.membership.message.ui;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import io.reactivex.Observable;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.membership.R;
import com.calvera.membership.message.data.model.entity.MsgAdvice;
import com.calvera.membership.message.data.repository.MsgAdviceRepository;
import com.calvera.membership.message.ui.fragment.MessageUerListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 通知用户管理 Activity。
 **/
public class MessageUserManagerActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String topicId;
    private String messageType;

    /**
     * title is not final because onNext replaces it once the counts arrive; the adapter reads it
     * on each getPageTitle call.
     */
    final class PageEntry {

        MessageUerListFragment fragment;

        String title;

        public PageEntry(	MessageUerListFragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }
    }

    List<PageEntry> pages;
    FragmentPagerAdapter pagerAdapter;

    /**
     * The fragment gets topicId, so this must run only after onCreate has read the id from the
     * intent.
     */
    private PageEntry createPage(String status, String title) {
        MessageUerListFragment frag = MessageUerListFragment.newInstance(topicId, status);
        return new PageEntry(frag, title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        topicId = intent.getStringExtra("message_topic_id");
        // TextUtils.isEmpty catches both a missing extra (null) and an empty string; the return
        // keeps the rest of onCreate from running on a finishing activity.
        if (TextUtils.isEmpty(topicId)) {
            ToastUtils.showToast(this, "未获取到通知id");
            finish();
            return;
        }
        messageType = intent.getStringExtra("message_type");
        // Only conference and notice are accepted; null or any other value shows the type in a
        // toast and finishes before any view is set.
        if (TextUtils.equals(messageType, "conference") || TextUtils.equals(messageType, "notice")) {
            setContentView(R.layout.member_activity_message_user_manager);
            showBackIcon();
        } else {
            ToastUtils.showToast(this, "通知类型未知：" + messageType);
            finish();
            return;
        }
        setTitle("通知人员");
        String msgType = messageType;
        pages = new ArrayList<>();
        // Page order matters: onNext sets titles by index, so for conference indexes 0, 1, 2 must
        // be non-response, participate and non-participate, and for notice 0 and 1 non-response
        // and confirmed.
        if (TextUtils.equals(msgType, "conference")) {
            pages.add(createPage("non_response", "未响应"));
            pages.add(createPage("participate", "参加"));
            pages.add(createPage("non_participate", "不参加"));
        } else {
            pages.add(createPage("non_response", "未响应"));
            pages.add(createPage("confirmed", "已接收"));
        }
        //获取视图对象实例
        viewPager = (ViewPager) findViewById(R.id.member_vp_message_user);
        // Fragments and titles come straight from pages, so getCount and getItem always agree with
        // the list built above.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public final Fragment getItem(int position) {
                return pages.get(position).fragment;
            }

            @Override
            public final int getCount() {
                return pages.size();
            }

            @Override
            public final CharSequence getPageTitle(int position) {
                return pages.get(position).title;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.member_tab_message_user);
        tabLayout.setupWithViewPager(viewPager);

        final String type = messageType;
        final String topic = topicId;
        // All four queryAdviceCount results are created up front, but only three (conference) or two
        // (notice) are zipped below.
        Observable ob1 = MsgAdviceRepository.queryAdviceCount(topic, MsgAdvice.Status.noresponse);
        Observable ob2 = MsgAdviceRepository.queryAdviceCount(topic, MsgAdvice.Status.join);
        Observable ob3 = MsgAdviceRepository.queryAdviceCount(topic, MsgAdvice.Status.unjoin);
        Observable ob4 = MsgAdviceRepository.queryAdviceCount(topic, MsgAdvice.Status.receive);

        if (TextUtils.equals(type, "conference")) {
            // The combiner casts each value to Integer and returns a list in argument order,
            // noresponse, join, unjoin, so integers.get(1) in onNext is the join count.
            Observable.zip(ob1, ob2, ob3, new Function3() {
                @Override
                public Object apply(Object integer, Object integer2, Object integer3) {
                    List<Integer> list = new ArrayList<>();
                    list.add((Integer) integer);
                    list.add((Integer) integer2);
                    list.add((Integer) integer3);
                    return list;
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseDataObserver<List<Integer>>() {
                        @Override
                        public void onNext(List<Integer> integers) {
                            // For example counts 5, 3 and 2 give titles 未响应(5), 参加(3) and 不参加(2);
                            // notifyDataSetChanged then lets the tab bar, tied to the pager by
                            // setupWithViewPager, read the new titles.
                            pages.get(0).title = "未响应(" + integers.get(0) + ")";
                            pages.get(1).title = "参加(" + integers.get(1) + ")";
                            pages.get(2).title = "不参加(" + integers.get(2) + ")";
                            pagerAdapter.notifyDataSetChanged();
                        }

                        @Override
                        protected void onDataError(DataException exception) {
                            // On a data error the tabs keep their plain labels without counts, and
                            // the message is shown as a toast.
                            ToastUtils.showToast(MessageUserManagerActivity.this, exception.getMessage());
                        }
                    });
        } else {
            // The notice branch combines noresponse and receive in that order, matching the
            // non-response and confirmed pages at indexes 0 and 1.
            Observable.zip(ob1, ob4, new BiFunction() {
                @Override
                public Object apply(Object integer, Object integer2) {
                    List<Integer> list = new ArrayList<>();
                    list.add((Integer) integer);
                    list.add((Integer) integer2);
                    return list;
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseDataObserver<List<Integer>>() {
                        @Override
                        public void onNext(List<Integer> integers) {
                            pages.get(0).title = "未响应(" + integers.get(0) + ")";
                            pages.get(1).title = "已接收(" + integers.get(1) + ")";
                            pagerAdapter.notifyDataSetChanged();
                        }

                        @Override
                        protected void onDataError(DataException exception) {
                            ToastUtils.showToast(MessageUserManagerActivity.this, exception.getMessage());
                        }
                    });
        }
    }
}
