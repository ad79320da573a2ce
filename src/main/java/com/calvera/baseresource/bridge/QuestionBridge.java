/*
 * Reaches the question module through Blockslot string keys: three calls fetch list fragments with
 * no arguments, and one asks whether a user may reply. Fragment lookups print any exception and
 * return null, while the permission check falls back to false.
 */
package com.calvera.baseresource.bridge;

import blockslot.Blockslot;

import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baseresource.base.fragment.BaseDataFragment;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;

/**
 * 问答模块业务类。
 */
public final class QuestionBridge {

    /**
     * 最新问题列表界面。
     */
    public static BaseDataFragment getLatestQuestionFragment() {
        BaseDataFragment fragment = null;
        try {
            Object retVal = Blockslot.invokeS("question#getLatestQuestionFragment");
            fragment = (BaseDataFragment) retVal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 无人回复问题列表界面。
     */
    public static BaseLogicFragment getNoReplyQuestionFragment() {
        BaseLogicFragment fragment = null;
        try {
            Object retVal = Blockslot.invokeS("question#getNoReplyQuestionFragment");
            fragment = (BaseLogicFragment) retVal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 获取推荐问题列表界面
     */
    public static BaseLogicFragment getRecommendQuestionFragment() {
        BaseLogicFragment fragment = null;
        try {
            Object retVal = Blockslot.invokeS("question#getRecommendQuestionFragment");
            fragment = (BaseLogicFragment) retVal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 判断是否有回复问题的权限
     */
    public static boolean hasReplyQuestionPermission(User user) {
        // Starts as false so that any failure denies permission.
        boolean flag = false;
        try {
            Object judge = Blockslot.invokeS("question#hasReplyQuestionPermission", user);
            // Unboxing a null result throws NullPointerException and a non-Boolean throws
            // ClassCastException. Both are caught silently, so the method returns false.
            flag = (Boolean) judge;
        } catch (Exception e) {
        }
        return flag;
    }

}
