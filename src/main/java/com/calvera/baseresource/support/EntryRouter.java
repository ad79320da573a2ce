/*
 * Turns an entry (MainEntry) into navigation. openEntry vets the entry with canNavigate, then
 * resolves a route: from the entry's parameter for external links, or from getPathForKey for
 * internal ones, with the parameter appended as a query. It builds an Intent with buildIntent and
 * passes both to the router singleton through navigatePath or navigateForResult. Failures show a
 * toast and return false. Some keys route differently depending on the app's package name, and the
 * hospital location check casts the context to Activity.
 */
package com.calvera.baseresource.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.check.CheckException;
import com.calvera.baselibrary.tools.check.Checker;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;

/**
 * 栏目入口的路由跳转
 */

public final class EntryRouter {

    /**
     * 打开或跳转到对应的栏目
     */
    public static boolean openEntry(Context context, MainEntry entry) {
        // Runs first because buildIntent and getPathForKey switch on the key, and switching on a
        // null key would throw.
        if (!canNavigate(context, entry)) {
            return false;
        }
        Intent intent;
        String path;

        // For an external link, the parameter is the whole target path and is passed on without a
        // query string. An empty parameter is rejected by navigatePath with its own toast, and the
        // "under construction" toast is not shown.
        if (TextUtils.equals(entry.getKey(), "out_url")) {
            //外联链接
            path = entry.getParameter();
            intent = buildIntent(context, entry);
            return navigatePath(context, path, intent);
        } else {
            //内部链接
            path = getPathForKey(context, entry.getKey());
            // A null path comes from unknown keys, the online store key, or a denied location
            // permission for hospitals. In the denied case, a permission toast is shown first and
            // then this one.
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showToast(context, "栏目建设中,敬请期待!");
                return false;
            }
        }
        String parameter = entry.getParameter();
        if (!TextUtils.isEmpty(parameter)) {
            // Example: key "doctor" with parameter "id=5" navigates to DOCTOR_SEARCH + "?id=5". A
            // null or empty parameter leaves the path unchanged.
            path += "?" + parameter;
        }

        boolean navigateRet;
        // The context is passed as the host that receives the result. Only an Activity context can
        // succeed here: a Context is never one of the Fragment types, so any other context makes
        // navigateForResult return false.
        if (TextUtils.equals(entry.getKey(), "question")) {
            //在线问诊以 requestCode 2016 跳转
            navigateRet = navigateForResult(context, path, 2016, buildIntent(context, entry));
        } else {
            navigateRet = navigatePath(context, path, buildIntent(context, entry));
        }

        // Any false result, including an unmatched host type, ends in the same "under
        // construction" toast.
        if (!navigateRet) {
            ToastUtils.showToast(context, "栏目建设中,敬请期待!");
        }
        return navigateRet;
    }

    /**
     * 简要判断入口是否可以跳转
     */
    public static boolean canNavigate(Context context, MainEntry mainEntry) {
        // Checks in this order: null entry, null key, then entries whose default position key is
        // "navi_bar". Each failure has its own toast.
        if (mainEntry == null) {
            ToastUtils.showToast(context, "入口数据为null值,无法跳转");
            return false;
        }
        if (mainEntry.getKey() == null) {
            ToastUtils.showToast(context, "入口数据不全,无法跳转");
            return false;
        }
        if (TextUtils.equals(mainEntry.getDefaultPositionKey(), "navi_bar")) {
            ToastUtils.showToast(context, "无法执行导航栏入口的跳转");
            return false;
        }
        return true;
    }

    private static boolean navigatePath(Context context, String path, Intent intent) {
        // A null or empty path is refused here, so the router is never called without a target.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(context, "跳转路径未知，无法跳转");
            return false;
        }
        // Returns the router's own result; false means it did not open the path.
        return mrouter.RouterHolder.Router.getInstance().navigate(path, intent);
    }

    /**
     * Accepts an Activity, a support Fragment or a framework Fragment as the host that receives
     * the result. Any other object, including null, returns false without a toast.
     */
    public static boolean navigateForResult(Object object, String path, int code, Intent intent) {
        if (object instanceof Activity) {
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showToast((Activity) object, "跳转路径未知，无法跳转");
                return false;
            }
            return mrouter.RouterHolder.Router.getInstance().openForResult((Activity) object, path, code, intent);
        } else if (object instanceof Fragment) {
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showToast(((Fragment) object).getContext(), "跳转路径未知，无法跳转");
                return false;
            }
            return mrouter.RouterHolder.Router.getInstance().openForResult((Fragment) object, path, code, intent);
        } else if (object instanceof android.app.Fragment) {
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showToast(((android.app.Fragment) object).getActivity(), "跳转路径未知，无法跳转");
                return false;
            }
            return mrouter.RouterHolder.Router.getInstance().openForResult((android.app.Fragment) object, path, code, intent);
        }
        return false;
    }

    public static Intent buildIntent(Context context, @NonNull MainEntry mainEntry) {
        Intent intent = new Intent();
        // Every intent carries the whole entry as JSON under "entry_data", whatever the key.
        intent.putExtra("entry_data", JsonUtils.toJson(mainEntry));

        // The key must be non-null, because a switch on a null String throws NullPointerException.
        switch (mainEntry.getKey()) {
            case "hospital":
                // Only the "com.calvera.xinxiang" package adds the area-selection extras for
                // "hospital"; it is also routed differently in getPathForKey.
                if (TextUtils.equals(context.getPackageName(), "com.calvera.xinxiang")) {
                    intent.putExtra(AppRouteUris.USER_LOCATION_SELECT_AREA, AppRouteUris.USER_ORGANIZATION_NEARBY);
                    intent.putExtra(AppRouteUris.USER_LOCATION_CHANGE, AppRouteUris.USER_LOCATION_SELECT_AREA);
                    intent.putExtra("action_type", "select_city");
                }
                break;
            // training_class and live_meeting share CONFERENCE_MAIN with conference, and partywork
            // shares NEWS_LIST with news. The extra set here is therefore what sets their intents
            // apart from the plain entries.
            case "training_class":
                intent.putExtra("conference_train_type", "peixunban");
                break;
            case "live_meeting":
                intent.putExtra("conference_type", "live");
                break;
            case "partywork":
                intent.putExtra("news_type", "partywork");
                break;
            default:
        }

        return intent;
    }


    /**
     * Maps an entry key to a route URI, or to null when no screen is available. openEntry treats a
     * null or empty result as "under construction". Several keys map to the same route.
     */
    public static String getPathForKey(Context context, @NonNull String key) {
        String path;
        switch (key) {
            case "hospital"://医院
                // For this package, hospital goes to the location change screen, which pairs with
                // the area-selection extras that buildIntent adds for the same package.
                if (TextUtils.equals(context.getPackageName(), "com.calvera.xinxiang")) {
                    path = AppRouteUris.USER_LOCATION_CHANGE;
                } else {
                    boolean permission = true;
                    // Any Throwable from the permission check, including a ClassCastException when
                    // context is not an Activity, leaves permission true, so the map search still
                    // opens.
                    try {
                        permission = NetworkUtil.checkLocationPermission((Activity) context);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    if (permission) {
                        path = AppRouteUris.USER_HOSPITAL_SEARCH_MAP;
                    } else {
                        ToastUtils.showToast(context, "请授权定位权限");
                        path = null;
                    }
                }
                break;
            case "doctor"://医护人员
                path = AppRouteUris.DOCTOR_SEARCH;
                break;
            case "activity"://活动
                path = AppRouteUris.ACTIVITY_LIST;
                break;
            case "medical_appraisal"://医疗鉴定
                // Like hospital, this key picks a different route for the one package name checked
                // here.
                if (TextUtils.equals(context.getPackageName(), "com.calvera.xinxiang")) {
                    path = AppRouteUris.ARTICLE_MEDICAL_MAIN;
                } else {
                    path = AppRouteUris.ARTICLE_MEDICAL_LAW_CASE_MAIN;
                }
                break;
            case "article"://资讯
                path = AppRouteUris.ARTICLE_LIST;
                break;
            case "news"://新闻
            // Falls through so that news and news_common share one route.
            case "news_common"://普通新闻
                path = AppRouteUris.NEWS_LIST;
                break;
            case "school"://学校
                path = AppRouteUris.SCHOOL_SPECIAL_MAIN;
                break;
            case "membership"://会员
                path = AppRouteUris.MEMBERSHIP_MAIN;
                break;
            case "membership_ningxia"://宁夏会员
                path = AppRouteUris.MEMBERSHIP_NINGXIA;
                break;
            case "to_be_member"://入会
                path = AppRouteUris.MEMBERSHIP_APPLY;
                break;
            case "member_branch"://分会
                path = AppRouteUris.MEMBERSHIP_MEMBER_BRANCH;
                break;
            case "conference"://会议
                path = AppRouteUris.CONFERENCE_MAIN;
                break;
            case "live_meeting"://直播
                path = AppRouteUris.CONFERENCE_MAIN;
                break;
            case "training_class"://培训班
                path = AppRouteUris.CONFERENCE_MAIN;
                break;
            case "academia"://学会
                path = AppRouteUris.ACADEMIA_MAIN;
                break;
            case "local_society"://地方学会列表
                path = AppRouteUris.MEMBERSHIP_LOCAL_ORGANIZATION_LIST;
                break;
            case "knowledge"://知识
                path = AppRouteUris.KNOWLEDGE_MARKET_MAIN;
                break;
            case "memoir"://回忆录
                path = AppRouteUris.KNOWLEDGE_REPORT_MAIN;
                break;
            case "thesis"://论文
                path = AppRouteUris.KNOWLEDGE_REPORT_MAIN;
                break;
            case "learning"://学习
                path = AppRouteUris.LEARNING_MAIN;
                break;
            case "recovery"://康复
                path = AppRouteUris.KNOWLEDGE_RECOVERY_MAIN;
                break;
            case "group"://群组
                path = AppRouteUris.GROUP_MAIN;
                break;
            case "medical_worker_group"://医护人员群组
                path = AppRouteUris.GROUP_MAIN;
                break;
            case "nurse"://护士
                path = AppRouteUris.MEDICAL_SEARCH;
                break;
            case "magazine"://卫生报刊
                path = AppRouteUris.PERIODICAL_MAIN;
                break;
            case "vote"://投票
                path = AppRouteUris.VOTE_MAIN;
                break;
            case "certificate"://证书
                path = AppRouteUris.CERTIFICATE_MAIN;
                break;
            case "question"://在线问诊
                path = AppRouteUris.QUESTION_RAISE_GUIDE;
                break;
            case "online_offline_exam"://线上考试
                path = AppRouteUris.EXAM_ONLINE_MAIN;
                break;
            case "offline_exam"://线下考试
                path = AppRouteUris.EXAM_JOIN_MAIN;
                break;
            case "to_be_medical_worker"://申请
                path = AppRouteUris.DOCTOR_APPLY;
                break;
            case "medical_education"://医教
                path = AppRouteUris.MEDICAL_EDU_MAIN;
                break;
            case "rank"://排行
                path = AppRouteUris.RANK_MAIN;
                break;
            case "conference_learning"://学习
                path = AppRouteUris.CONFERENCE_LEARNING;
                break;
            case "policy_and_regulation"://制度/政策法规
                path = AppRouteUris.POLICY_MAIN;
                break;
            case "certificate_web":
                // Returns a plain web address instead of an in-app route URI, and the router
                // receives it as-is.
                path = "http://zscx.osta.org.cn/";
                break;
            case "skill_training"://技能培训
                path = AppRouteUris.KNOWLEDGE_SKILL_MAIN;
                break;
            case "apply_for_demonstration_base"://申报示范基地
                path = AppRouteUris.CERTIFICATE_DEMONSTRATION_MAIN;
                break;
            case "technical_alliance":
                path = AppRouteUris.KNOWLEDGE_ALLIANCE_MAIN;
                break;
            case "master_and_apprentice"://师徒
                path = AppRouteUris.MASTER_AND_APPRENTICE;
                break;

            case "calligraphy_health"://书法
                path = AppRouteUris.HYGIENISM_MAIN;
                break;
            case "partywork"://党建
                path = AppRouteUris.NEWS_LIST;
                break;

            case "special_area"://专区
                path = AppRouteUris.CERTIFICATE_EXPERT_LIST;
                break;
            case "to_be_medical_expert"://申请专家
                path = AppRouteUris.CERTIFICATE_EXPERT_APPLY_MAIN;
                break;
            case "to_be_student"://申请学生
                path = AppRouteUris.MEDICAL_EDU_APPLY;
                break;
            case "my_task":
                path = AppRouteUris.SETTING_TASK_LIST;
                break;
            case "personal_data":
                path = AppRouteUris.PERSONAL_DATA;
                break;
            case "my_account_pay":
                path = AppRouteUris.MY_ACCOUNT_PAY;
                break;
            case "my_question":
                path = AppRouteUris.MY_QUESTION;
                break;
            case "my_presenter":
                path = AppRouteUris.MY_PRESENTER;
                break;
            case "my_lesson_market":
                path = AppRouteUris.MY_LESSON_MARKET;
                break;
            case "my_lesson_recovery":
                path = AppRouteUris.MY_LESSON_RECOVERY;
                break;
            case "my_post":
                path = AppRouteUris.MY_POST;
                break;
            case "my_collection":
                path = AppRouteUris.MY_COLLECTION;
                break;
            case "my_conference":
                path = AppRouteUris.MY_CONFERENCE;
                break;
            case "setting":
                path = AppRouteUris.SETTING;
                break;
            // The doctor_ and medical_worker_ keys map in pairs to the same routes.
            // doctor_question and doctor_school have no medical_worker_ counterpart here.
            case "doctor_personal_data":
                path = AppRouteUris.DOCTOR_PERSONAL_DATA;
                break;
            case "doctor_question":
                try {
                    // The check's outcome does not affect the result: a CheckException is
                    // swallowed, and the path is DOCTOR_QUESTION either way.
                    Checker.check(context, 0);
                } catch (CheckException ignored) {
                }
                path = AppRouteUris.DOCTOR_QUESTION;
                break;
            case "doctor_school":
                path = AppRouteUris.DOCTOR_SCHOOL;
                break;
            case "doctor_conference":
                path = AppRouteUris.DOCTOR_CONFERENCE;
                break;
            case "doctor_score":
                path = AppRouteUris.DOCTOR_SCORE;
                break;
            case "doctor_setting":
                path = AppRouteUris.SETTING;
                break;
            case "doctor_collection":
                path = AppRouteUris.MY_COLLECTION;
                break;
            case "medical_worker_personal_data":
                path = AppRouteUris.DOCTOR_PERSONAL_DATA;
                break;
            case "medical_worker_conference":
                path = AppRouteUris.DOCTOR_CONFERENCE;
                break;
            case "medical_worker_score":
                path = AppRouteUris.DOCTOR_SCORE;
                break;
            case "medical_worker_setting":
                path = AppRouteUris.SETTING;
                break;
            case "medical_worker_collection":
                path = AppRouteUris.MY_COLLECTION;
                break;
            case "doctor_credit":
                path = AppRouteUris.DOCTOR_CREDIT;
                break;
            case "medical_worker_credit":
                path = AppRouteUris.DOCTOR_CREDIT;
                break;
            case "practice":
                path = AppRouteUris.PRACTICE;
                break;
            case "online_store"://线上商城
                // Yields null just like an unknown key, so openEntry shows the "under
                // construction" toast.
                path = null;
                break;
            default:
                path = null;
        }
        return path;
    }
}
