/*
 * Shows one message notice. It takes an id from the launching intent, requests the notice on an IO
 * thread, and fills the title, time and web content on the main thread. The loaded notice is kept
 * and returned to the caller as JSON when the user presses back. Without an id the screen shows a
 * toast and closes at once.
 */
package com.calvera.master.mvp.message.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.message.command.notice.OpenMsgNoticeCommand;
import com.calvera.baselibrary.model.message.entity.MsgNotice;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.master.R;
import com.calvera.master.api.ResponseMapper;
import com.google.common.base.Optional;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailActivity extends BaseActivity {
    TextView titleView;
    TextView timeView;
    ContentWebView contentView;

    private String messageId;

    private Disposable disposable;

    MsgNotice notice;

    /**
     * One formatter is shared by all instances; here it is only used inside onNext, which runs on
     * the main thread.
     */
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        messageId = this.getIntent().getStringExtra("message_id");
        // A missing or empty id finishes the activity before setContentView, so the view fields
        // are never assigned on that path.
        if (TextUtils.isEmpty(messageId)) {
            ToastUtils.showToast(this, "未获取到消息id！");
            finish();
        } else {
            setContentView(R.layout.master_activity_message_detail);
            showBackIcon();
            setTitle("消息详情");

            titleView = (TextView) findViewById(R.id.master_tv_message_detail_title);
            timeView = (TextView) findViewById(R.id.master_tv_message_detail_time);
            contentView = (ContentWebView) findViewById(R.id.master_web_message_detail_content);
            OpenMsgNoticeCommand command = new OpenMsgNoticeCommand();
            command.setMsgNoticeId(messageId);
            // ResponseMapper's output is cast to Optional<MsgNotice>. An absent value throws in
            // the second map, which ends the stream through onError instead of onNext.
            PostEngine.getNetPOSTResultObservable("/msg_notice/open/one", command).map(new ResponseMapper())
                    .map(new Function() {
                        @Override
                        public Object apply(Object result) {
                            Optional<MsgNotice> optional = (Optional<MsgNotice>) result;
                            if (optional.isPresent()) {
                                return optional.get();
                            } else {
                                throw new RuntimeException("未获取到消息详情信息！");
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Object loadedNotice) {
                            MsgNotice msgNotice = (MsgNotice) loadedNotice;
                            // Kept so onBackPressed can return it to the caller.
                            notice = msgNotice;
                            titleView.setText(msgNotice.getTitle());
                            String time = "暂无时间";
                            try {
                                // A null date makes format throw; the catch then keeps the
                                // placeholder text.
                                Date date = msgNotice.getPastDueDate();
                                time = dateFormat.format(date);

                            } catch (Exception e) {
                            }
                            timeView.setText(time);
                            String content = "暂无内容";
                            try {
                                // A null message text throws here and leaves the placeholder
                                // content.
                                content = msgNotice.getMsgText().getContent();
                            } catch (Exception e) {
                            }
                            contentView.loadHtml(content);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The toast shows the exception message, such as the one thrown above
                            // when the notice is absent, and the screen then closes.
                            ToastUtils.showToast(MessageDetailActivity.this, e.getMessage());
                            dismissLoading();
                            finish();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoading();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set even when no notice has arrived yet, in which case notice is still null
        // when serialized.
        Intent intent = new Intent();
        intent.putExtra("message_data", JsonUtils.toJson(notice));
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
