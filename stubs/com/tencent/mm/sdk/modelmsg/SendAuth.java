/*
 * Stand-in for the old WeChat SDK's sign-in messages (no registry serves com.tencent.mm.sdk; the
 * served open SDK uses another package): the request asks for a scope and carries a state that
 * the response echoes with its auth code.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
