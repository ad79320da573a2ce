/*
 * Receives the news-push check made in HomeActivity.onResume; on success it passes the activity
 * and the result to the "news#showNewsPushImageWindow" slot through Blockslot, and on failure it
 * does nothing.
 */
package com.calvera.home.ui;

import blockslot.Blockslot;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;

final class NewsPushListener extends NetResponseListener {

    final HomeActivity activity;

    NewsPushListener(HomeActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(JSONResultO jsonResultO) {
        Blockslot.invokeS("news#showNewsPushImageWindow", activity, jsonResultO);
    }

    @Override
    public final void onFailed(JSONResultO jsonResultO) {
    }

}
