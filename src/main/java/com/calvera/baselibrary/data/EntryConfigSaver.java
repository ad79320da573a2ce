/*
 * Splits server data into groups and stores each group through ConfigStore. classifyEntries sorts
 * main entries into eight lists by their default position key and saves each list under its own
 * key. saveAllPayRules groups pay rules by seven business types, works out whether point payment
 * and online payment are allowed for each type, and saves the rule list and both flags per type.
 * Entries or rules whose key matches no case are dropped.
 */
package com.calvera.baselibrary.data;

import android.content.Context;
import android.text.TextUtils;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.model.operating.entity.PayTypeRule;

import java.util.ArrayList;
import java.util.List;

/**
 * 入口配置，分门别类保存
 */

public final class EntryConfigSaver {

    /**
     * 按位置分类保存入口配置
     *
     * @param context 上下文
     * @param mainEntries 入口列表
     */
    public static void classifyEntries(Context context, List<MainEntry> mainEntries) {
        // All eight lists exist even for null or empty input, so every key is written on each call
        // with a context, and a group with no matches replaces earlier entries with an empty JSON
        // list.
        List<MainEntry> topEntries = new ArrayList<>();
        List<MainEntry> secondlyEntries = new ArrayList<>();
        List<MainEntry> naviBarEntries = new ArrayList<>();
        List<MainEntry> userMenuEntries = new ArrayList<>();
        List<MainEntry> doctorMenuEntries = new ArrayList<>();
        List<MainEntry> medicalWorkerMenuEntries = new ArrayList<>();
        List<MainEntry> regularEntries = new ArrayList<>();
        List<MainEntry> directorEntries = new ArrayList<>();

        if (mainEntries != null && mainEntries.size() > 0) {
            for (int i = 0; i < mainEntries.size(); i++) {
                MainEntry entry = mainEntries.get(i);
                // A null position key is mapped to the empty string, which falls to default,
                // because a switch on a null String throws NullPointerException.
                String key = entry.getDefaultPositionKey() == null ? "" : entry.getDefaultPositionKey();
                switch (key) {
                    case "top":
                        topEntries.add(entry);
                        break;
                    case "secondly":
                        secondlyEntries.add(entry);
                        break;
                    case "navi_bar":
                        naviBarEntries.add(entry);
                        break;
                    case "user_menu":
                        userMenuEntries.add(entry);
                        break;
                    case "doctor_menu":
                        doctorMenuEntries.add(entry);
                        break;
                    case "medical_worker_menu":
                        medicalWorkerMenuEntries.add(entry);
                        break;
                    case "regular_menu":
                        regularEntries.add(entry);
                        break;
                    case "director_menu":
                        directorEntries.add(entry);
                        break;
                    // An entry with any other key is not saved in any group.
                    default:
                        break;
                }
            }
        }

        // Without a context nothing is written and the sorted lists are discarded.
        if (context != null) {
            ConfigStore.saveEntries(context, "top_entry", topEntries);
            ConfigStore.saveEntries(context, "secondly_entry", secondlyEntries);
            ConfigStore.saveEntries(context, "navigation_bar_entry", naviBarEntries);
            ConfigStore.saveEntries(context, "user_entry", userMenuEntries);
            ConfigStore.saveEntries(context, "doctor_entry", doctorMenuEntries);
            ConfigStore.saveEntries(context, "medical_worker_entry", medicalWorkerMenuEntries);
            // The last two groups are stored under the same names as their position keys, while
            // the others use the _entry names.
            ConfigStore.saveEntries(context, "regular_menu", regularEntries);
            ConfigStore.saveEntries(context, "director_menu", directorEntries);
        }
    }

    /**
     * 整理保存支付规则
     *
     * @param context 上下文
     * @param payTypeRules 支付规则表
     */
    public static void saveAllPayRules(Context context, List<PayTypeRule> payTypeRules) {
        // One point flag and one online flag per business type. Each starts false, so a type with
        // no matching allowed rule is saved as not allowed.
        boolean pointAllow4Honoraria = false, pointAllow4Knowledge = false;
        boolean pointAllow4Learning = false, pointAllow4Conference = false;
        boolean pointAllow4OfflineExam = false, pointAllow4Academia = false, pointAllow4Member = false;
        boolean rmbAllow4Honoraria = false, rmbAllow4Knowledge = false, rmbAllow4Learning = false;
        boolean rmbAllow4Conference = false, rmbAllow4OfflineExam = false, rmbAllow4Academia = false, rmbAllow4Member = false;

        // Each rule of a known type is kept in its list, whatever its channel or allow value.
        List<PayTypeRule> payRules4Honoraria = new ArrayList<>();
        List<PayTypeRule> payRules4Knowledge = new ArrayList<>();
        List<PayTypeRule> payRules4Learning = new ArrayList<>();
        List<PayTypeRule> payRules4Conference = new ArrayList<>();
        List<PayTypeRule> payRules4OfflineExam = new ArrayList<>();
        List<PayTypeRule> payRules4Academia = new ArrayList<>();
        List<PayTypeRule> payRules4Member = new ArrayList<>();

        // Nothing is written for a null context or a null or empty list, so rules and flags saved
        // earlier stay as they were. classifyEntries behaves differently and overwrites its keys
        // even for empty input.
        if (context != null && payTypeRules != null && payTypeRules.size() != 0) {
            for (int i = 0; i < payTypeRules.size(); i++) {
                PayTypeRule payTypeRule = payTypeRules.get(i);
                String businessType = "";
                try {
                    // If reading the type throws, businessType stays "" and the rule goes to
                    // default and is ignored. A null return is treated the same way.
                    businessType = payTypeRule.getBusinessType();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A null type is mapped to the empty string, as in classifyEntries, and falls to
                // default.
                switch (businessType == null ? "" : businessType) { //商户业务类型
                    case "honoraria":
                        payRules4Honoraria.add(payTypeRule);
                        // The flag turns true once any point rule for the type allows it, and the
                        // negated-flag check keeps later rules from setting it back. E.g. allow
                        // true then false ends true, and false then true also ends true.
                        if (TextUtils.equals(payTypeRule.getPayChannel(), "point") && !pointAllow4Honoraria)
                            pointAllow4Honoraria = payTypeRule.getAllow();//同一businessType有多个payType时，只要其中一个allow是true则判定为true
                        // Any of the online channel strings counts toward the same online flag, so
                        // one allowed online channel is enough.
                        if (isOnlinePayChannel(payTypeRule.getPayChannel()) && !rmbAllow4Honoraria)
                            rmbAllow4Honoraria = payTypeRule.getAllow();
                        break;
                    case "knowledge":
                        payRules4Knowledge.add(payTypeRule);
                        if (TextUtils.equals(payTypeRule.getPayChannel(), "point") && !pointAllow4Knowledge)
                            pointAllow4Knowledge = payTypeRule.getAllow();
                        if (isOnlinePayChannel(payTypeRule.getPayChannel()) && !rmbAllow4Knowledge)
                            rmbAllow4Knowledge = payTypeRule.getAllow();
                        break;
                    case "learning":
                        payRules4Learning.add(payTypeRule);
                        if (TextUtils.equals(payTypeRule.getPayChannel(), "point") && !pointAllow4Learning)
                            pointAllow4Learning = payTypeRule.getAllow();
                        if (isOnlinePayChannel(payTypeRule.getPayChannel()) && !rmbAllow4Learning)
                            rmbAllow4Learning = payTypeRule.getAllow();
                        break;
                    case "conference":
                        payRules4Conference.add(payTypeRule);
                        if (TextUtils.equals(payTypeRule.getPayChannel(), "point") && !pointAllow4Conference)
                            pointAllow4Conference = payTypeRule.getAllow();
                        if (isOnlinePayChannel(payTypeRule.getPayChannel()) && !rmbAllow4Conference)
                            rmbAllow4Conference = payTypeRule.getAllow();
                        break;
                    case "offline_exam":
                        payRules4OfflineExam.add(payTypeRule);
                        if (TextUtils.equals(payTypeRule.getPayChannel(), "point") && !pointAllow4OfflineExam)
                            pointAllow4OfflineExam = payTypeRule.getAllow();
                        if (isOnlinePayChannel(payTypeRule.getPayChannel()) && !rmbAllow4OfflineExam)
                            rmbAllow4OfflineExam = payTypeRule.getAllow();
                        break;
                    case "academia":
                        payRules4Academia.add(payTypeRule);
                        if (TextUtils.equals(payTypeRule.getPayChannel(), "point") && !pointAllow4Academia)
                            pointAllow4Academia = payTypeRule.getAllow();
                        if (isOnlinePayChannel(payTypeRule.getPayChannel()) && !rmbAllow4Academia)
                            rmbAllow4Academia = payTypeRule.getAllow();
                        break;
                    case "member":
                        payRules4Member.add(payTypeRule);
                        if (TextUtils.equals(payTypeRule.getPayChannel(), "point") && !pointAllow4Member)
                            pointAllow4Member = payTypeRule.getAllow();
                        if (isOnlinePayChannel(payTypeRule.getPayChannel()) && !rmbAllow4Member)
                            rmbAllow4Member = payTypeRule.getAllow();
                        break;
                    default:
                        break;
                }
            }

            // Each of the seven types is saved even when its list is empty, which replaces the
            // previous rules for that type.
            ConfigStore.savePayRules(context, "honoraria", payRules4Honoraria);
            ConfigStore.savePayRules(context, "knowledge", payRules4Knowledge);
            ConfigStore.savePayRules(context, "learning", payRules4Learning);
            ConfigStore.savePayRules(context, "conference", payRules4Conference);
            ConfigStore.savePayRules(context, "offline_exam", payRules4OfflineExam);
            ConfigStore.savePayRules(context, "academia", payRules4Academia);
            ConfigStore.savePayRules(context, "member", payRules4Member);

            // These flags are read back per type through isPointAllow and isRmbAllow.
            ConfigStore.savePointAllow(context, "honoraria", pointAllow4Honoraria);
            ConfigStore.savePointAllow(context, "knowledge", pointAllow4Knowledge);
            ConfigStore.savePointAllow(context, "learning", pointAllow4Learning);
            ConfigStore.savePointAllow(context, "conference", pointAllow4Conference);
            ConfigStore.savePointAllow(context, "offline_exam", pointAllow4OfflineExam);
            ConfigStore.savePointAllow(context, "academia", pointAllow4Academia);
            ConfigStore.savePointAllow(context, "member", pointAllow4Member);

            ConfigStore.saveRmbAllow(context, "honoraria", rmbAllow4Honoraria);
            ConfigStore.saveRmbAllow(context, "knowledge", rmbAllow4Knowledge);
            ConfigStore.saveRmbAllow(context, "learning", rmbAllow4Learning);
            ConfigStore.saveRmbAllow(context, "conference", rmbAllow4Conference);
            ConfigStore.saveRmbAllow(context, "offline_exam", rmbAllow4OfflineExam);
            ConfigStore.saveRmbAllow(context, "academia", rmbAllow4Academia);
            ConfigStore.saveRmbAllow(context, "member", rmbAllow4Member);
        }
    }

    /**
     * 在线支付方式判断,
     * 包括：微信、支付宝、余额支付
     *
     * @param payChannel 支付方式
     *
     * @return 如果是以上三种方式，则返回 true
     */
    private static boolean isOnlinePayChannel(String payChannel) {
        // The match is exact and case-sensitive against five channel strings; null or any other
        // value, including "point", gives false.
        if (TextUtils.equals(payChannel, "alipay")
                || TextUtils.equals(payChannel, "alipay_wap")
                || TextUtils.equals(payChannel, "wx")
                || TextUtils.equals(payChannel, "wx_wap")
                || TextUtils.equals(payChannel, "balance"))
            return true;
        return false;
    }
}
