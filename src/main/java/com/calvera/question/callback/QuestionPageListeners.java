/*
 * Success callback for paged question lists that loads each page into a list adapter and then
 * hands the result on to an optional second listener.
 */
package com.calvera.question.callback;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.question.model.entity.Question;

import java.util.List;

/**
 * 提问监听器合集
 *
 */
public final class QuestionPageListeners {


    public static final class AdapterPageListener extends NetResponseListener {
        final BaseListAdapter adapter;
        final NetResponseListener listener;

        public AdapterPageListener(BaseListAdapter adapter, NetResponseListener listener) {
            this.adapter = adapter;
            this.listener = listener;
        }

        @Override
        public final void onFailed(JSONResultO result) {
            if (this.listener != null) {
                this.listener.onFailed(result);
            }
        }

        @Override
        public final void onSuccess(JSONResultO result) {
            PaginationO paginationO = result.getObject(PaginationO.class);
            List list = paginationO.getList(Question.class);
            if (this.adapter != null) {
                // Page numbers above 1 append to the rows already shown; page 1, or any lower
                // number, replaces them, so reloading the first page resets the list.
                if (paginationO.getPageNo() > 1) {
                    this.adapter.addItems(list);
                } else {
                    this.adapter.setItems(list);
                }
            }
            // The adapter is filled before the forwarded callback runs, so that listener already
            // sees the new rows; a null adapter or a null listener is simply skipped.
            if (this.listener != null) {
                this.listener.onSuccess(result);
            }
        }
    }
}
