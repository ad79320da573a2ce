/*
 * Loads one message's detail from /msgAdvice/query/advice, caches it and shows it, and if it is
 * unread posts to /msgAdvice/read/advice to mark it read. The read request's result is converted
 * by AdviceDetailConverter and delivered by ReadAdviceObserver, which overwrites the cached model
 * and calls showReadResult. messageDetail and messageId are package-visible so that observer can
 * reach them.
 */
package com.calvera.membership.message.ui.detail;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.bind.base.mvp.BasePresenter;
import com.calvera.membership.message.data.model.command.ReadAdviceCommand;
import com.calvera.membership.message.data.model.entity.MsgAdvice;
import com.calvera.membership.message.data.model.qo.MsgAdviceQO;
import com.calvera.membership.message.data.repository.MsgAdviceDetailMapper;
import com.calvera.membership.message.model.MessageDetailViewModel;

public final class MessageDetailPresenter extends BasePresenter<MessageDetailContract.View2> implements MessageDetailContract.Presenter {

    // 消息id
    String messageId;
    // 消息详情
    MessageDetailViewModel messageDetail;
    // 用户id
    private String userId;

    public MessageDetailPresenter(MessageDetailContract.View2 view, String userId, String messageId) {
        super(view);
        this.userId = userId;
        this.messageId = messageId;
    }

    @Override
    public final void start() {
        // A cached model means an earlier query succeeded, so calling start again redraws from the
        // cache without a new request or a second read call.
        if (messageDetail != null) {
            view.showMessageDetail(messageDetail);
        } else {
            // 查询消息详情
            MsgAdviceQO adviceQO = new MsgAdviceQO();
            // A unique result asks for a single advice by id, unlike the paginated queries in the
            // list fragments.
            adviceQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            adviceQO.setId(messageId);
            PostEngine.getDataObservable("/msgAdvice/query/advice", adviceQO, MsgAdvice.class)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(new MsgAdviceDetailMapper()).subscribe(new BaseDataObserver() {
                @Override
                public final void onNext(Object detail) {
                    MessageDetailViewModel messageDetailViewModel = (MessageDetailViewModel) detail;
                    MessageDetailPresenter.this.messageDetail = messageDetailViewModel;
                    MessageDetailPresenter.this.view.showMessageDetail(messageDetailViewModel);
                    // The read request is sent only when the loaded model reports unread, so
                    // opening a message that is already read sends just the query.
                    if (!messageDetailViewModel.isClick.get()) {
                        // 未读时标记为已读
                        MessageDetailPresenter presenter = MessageDetailPresenter.this;
                        ReadAdviceCommand command = new ReadAdviceCommand();
                        command.setAdviceId(presenter.messageId);
                        PostEngine.getDataObservable("/msgAdvice/read/advice", command, MsgAdvice.class)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .map(new AdviceDetailConverter(presenter))
                                .subscribe(new ReadAdviceObserver(presenter));
                    }
                }

                // Query failures reach the view as a message and nothing is cached, so a later
                // start tries the query again.
                @Override
                protected final void onDataError(DataException e) {
                    MessageDetailPresenter.this.view.showError(e.getMessage());
                }
            });
        }
    }

}
