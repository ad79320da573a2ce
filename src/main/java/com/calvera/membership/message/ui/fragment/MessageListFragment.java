/*
 * Shows a paged list of the current user's messages of one business type and opens the detail
 * screen for a tapped message. The type arrives through newInstance's arguments, is checked on
 * attach and then filters every page query. Each page request goes to /msgAdvice/query/advice, and
 * MsgAdviceItemPageMapper maps its paginated result into MemberMessageItem pages.
 */
package com.calvera.membership.message.ui.fragment;

import io.reactivex.Observable;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.fragment.BaseBindPageViewFragment;
import com.calvera.bind.model.Page;
import com.calvera.membership.message.data.model.qo.MsgAdviceQO;
import com.calvera.membership.message.data.model.qo.MsgTopicQO;
import com.calvera.membership.message.data.repository.MsgAdviceItemPageMapper;
import com.calvera.membership.message.model.MemberMessageItem;
import com.calvera.membership.message.ui.adapter.MessageListAdapter;
import com.calvera.membership.message.ui.detail.MessageDetailActivity;

public class MessageListFragment extends BaseBindPageViewFragment {

    // 通知类型
    private String messageType;

    @NonNull
    @Override
    protected final Object createAdapter() {
        // Reuses the adapter held by the base class, so repeated calls do not replace it.
        if (adapter == null) {
            adapter = new MessageListAdapter();
        }
        return (BaseBindAdapter) adapter;
    }

    @Override
    protected final void onItemClick(Object item) {
        MemberMessageItem memberMessageItem = (MemberMessageItem) item;
        // Passes the item's type and id, which MessageDetailActivity requires; if either is empty,
        // that screen closes at once.
        MessageDetailActivity.start(getContext(), memberMessageItem.messageType.get(), memberMessageItem.id);
    }

    public static MessageListFragment newInstance(String messageType) {
        MessageListFragment messageListFragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE_TYPE", messageType);
        messageListFragment.setArguments(bundle);
        return messageListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // With no arguments messageType stays null and the fragment is not finished, so queries
        // then send a null business type.
        if (bundle != null) {
            messageType = bundle.getString("MESSAGE_TYPE");
            if (TextUtils.isEmpty(messageType)) {
                showToast("未获取到通知类型");
                getActivity().finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from a detail screen, where
        // reading can change a message's state.
        refresh();
    }

    @Override
    public final Observable<Page<MemberMessageItem>> searchPage(int pageNo) {
        // searchPage and queryPage build the same request.
        return queryPage(pageNo);
    }

    @Override
    protected final Observable<Page<MemberMessageItem>> queryPage(int pageNo) {
        String userId = currentUser.getId();
        MsgAdviceQO adviceQO = new MsgAdviceQO();
        MsgTopicQO topicQO = new MsgTopicQO();
        topicQO.setBizType(messageType);
        adviceQO.setMsgTopicQO(topicQO);
        adviceQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        adviceQO.setPageNo(pageNo);
        // Pages hold 10 messages; pageNo is passed through unchanged, so its base is whatever the
        // base class supplies.
        adviceQO.setPageSize(10);
        adviceQO.setUserId(userId);
        return PostEngine.getDataObservable(
                "/msgAdvice/query/advice",
                adviceQO,
                PaginationO.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new MsgAdviceItemPageMapper());
    }

}
