/*
 * Handles a visitor login response by storing the returned visitor's id as visitor_id in the
 * private user_info preferences. If nothing has created the shared VisitorSession.prefs handle
 * yet, it is created here. A failed request or a missing visitor object leaves any stored id
 * unchanged.
 */
package com.calvera.user.account;

import android.content.Context;

import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.entity.Visitor;

public final class VisitorLoginCallback extends NetResponseListener {

    private final Context context;

    public VisitorLoginCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(JSONResultO resultO) {
        //保存VisitorId
        User visitor = resultO.getObject(Visitor.class);
        if (visitor == null) {
            return;
        }
        String id = visitor.getId();
        // prefs is a static field on VisitorSession, so it is assigned here only when it is still
        // null.
        if (VisitorSession.prefs == null) {
            VisitorSession.prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        }
        VisitorSession.prefs.edit().putString("visitor_id", id).apply();
    }

    @Override
    public final void onFailed(JSONResultO resultO) {
        //do nothing
    }
}
