/*
 * Obtains offline-exam fragments through Blockslot string keys, and each method casts the returned
 * object to a base fragment type. Any exception, including a failed cast, is printed and the
 * method returns null, so callers must handle a missing fragment.
 */
package com.calvera.baseresource.bridge;

import blockslot.Blockslot;

import com.calvera.baseresource.base.fragment.BaseDataFragment;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;

/**
 * 考试模块业务类。
 */
public final class ExamBridge {

    /**
     * 获取线下考试参加列表 Fragment
     */
    public static BaseDataFragment getOfflineExamJoinFragment() {
        BaseDataFragment fragment = null;
        try {
            // The argument list is an array holding one null element.
            Object retVal = Blockslot.invokeS("exam#getOfflineExamJoinFragment", new Object[]{null});
            fragment = (BaseDataFragment) retVal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 获取线下考试 Fragment
     */
    public static BaseLogicFragment getOfflineExamFragment() {
        BaseLogicFragment fragment = null;
        try {
            Object retVal = Blockslot.invokeS("exam#getOfflineExamFragment", new Object[]{null});
            fragment = (BaseLogicFragment) retVal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }
}
