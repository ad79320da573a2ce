/*
 * Obtains the learning-list fragment by handing the caller's Bundle to Blockslot under
 * "learning#getLearningListFragment". Any exception, a failed cast included, is printed and null
 * is returned.
 */
package com.calvera.baseresource.bridge;

import android.os.Bundle;

import blockslot.Blockslot;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;

/**
 * 学习模块桥接类。
 */
public final class LearningBridge {

    /**
     * 学习列表 Fragment
     */
    public static BaseLogicFragment getLearningListFragment(Bundle args) {
        BaseLogicFragment fragment = null;
        try {
            Object retVal = Blockslot.invokeS("learning#getLearningListFragment", args);
            fragment = (BaseLogicFragment) retVal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }
}
