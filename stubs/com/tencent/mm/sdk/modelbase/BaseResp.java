/*
 * Stand-in for the old WeChat SDK's response base (no registry serves com.tencent.mm.sdk; the
 * served open SDK uses another package): an error code telling success, cancel or denial.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -1;
        int ERR_AUTH_DENIED = -2;
    }

    public int errCode;
}
