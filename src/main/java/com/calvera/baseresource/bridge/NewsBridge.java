/*
 * Builds a list of message views by handing a context and a JSONResultO to Blockslot. The result
 * is an unchecked cast to List<View>, and any exception is printed and yields null.
 */
package com.calvera.baseresource.bridge;

import android.content.Context;
import android.view.View;

import blockslot.Blockslot;

import com.calvera.baselibrary.engine.net.model.JSONResultO;

import java.util.List;

/**
 * 消息模块桥接类。
 */
public final class NewsBridge {

    /**
     * 获取消息视图列表。
     */
    public static List<View> getNewsViewList(Context s, JSONResultO JSONResultO) {
        List<View> viewList = null;
        try {
            Object invokeResponse = Blockslot.invokeS("news#getNewsViewList", s, JSONResultO);
            viewList = (List<View>) invokeResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewList;
    }
}
