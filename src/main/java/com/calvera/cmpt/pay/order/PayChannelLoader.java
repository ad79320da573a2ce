/*
 * Implements an RxJava Function that takes a Pair of (Context, order type) and returns the
 * non-empty list of PayTypeRule stored for that type. The order type is reduced to a key prefix,
 * the shared ConfigStore preferences are opened on first use, and the JSON under
 * "<prefix>_pay_rule" is parsed. It throws DataException for an unknown type and for a missing,
 * unparseable or empty rule list.
 */
package com.calvera.cmpt.pay.order;

import io.reactivex.functions.Function;

import android.content.Context;
import android.support.v4.util.Pair;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.operating.entity.PayTypeRule;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.cmpt.pay.model.BusinessType;

import java.util.List;

/**
 * 支付规则查询mapper，从本地配置中读取规则，并传递出
 *
 */
public final class PayChannelLoader implements Function {

    @Override
    public final Object apply(Object o) throws DataException {
        // The Pair is raw, so first must be a Context and second a String. Any other types fail
        // with ClassCastException.
        Pair param = (Pair) o;
        String type;
        // A null order type throws NullPointerException from the String switch before the default
        // branch is reached.
        switch ((String) param.second) {
            case BusinessType.BIZ_ORDER_TYPE_AC_ACADEMIA_SALE:
                type = "academia";
                break;

            case BusinessType.BIZ_ORDER_TYPE_CL_LEARNING_SALE:
                type = "learning";
                break;

            case BusinessType.BIZ_ORDER_TYPE_CO_CONFERENCE_SALE:
                type = "conference";
                break;

            case BusinessType.BIZ_ORDER_TYPE_EX_OFFLINE_EXAM_SALE:
                type = "offline_exam";
                break;

            case BusinessType.BIZ_ORDER_TYPE_HONORARIA:
                type = "honoraria";
                break;

            case BusinessType.BIZ_ORDER_TYPE_KB_LESSON_MARKET_SALE:
            case BusinessType.BIZ_ORDER_TYPE_KB_LESSON_RECOVERY_SALE:
            case BusinessType.BIZ_ORDER_TYPE_KB_LESSON_ALLIANCE_SALE:
            case BusinessType.BIZ_ORDER_TYPE_KB_LESSON_MEMOIR_SALE:
            case BusinessType.BIZ_ORDER_TYPE_KB_LESSON_THESIS_SALE:
                type = "knowledge";
                break;

            case BusinessType.BIZ_ORDER_TYPE_ME_MEMBER_APPLY_SALE:
                type = "member";
                break;

            default:
                throw new DataException("订单类型错误");
        }
        Context ctx = (Context) param.first;
        // The Context is used only when the shared static preferences field is still null. Once
        // that field is set, every later call reuses the "config_base" file.
        if (ConfigStore.preferences == null) {
            ConfigStore.preferences = ctx.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        // 规则以JSON形式保存在"<类型>_pay_rule"中
        String json = ConfigStore.preferences.getString(type + "_pay_rule", null);
        List<PayTypeRule> config = null;
        // For example, "kb_lesson_memoir_sale" reads the key "knowledge_pay_rule", and a key that
        // is absent leaves config null.
        if (json != null) {
            List<PayTypeRule> parsed = JsonUtils.fromJsonList(json, PayTypeRule.class);
            config = parsed == null || parsed.size() == 0 ? null : parsed;
        }
        // A null parse result and an empty list both end here, so callers only ever receive a
        // non-empty list.
        if (config == null || config.isEmpty()) {
            throw new DataException("支付规则不存在");
        }
        return config;
    }

}
