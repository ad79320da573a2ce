/*
 * Stand-in for the old WeChat SDK's result handler (no registry serves com.tencent.mm.sdk; the
 * served open SDK uses another package).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
