/*
 * Stand-in for the old WeChat SDK's request base (no registry serves com.tencent.mm.sdk; the
 * served open SDK uses another package).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
