/*
 * Shows the signed-in user's inherit notices page by page. Each row shows a title and a time, and
 * a tap opens the detail screen with the notice id. The overrides give the base class the
 * endpoint, the query and the way to read a page into rows.
 */
package com.calvera.master.mvp.message.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.message.entity.MsgNotice;
import com.calvera.baselibrary.model.message.qo.MsgNoticeQO;
import com.calvera.baselibrary.model.message.qo.MsgTemplateQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.master.R;
import com.calvera.master.mvp.message.detail.MessageDetailActivity;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The signed-in user's inherit notices, page by page, each row with its title and time; a tap
 * opens the notice, which the server then counts as seen.
 */
public class MessageListFragment extends BaseDataPageViewFragment<MsgNotice> {

    /**
     * SimpleDateFormat is not thread-safe; this instance is used only when rows are bound, which
     * RecyclerView does on the main thread. It uses the device's default time zone, so a notice
     * created at 00:00 UTC shows as 08:00 on a device set to UTC+8.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected IAdapter<MsgNotice> createAdapter() {
        return new IAdapter<MsgNotice>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Reuses the apply-record row layout, with its title and date views.
                return IViewHolder.inflate2(getContext(), parent, R.layout.master_item_apply_record);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Both views are looked up on every bind. A notice with no create date leaves the
                // time blank, because format(null) would throw.
                MsgNotice notice = getItem(position);
                ((TextView) ((IViewHolder) holder).findView(R.id.master_tv_item_record_title)).setText(notice.getTitle());
                ((TextView) ((IViewHolder) holder).findView(R.id.master_tv_item_record_date))
                        .setText(notice.getCreateDate() == null ? "" : dateFormat.format(notice.getCreateDate()));
            }
        };
    }

    @Override
    protected void onItemClick(int position, MsgNotice notice) {
        // Passes only the notice id, under the key "message_id"; the detail screen must read it
        // with that same key.
        Intent intent = new Intent(getContext(), MessageDetailActivity.class);
        intent.putExtra("message_id", notice.getId());
        startActivity(intent);
    }

    @Override
    protected List<MsgNotice> parsePage(PaginationO paginationO) {
        // Reads the page's list as MsgNotice objects, which become the rows.
        return paginationO.getList(MsgNotice.class);
    }

    @Override
    protected String getUrl() {
        // The same notice query endpoint is used for every page; the query object sets what is
        // returned.
        return "/msg_notice/query";
    }

    /**
     * The keywords argument is not used, so every call builds the same query.
     */
    @Override
    protected BaseQO buildQuery(String keywords) {
        // the same notices whose unseen ones the main screen counts
        MsgTemplateQO templateQO = new MsgTemplateQO();
        // Turns on like-matching of the event id, so templates are matched loosely on
        // "inherit_record" rather than by exact id.
        templateQO.setEventIdLike(true);
        templateQO.setEventId("inherit_record");
        MsgNoticeQO noticeQO = new MsgNoticeQO();
        // Limits notices to the signed-in user. currentUser must be set before the query is built,
        // or this line throws.
        noticeQO.setUserId(currentUser.getId());
        noticeQO.setMsgTemplateQO(templateQO);
        return noticeQO;
    }
}
