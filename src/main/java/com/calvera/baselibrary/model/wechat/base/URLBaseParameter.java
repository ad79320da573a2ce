package com.calvera.baselibrary.model.wechat.base;

/**
 * 表示从微信公众号的URL传入的参数对象类
 *
 */
public class URLBaseParameter {
}
