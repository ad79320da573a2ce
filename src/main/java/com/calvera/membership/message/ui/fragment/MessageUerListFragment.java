/*
 * Shows a paged list of the users who received one message, optionally narrowed to one response
 * state such as joined or unanswered. newInstance stores the message id and a user-operation key,
 * and onAttach checks the id. queryPage turns the key into a MsgAdvice.Status filter before
 * querying /msgAdvice/query/advice, and MsgAdviceUserInfoPageMapper turns each page into MessageUserInfo
 * rows.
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
import com.calvera.membership.message.data.model.entity.MsgAdvice;
import com.calvera.membership.message.data.model.qo.MsgAdviceQO;
import com.calvera.membership.message.data.repository.MsgAdviceUserInfoPageMapper;
import com.calvera.membership.message.model.MessageUserInfo;
import com.calvera.membership.message.ui.adapter.MessageUserListAdapter;

/**
 * 消息详情页面-查询接收此消息的用户列表
 */

public class MessageUerListFragment extends BaseBindPageViewFragment {

    // 通知id
    private String messageId;
    // 用户在公告、会议中的状态
    private String userOperation;

    @NonNull
    @Override
    protected final Object createAdapter() {
        if (adapter == null) {
            adapter = new MessageUserListAdapter();
        }
        return (BaseBindAdapter) adapter;
    }

    /**
     * Rows are for display only; taps do nothing.
     */
    @Override
    protected final void onItemClick(Object item) {

    }

    /**
     * userOperation may be null; queryPage then sends a null status.
     */
    public static MessageUerListFragment newInstance(String messageId, String userOperation) {
        MessageUerListFragment messageListFragment = new MessageUerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message_id", messageId);
        bundle.putString("user_operation", userOperation);
        messageListFragment.setArguments(bundle);
        return messageListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            messageId = bundle.getString("message_id");
            userOperation = bundle.getString("user_operation");
            // Only the id is required; a missing operation key is allowed and just leaves the
            // status filter unset.
            if (TextUtils.isEmpty(messageId)) {
                showToast("未获取到通知id");
                getActivity().finish();
            }
        }
    }

    @Override
    public final Observable<Page<MessageUserInfo>> searchPage(int pageNo) {
        return queryPage(pageNo);
    }

    @Override
    protected final Observable<Page<MessageUserInfo>> queryPage(int pageNo) {
        MsgAdvice.Status operationStatus = null;
        // A switch on a null String throws NullPointerException, hence this guard.
        if (userOperation != null) {
            // Example: "non_participate" selects Status.unjoin, while an unknown key such as
            // "declined" matches no case and leaves operationStatus null, the same as a missing
            // key.
            switch (userOperation) {
                // 参会的
                case "participate":
                    operationStatus = MsgAdvice.Status.join;
                    break;
                // 不参会的
                case "non_participate":
                    operationStatus = MsgAdvice.Status.unjoin;
                    break;
                // 已确认的
                case "confirmed":
                    operationStatus = MsgAdvice.Status.receive;
                    break;
                // 未回应的
                case "non_response":
                    operationStatus = MsgAdvice.Status.noresponse;
                    break;
                default:
                    break;
            }
        }
        MsgAdviceQO adviceQO = new MsgAdviceQO();
        // Sends the message id as the topic id and sets no user id, unlike MessageListFragment,
        // which filters by the current user.
        adviceQO.setMsgTopicId(messageId);
        adviceQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        adviceQO.setStatus(operationStatus);
        adviceQO.setPageNo(pageNo);
        // Ten users per page, the same page size as the message list.
        adviceQO.setPageSize(10);
        return PostEngine.getDataObservable(
                "/msgAdvice/query/advice",
                adviceQO,
                PaginationO.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new MsgAdviceUserInfoPageMapper());
    }

}
