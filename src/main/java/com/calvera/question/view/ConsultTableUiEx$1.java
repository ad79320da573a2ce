package com.calvera.question.view;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;

/**
 * Forwards both callbacks unchanged to the wrapped listener. The table view is kept only as a
 * captured field.
 */
public final class ConsultTableUiEx$1 extends NetResponseListener {
    final ConsultTableUiEx val$tableView;
    final NetResponseListener val$listener;

    public ConsultTableUiEx$1(ConsultTableUiEx consultTableUiEx, NetResponseListener netResponseListener) {
        this.val$tableView = consultTableUiEx;
        this.val$listener = netResponseListener;
    }

    @Override
    public final void onSuccess(JSONResultO jsonResultO) {
        // The wrapped listener must not be null, or the callback throws.
        this.val$listener.onSuccess(jsonResultO);
    }

    @Override
    public final void onFailed(JSONResultO jsonResultO) {
        // Failures are passed on exactly as received, with no handling here.
        this.val$listener.onFailed(jsonResultO);
    }
}
