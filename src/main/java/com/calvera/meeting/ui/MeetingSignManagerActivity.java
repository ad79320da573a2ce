/*
 * Shows a meeting's header (title, meeting time, sign-in time, address) above a three-column grid
 * with two entries: scan sign-in and sign-in records. The meeting arrives as JSON in the
 * "meeting_data" extra. If it cannot be turned into a Meeting, the screen closes before any view
 * is built. Each entry's summary holds a router key; a tap compares that key and routes to it with
 * "meeting_id". The adapter is created lazily and shared by onCreate and the click handler.
 */
package com.calvera.meeting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.group.R;
import com.calvera.meeting.model.entity.Meeting;
import com.calvera.meeting.ui.adapter.MeetingManagerEntryAdapter;
import com.calvera.meeting.ui.model.MeetingEntry;
import mrouter.RouterHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议管理界面
 */

public class MeetingSignManagerActivity extends BaseActivity {

    /**
     * One static formatter serves every date on this screen, printing year.month.day followed by
     * hour:minute.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    Meeting meeting;

    /**
     * 会议管理入口列表view
     */
    private IRecyclerView recyclerView;

    /**
     * 会议头部view
     */
    private View headView;
    private TextView meetingTitleText;
    private TextView dateView;
    private TextView signDateView;
    private TextView addressView;

    /**
     * adapter
     */
    private MeetingManagerEntryAdapter entryAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String meetingData = getIntent().getStringExtra("meeting_data");
        // A missing extra or JSON that does not parse leaves meeting null. The toast, finish and
        // return then stop before any layout is set.
        meeting = JsonUtils.fromJson(meetingData, Meeting.class);
        if (meeting == null) {
            ToastUtils.showToast(this, "未获取到筹备会议信息！");
            finish();
            return;
        }

        // layout
        setContentView(R.layout.meeting_activity_sign_manager);
        showBackIcon();
        setTitle("会议管理");

        // view
        recyclerView = (IRecyclerView) findViewById(R.id.meeting_list_manager);
        // layout manager
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        // head view
        headView = LayoutInflater.from(this).inflate(R.layout.meeting_head_manager, null);

        meetingTitleText = (TextView) headView.findViewById(R.id.meeting_tv_title);
        dateView = (TextView) headView.findViewById(R.id.meeting_tv_date);
        signDateView = (TextView) headView.findViewById(R.id.meeting_tv_sign_date);
        addressView = (TextView) headView.findViewById(R.id.meeting_tv_address);

        headView.setVisibility(View.GONE);
        recyclerView.setHeadView(headView);

        // adapter
        recyclerView.setAdapter(getEntryAdapter());
        // The tapped position is mapped to an entry through the same adapter instance. Only the
        // scan and record routes are handled, both carrying the meeting id; any other summary is
        // ignored.
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter parent, int position) {
                MeetingEntry meetingEntry = (MeetingEntry) getEntryAdapter().getItem(position);
                String extra = meetingEntry.summary;
                if (TextUtils.equals(extra, AppRouteUris.GROUP_MEETING_SIGN_SCAN)) {
                    Intent intent = new Intent();
                        intent.putExtra("meeting_id", meeting.getId());
                        RouterHolder.Router.getInstance().navigate(extra, intent);
                }else if (TextUtils.equals(extra, AppRouteUris.GROUP_MEETING_SIGN_RECORD)) {
                    Intent intent = new Intent();
                    intent.putExtra("meeting_id", meeting.getId());
                    RouterHolder.Router.getInstance().navigate(extra, intent);
                }
            }
        });

        // 设置不下拉刷新，上拉加载更多
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);

        if (null == meeting) {
            headView.setVisibility(View.GONE);
            return;
        }

        headView.setVisibility(View.VISIBLE);

        // Each header field starts as "暂无", and its try block keeps that text when a getter or the
        // formatting throws. For example, a null begin date makes format throw, so the time line
        // shows the placeholder.
        String meetingTitle = "暂无";
        try {
            meetingTitle = meeting.getTitle();
        } catch (Exception e) {
            // ignore
        }
        meetingTitleText.setText(meetingTitle);

        String meetingTime = "暂无";
        try {
            // The meeting time is the formatted begin and end joined by "-"; the sign-in time
            // below is built the same way.
            meetingTime = dateFormat.format(meeting.getBeginDate()) + "-" + dateFormat.format(meeting.getEndDate());
        } catch (Exception e) {
            // ignore
        }
        dateView.setText("会议时间： " + meetingTime);

        String signTime = "暂无";
        try {
            signTime = dateFormat.format(meeting.getSignBeginDate()) + "-" + dateFormat.format(meeting.getSignEndDate());
        } catch (Exception e) {
            // ignore
        }
        signDateView.setText("签到时间： " + signTime);

        String address = "暂无";
        try {
            // A missing address object throws here and leaves the placeholder in place.
            address = meeting.getAddress().getDetail();
        } catch (Exception e) {
            // ignore
        }
        addressView.setText("会议地址： " + address);
    }

    /**
     * The adapter is built on first call and cached, so the RecyclerView and the click handler
     * always work on the same entries.
     */
    final MeetingManagerEntryAdapter getEntryAdapter() {
        if (entryAdapter != null) {
            return entryAdapter;
        }
        entryAdapter = new MeetingManagerEntryAdapter(this);
        List<MeetingEntry> entries = createEntries();
                entryAdapter.setItems(createEntries());
        return entryAdapter;
    }

    private static List<MeetingEntry> createEntries() {
        List<MeetingEntry> entries = new ArrayList<>();
        MeetingEntry scanEntry = new MeetingEntry();
        scanEntry.title = "扫描签到";
        scanEntry.imageUrl = "drawable://" + R.drawable.meeting_ic_entry_scan;
        scanEntry.summary = AppRouteUris.GROUP_MEETING_SIGN_SCAN;
        entries.add(scanEntry);
        MeetingEntry recordEntry = new MeetingEntry();
        recordEntry.title = "签到记录";
        recordEntry.imageUrl = "drawable://" + R.drawable.meeting_ic_entry_member_list;
        recordEntry.summary = AppRouteUris.GROUP_MEETING_SIGN_RECORD;
        entries.add(recordEntry);
        return entries;
    }

}
