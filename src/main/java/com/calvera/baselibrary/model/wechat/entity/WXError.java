/*
 * Holds the errcode and errmsg of a WeChat API error reply; errcode is a boxed Integer, so it is
 * null until set.
 */
package com.calvera.baselibrary.model.wechat.entity;

/**
 * 微信接口返回的错误
 */
public class WXError {

    /**
     * 错误码
     */
    private Integer errcode;

    /**
     * 错误信息
     */
    private String errmsg;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
