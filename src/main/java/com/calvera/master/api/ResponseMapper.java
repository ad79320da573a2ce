/*
 * Maps a result to an optional MsgNotice. A failed call throws with the server's message, which
 * RxJava delivers as an error, while a success with no notice gives an absent Optional and not
 * null.
 */
package com.calvera.master.api;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.message.entity.MsgNotice;
import com.google.common.base.Optional;

public final class ResponseMapper implements Function<JSONResultO, Optional<MsgNotice>> {

    @Override
    public Optional<MsgNotice> apply(JSONResultO resultO) {
        if (!resultO.isSuccess()) {
            throw new RuntimeException(resultO.getMessage());
        }

        return Optional.fromNullable(resultO.getObject(MsgNotice.class));
    }

}
