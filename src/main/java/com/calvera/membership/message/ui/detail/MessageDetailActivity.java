/*
 * Hosts the message detail screen: it reads the message type and id from its launch intent,
 * refuses to open without both, titles the screen by type and wires a MessageDetailPresenter to
 * the detail fragment for the current user. start() is the entry point for callers and puts both
 * values under the same keys that onCreate reads.
 */
package com.calvera.membership.message.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseFragmentActivity;

/**
 * 消息详情
 */

public class MessageDetailActivity extends BaseFragmentActivity {

    private String messageType;
    private String messageId;
    private MessageDetailFragment detailFragment;

    public static void start(Context ctx, String messageType, String messageId) {
        Intent intent = new Intent(ctx, MessageDetailActivity.class);
        intent.putExtra("message_type", messageType);
        intent.putExtra("message_id", messageId);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        messageType = getIntent().getStringExtra("message_type");
        messageId = getIntent().getStringExtra("message_id");
        super.onCreate(savedInstanceState);
        // An empty type or id ends the activity with a toast and never builds a presenter.
        if (TextUtils.isEmpty(messageType)) {
            ToastUtils.showToast(this, "未获取到通知类型");
            finish();
        } else if (TextUtils.isEmpty(messageId)) {
            ToastUtils.showToast(this, "未获取到通知id");
            finish();
        } else {
            showBackIcon();
            // Only "conference" and "notice" set a title; any other non-empty type keeps the
            // default title.
            if (TextUtils.equals("conference", messageType)) {
                setTitle("会议详情");
            } else if (TextUtils.equals("notice", messageType)) {
                setTitle("公告详情");
            }
            // The presenter receives whatever detailFragment holds, and only createFragment
            // assigns that field.
            new MessageDetailPresenter(detailFragment, user.getId(), messageId);
        }
    }

    @Override
    protected final Fragment createFragment() {
        // The fragment is created once and reused; the id is also passed as an argument because
        // the fragment checks it again when attached.
        if (detailFragment == null) {
            detailFragment = new MessageDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message_id", messageId);
            detailFragment.setArguments(bundle);
        }
        return detailFragment;
    }
}
