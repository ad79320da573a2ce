/*
 * Forwards member-module calls through Blockslot string keys. One call yields a BaseListAdapter,
 * two others take a BaseListAdapter as their first argument, and one yields a fragment. Every call
 * catches all exceptions: the lookups return null and the void calls give the caller no sign of
 * failure.
 */
package com.calvera.baseresource.bridge;

import android.content.Context;

import blockslot.Blockslot;

import com.calvera.baselibrary.base.BaseListAdapter;
import com.calvera.baseresource.base.fragment.BaseDataFragment;

/**
 * 成员模块桥接类。
 */
public class MemberBridge {

    private static String TAG = MemberBridge.class.getSimpleName();

    /**
     * 获取医务工作者成员列表适配器
     */
    public static BaseListAdapter getMedicalWorkerMemberAdapter(Context s) {
        BaseListAdapter medicalWorkerMemberAdapter = null;
        try {
            Object invokeResponse = Blockslot.invokeS("member#getMedicalWorkerMemberAdapter", s);
            // Unlike the other calls here, a failure is swallowed without printing, leaving null.
            medicalWorkerMemberAdapter = (BaseListAdapter)invokeResponse;
        } catch (Exception e) {
        }
        return medicalWorkerMemberAdapter;
    }

    /**
     * 修改条目状态
     */
    public static void changeMedicalOrgItemStatus(BaseListAdapter medicalOrgServiceAdapter, int clickItem) {
        try {
            // clickItem is boxed to an Integer when passed as an argument.
            Blockslot.invokeS("member#changeMedicalOrgItemStatus", medicalOrgServiceAdapter,clickItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充医务工作者成员数据
     */
    public static void fillMedicalWorkerMemberData(final BaseListAdapter medicalOrgServiceAdapter, String id, Context s) {
        try {
            // A trailing null is passed as a fourth argument after the adapter, id and context.
            Blockslot.invokeS("member#fillMedicalWorkerMemberData", medicalOrgServiceAdapter,id,s,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取特殊成员 Fragment
     */
    public static BaseDataFragment getSpecialMemberFragment() {
        BaseDataFragment baseDataFragment = null;
        try {
            Object fragment = Blockslot.invokeS("member#getSpecialMemberFragment", new Object[]{null});
            baseDataFragment = (BaseDataFragment)fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseDataFragment;
    }
}
