/*
 * Lists one category of message notices, chosen by an event id of question_reply, question_praise
 * or system_notice, in a pull-to-refresh list paged from the notice query endpoint. The event id
 * picks the row adapter and is sent in every query's template. Pull-down fetches page 1 and
 * replaces notices; pull-up advances pageNo and appends the page to the adapter. Tapping a row
 * posts an open command and, for question events, invokes a Blockslot route; long-pressing opens
 * DeleteMailPopup and, on confirm, drops the row locally before posting a remove command. notices,
 * adapter and scrollPosition outlive the view, so a recreated view reuses them.
 */
package com.calvera.user.ui.mail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import blockslot.Blockslot;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.message.command.notice.OpenMsgNoticeCommand;
import com.calvera.baselibrary.model.message.command.notice.RemoveMsgNoticeCommand;
import com.calvera.baselibrary.model.message.entity.MsgNotice;
import com.calvera.baselibrary.model.message.qo.MsgNoticeQO;
import com.calvera.baselibrary.model.message.qo.MsgTemplateQO;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.user.R;
import com.calvera.user.UserPaths;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeFragment extends BaseLogicFragment {

    /**
     * Pull-to-refresh wrapper; listView is the ListView inside it that holds the adapter and
     * receives clicks.
     */
    PullToRefreshListView refreshList;
    ListView listView;
    ImageButton toTopButton;

    /**
     * Created only when null in onCreateView, so a recreated view keeps the same adapter and its
     * rows.
     */
    BaseListAdapter<MsgNotice> adapter;
    DeleteMailPopup deletePopup;
    /**
     * The list given to the adapter on each page-1 load; row clicks and long presses look up
     * notices by position in it.
     */
    public List<MsgNotice> notices;
    /**
     * Last page requested: pull-down sets it to 1 and pull-up increments it before asking, so the
     * first pull-up after a refresh requests page 2.
     */
    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Inverse of the server's last-page flag after a successful load, and false after a failed
     * one.
     */
    boolean hasMoreData = true;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * First visible row, recorded on every scroll and reapplied when the view is rebuilt; -1 means
     * there is nothing to restore.
     */
    int scrollPosition = -1;
    /**
     * Kept when the fragment has no arguments; otherwise replaced in onCreate.
     */
    String eventId = "question_reply";//事件类型

    Boolean deleteConfirmed = false;

    public NoticeFragment() {
    }

    /**
     * 创建Fragment
     */
    public static final NoticeFragment newInstance(String eventId) {
        // Passes the event id in the arguments bundle under EVENT_ID_KEY, which onCreate reads
        // back; arguments are restored with the fragment when the system recreates it.
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EVENT_ID_KEY", eventId);
        // 设置参数
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            eventId = args.getString("EVENT_ID_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.view_msg_sub, container, false);

        toTopButton = (ImageButton) layout.findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setSelection(0);
            }
        });

        // Created once per fragment instance; an existing list survives view recreation and, if it
        // has rows, suppresses the automatic refresh further down.
        if (notices == null) {
            notices = new ArrayList<>();
        }

        refreshList = (PullToRefreshListView) layout.findViewById(R.id.lv_msg_sub);
        refreshList.setPullLoadEnabled(true);
        refreshList.setScrollLoadEnabled(true);
        refreshList.setPullRefreshEnabled(true);
        listView = refreshList.getRefreshableView();
        if (adapter == null) {
            // The three ids here match the ones the item click handler switches on; any other id
            // leaves the adapter null.
            switch (eventId) {
                case "question_reply":
                    adapter = new ReplyAdapter(getActivity());//问卷
                    break;
                case "question_praise":
                    adapter = new LikeAdapter(getActivity());//点赞
                    break;
                case "system_notice":
                    adapter = new MailNoticeAdapter(getActivity());//消息通知
                    break;
                default:
                    break;
            }
        }
        listView.setAdapter(adapter);
        // Puts a rebuilt view back at the row recorded before it was torn down.
        if (scrollPosition >= 0) {
            listView.setSelection(scrollPosition);
        }
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // Carries this fragment's event id into the query so it asks for its own category.
                MsgTemplateQO msgTemplateQO = new MsgTemplateQO();
                msgTemplateQO.setEventId(eventId);

                MsgNoticeQO msgNoticeQO = new MsgNoticeQO();
                // Signed-in users query by their own id, refreshed from loadUser on each pull;
                // visitors query by the id VisitorSession gives for this context.
                if (NoticeFragment.this.isLoggedIn()) {
                    currentUser = loadUser();
                    msgNoticeQO.setUserId(currentUser.getId());
                } else {
                    msgNoticeQO.setUserId(VisitorSession.getVisitorId(context));
                }
                msgNoticeQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                msgNoticeQO.setFetchMsgText(true);
                msgNoticeQO.setPageSize(pageSize);
                msgNoticeQO.setPageNo(1);
                msgNoticeQO.setMsgTemplateQO(msgTemplateQO);

                // Fixed at 1, so the success callback replaces the list instead of appending to
                // it.
                final int tempPageNo = 1;
                PostEngine.requestObject(UserPaths.msgNoticeBase + UserPaths.query, msgNoticeQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        PaginationO paginationO = resultO.getObject(PaginationO.class);
                        List<MsgNotice> msgNotices = paginationO.getList(MsgNotice.class);
                        // A missing list is treated as an empty page, so an empty result clears
                        // the rows instead of failing.
                        if (msgNotices == null) {
                            msgNotices = new ArrayList<>();
                        }
                        if (tempPageNo > 1) {
                            adapter.addItems(msgNotices);
                        } else {
                            // A fresh list is built so rows from earlier pages are dropped;
                            // scrollPosition becomes 0 when rows came back and -1 when none did.
                            notices = new ArrayList<>();
                            notices.addAll(msgNotices);
                            adapter.setItems(notices);
                            if (notices.size() > 0) {
                                scrollPosition = 0;
                            } else {
                                scrollPosition = -1;
                            }
                        }

                        // Both completion calls run whichever gesture started the load, and the
                        // last-update label is stamped with the time the response arrived.
                        hasMoreData = !paginationO.isLastPage();
                        refreshList.onPullDownRefreshComplete();
                        refreshList.onPullUpRefreshComplete();
                        refreshList.setHasMoreData(hasMoreData);
                        updateLastUpdatedLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        // On failure the shown rows stay as they were; only the paging flag and
                        // the refresh state change.
                        hasMoreData = false;
                        refreshList.onPullDownRefreshComplete();
                        refreshList.onPullUpRefreshComplete();
                        refreshList.setHasMoreData(hasMoreData);
                        updateLastUpdatedLabel();
                    }
                });
                scrollPosition = -1;
                // Resetting the counter here means the next pull-up requests page 2; for example,
                // after pages 1 to 3 were loaded, a pull-down takes pageNo from 3 back to 1.
                pageNo = 1;
            }

            @Override
            public void onPullUpToRefresh() {
                // Incremented before the request, so with pageNo at 1 this asks for page 2, then
                // page 3 on the next pull.
                pageNo++;

                MsgTemplateQO msgTemplateQO = new MsgTemplateQO();
                msgTemplateQO.setEventId(eventId);

                MsgNoticeQO msgNoticeQO = new MsgNoticeQO();
                if (NoticeFragment.this.isLoggedIn()) {
                    currentUser = loadUser();
                    msgNoticeQO.setUserId(currentUser.getId());
                } else {
                    msgNoticeQO.setUserId(VisitorSession.getVisitorId(context));
                }
                msgNoticeQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                msgNoticeQO.setFetchMsgText(true);
                msgNoticeQO.setPageSize(pageSize);
                msgNoticeQO.setPageNo(pageNo);
                msgNoticeQO.setMsgTemplateQO(msgTemplateQO);

                // Snapshot for the callback; it is at least 2 here, so a successful page is
                // appended with addItems rather than replacing notices.
                final int tempPageNo = pageNo;
                PostEngine.requestObject(UserPaths.msgNoticeBase + UserPaths.query, msgNoticeQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {
                        PaginationO paginationO = resultO.getObject(PaginationO.class);
                        List<MsgNotice> msgNotices = paginationO.getList(MsgNotice.class);
                        if (msgNotices == null) {
                            msgNotices = new ArrayList<>();
                        }
                        if (tempPageNo > 1) {
                            adapter.addItems(msgNotices);
                        } else {
                            notices = new ArrayList<>();
                            notices.addAll(msgNotices);
                            adapter.setItems(notices);
                            if (notices.size() > 0) {
                                scrollPosition = 0;
                            } else {
                                scrollPosition = -1;
                            }
                        }

                        hasMoreData = !paginationO.isLastPage();
                        refreshList.onPullDownRefreshComplete();
                        refreshList.onPullUpRefreshComplete();
                        refreshList.setHasMoreData(hasMoreData);
                        updateLastUpdatedLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        // Same handling as a failed pull-down: rows are kept and the paging flag
                        // is cleared.
                        hasMoreData = false;
                        refreshList.onPullDownRefreshComplete();
                        refreshList.onPullUpRefreshComplete();
                        refreshList.setHasMoreData(hasMoreData);
                        updateLastUpdatedLabel();
                    }
                });
            }
        });
        // Runs only when there are no rows yet, such as on the first open or after a load that
        // returned nothing.
        if (notices.size() == 0) {
            //第一次打开列表，自动执行一次下拉动作
            refreshList.doPullRefreshing(true, 0L);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The bounds check keeps a position outside notices from throwing.
                if (notices != null && notices.size() > position) {
                    final MsgNotice cur = notices.get(position);
                    if (cur != null) {
                        String msgNoticeId = cur.getId();
                        String msgPayloadId = cur.getPayload().getPayloadId();
                        // Both the open command and the route call below need a notice id; a row
                        // without one does nothing on tap.
                        if (!TextUtils.isEmpty(msgNoticeId)) {
                            //修改状态
                            OpenMsgNoticeCommand command = new OpenMsgNoticeCommand();
                            command.setMsgNoticeId(msgNoticeId);
                            PostEngine.requestObject(UserPaths.msgNoticeBase + UserPaths.open, command, new NetResponseListener() {
                                @Override
                                public void onSuccess(JSONResultO resultO) {
                                    // A response with code "0" is only logged; the list is not
                                    // changed here.
                                    if (resultO.getCode() != null && resultO.getCode().equals("0")) {
                                        JsonUtils.log(resultO);
                                    }
                                }

                                @Override
                                public void onFailed(JSONResultO resultO) {

                                }
                            });

                            // Both question events invoke the same Blockslot route with the
                            // context and the payload id, right after posting the open command and
                            // without waiting for its reply; system notices do nothing further.
                            switch (eventId) {
                                case "question_reply":
                                    Blockslot.invokeS("question#checkQuestionIsRemoved", context, msgPayloadId);
                                    break;
                                case "question_praise":
                                    Blockslot.invokeS("question#checkQuestionIsRemoved", context, msgPayloadId);
                                    break;
                                case "system_notice":
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
                if (notices != null && notices.size() > position) {
                    final MsgNotice cur = notices.get(position);
                    if (cur != null) {
                        final String msgNoticeId = cur.getId();
                        // A new popup is made for each long press and shown in the center of the
                        // activity's layout_account_new_mail view; the window is then dimmed to
                        // 0.2 alpha, which the popup restores to 1 when dismissed.
                        deletePopup = new DeleteMailPopup(getActivity());
                        deletePopup.showAtLocation((View) getActivity().findViewById(R.id.layout_account_new_mail), Gravity.CENTER, 0, 0);
                        WindowUtils.setWindowAlpha(0.2f, getActivity());
                        if (deletePopup != null) {
                            // The listener is set right after showing; this runs on the UI thread,
                            // so no tap on the popup can be handled before it is in place.
                            deletePopup.listener = new DeleteMailPopup.DeleteListener() {
                                @Override
                                public void onConfirm(Boolean confirmed) {
                                    deleteConfirmed = confirmed;
                                    new StringBuilder("是否删除？").append(deleteConfirmed);
                                    if (confirmed) {
                                        // position and msgNoticeId were captured at the long
                                        // press; the row is removed and the list redrawn before
                                        // the remove command is posted, and the command's reply
                                        // does not touch the list.
                                        notices.remove(position);
                                        adapter.notifyDataSetChanged();
                                        RemoveMsgNoticeCommand command = new RemoveMsgNoticeCommand();
                                        command.setMsgNoticeId(msgNoticeId);
                                        PostEngine.requestObject(UserPaths.msgNoticeBase + UserPaths.remove, command, new NetResponseListener() {
                                            @Override
                                            public void onSuccess(JSONResultO resultO) {
                                                if (resultO.getCode() != null) {
                                                    resultO.getCode().equals("0");
                                                }
                                            }

                                            @Override
                                            public void onFailed(JSONResultO resultO) {

                                            }
                                        });
                                    }
                                }
                            };
                        }
                    }
                }
                // Returning true consumes the long press, so no ordinary click follows on the
                // same row.
                return true;
            }
        });
        refreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The to-top button appears once the first visible row is past index 0.
                if (firstVisibleItem > 0) {
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
                scrollPosition = firstVisibleItem;
            }
        });
        // Stamps a label as soon as the view is built, before any load finishes.
        updateLastUpdatedLabel();
        return layout;
    }


    /**
     * Labels the refresh header with the current time as MM-dd HH:mm; it is called at view
     * creation and at the end of every load callback, so it shows when the last response came
     * back.
     */
    final void updateLastUpdatedLabel() {
        long lastUpdate = System.currentTimeMillis();
        String label = 0 == lastUpdate ? "" : timeFormat.format(new Date(lastUpdate));
        refreshList.setLastUpdatedLabel(label);
    }

}
