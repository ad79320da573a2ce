/*
 * Holds the web addresses that the hygienism list links to; the list activity reads these static
 * strings when it builds its items.
 */
package com.calvera.hygienism;

public final class HygienismUrls {

    public static String openCourseUrl = "http://open.nlc.cn/onlineedu/client/index.htm";

    public static String longyuanJournalUrl = "http://ycstsg.dps.qikan.com/template/custom/bate-mobile/index.html";

    public static String weizhantingUrl = "http://wx.kanzhanlan.cn/jsyclib";

    public static String commicUrl = "http://wx.zhlhh.com/jsyclib/";
}
