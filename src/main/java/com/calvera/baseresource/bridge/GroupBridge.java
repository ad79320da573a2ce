/*
 * Obtains group pages through Blockslot string keys. The main page comes back as a Class rather
 * than an instance, and the detail page comes back as a fragment built from the caller's Bundle.
 * On any exception both return null.
 */
package com.calvera.baseresource.bridge;

import android.os.Bundle;

import blockslot.Blockslot;

import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;

/**
 * 群组模块桥接类。
 */
public final class GroupBridge {

    /**
     * 获取群组的主页面。
     */
    public static Class getGroupMainFragment() {
        Class fragment = null;
        try {
            Object retVal = Blockslot.invokeS("group#getGroupMainFragment");
            fragment = (Class) retVal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 获取群组详情页面。
     */
    public static BaseDataPageViewFragment getGroupDetailFragment(Bundle args) {
        // Unlike the main-page lookup, failures here are swallowed without printing.
        BaseDataPageViewFragment result = null;
        try {
            Object fragment = Blockslot.invokeS("group#getGroupDetailFragment", args);
            result = (BaseDataPageViewFragment) fragment;
        } catch (Exception e) {
        }
        return result;
    }

}
