/*
 * Holds the router URI strings the app opens to move between modules. Several fields hold exactly
 * the same string under a second, menu-style name. A few fields add a query string that selects a
 * mode of a path shared with another field. Identical string literals refer to one interned
 * instance in Java, so two alias fields are equal both by equals and by reference, and comparing
 * the value cannot tell which name was used.
 */
package com.calvera.baseresource;

/**
 * Router targets for in-app navigation, all under the calvera scheme with host biz and a module
 * path.
 */
public final class AppRouteUris {

    // App router uri
    public static String ACADEMIA_MAIN = "calvera://biz/academia/main";
    public static String ACTIVITY_LIST = "calvera://biz/activity/list";
    /**
     * Its path extends ACTIVITY_LIST by a different last segment, so the list and the detail
     * screen are separate targets.
     */
    public static String ACTIVITY_DETAIL = "calvera://biz/activity/detail";
    public static String ARTICLE_LIST = "calvera://biz/article/list";
    public static String ARTICLE_MEDICAL_MAIN = "calvera://biz/article/medical/main";
    /**
     * Its path extends ARTICLE_MEDICAL_MAIN with one more segment, law_case/main, so it is a
     * separate target under the medical article path.
     */
    public static String ARTICLE_MEDICAL_LAW_CASE_MAIN = "calvera://biz/article/medical/law_case/main";
    public static String APPLICATION_MAIN = "calvera://biz/application/main";
    public static String ARTICLE_DETAIL = "calvera://biz/article/detail";
    public static String ARTICLE_HTML = "calvera://biz/article/html";
    public static String BASE_COMMON_HTML = "calvera://biz/base/common/html";
    public static String CONFERENCE_MAIN = "calvera://biz/conference/main";
    public static String CONFERENCE_DETAIL = "calvera://biz/conference/detail";
    /**
     * Its path is under learning, not conference, even though the field sits among the conference
     * URIs.
     */
    public static String LEARNING_DETAIL = "calvera://biz/learning/detail";
    public static String CONFERENCE_ACCOUNT_MANAGER = "calvera://biz/conference/account/manager";
    public static String CONFERENCE_ACCOUNT_DOCTOR = "calvera://biz/conference/account/doctor";
    /**
     * Holds the same string as CONFERENCE_ACCOUNT_DOCTOR, so opening either name reaches the same
     * screen.
     */
    public static String MY_CONFERENCE = "calvera://biz/conference/account/doctor";
    /**
     * The conference entry of the doctor and medical-worker menus opens the conferences they
     * manage.
     */
    public static String DOCTOR_CONFERENCE = "calvera://biz/conference/account/manager";
    /**
     * Its path adds a conference_learning segment after CONFERENCE_MAIN's path, so the string
     * differs from CONFERENCE_MAIN.
     */
    public static String CONFERENCE_LEARNING = "calvera://biz/conference/main/conference_learning";
    public static String CREDIT_MAIN = "calvera://biz/credit/main";
    public static String CREDIT_APPLY = "calvera://biz/credit/apply";
    /**
     * Holds the same string as CREDIT_MAIN.
     */
    public static String DOCTOR_CREDIT = "calvera://biz/credit/main";
    public static String CERTIFICATE_MAIN = "calvera://biz/certificate/main";
    public static String DOCTOR_SEARCH = "calvera://biz/doctor/search";
    public static String DOCTOR_DETAIL = "calvera://biz/doctor/detail";
    /**
     * Its path adds a medical segment after DOCTOR_DETAIL's path, so the two strings differ.
     */
    public static String DOCTOR_DETAIL_MEDICAL = "calvera://biz/doctor/detail/medical";
    public static String DOCTOR_APPLY = "calvera://biz/doctor/apply";
    public static String DOCTOR_APPLY_RECORD_LIST = "calvera://biz/doctor/apply/record/list";
    public static String DOCTOR_WISH = "calvera://biz/doctor/wish";
    public static String DOCTOR_FILTER_OFFICE = "calvera://biz/doctor/filter/office";
    public static String DOCTOR_FILTER_MAJOR_TYPE = "calvera://biz/doctor/filter/doctormajortype";
    /**
     * Its path is under question, not doctor, and it equals QUESTION_RAISE_GUIDE, so consulting a
     * doctor opens the question-raising guide.
     */
    public static String DOCTOR_CONSULT = "calvera://biz/question/raise/guide";
    public static String EXAM_ONLINE_MAIN = "calvera://biz/exam/online/main";
    public static String EXAM_MAIN = "calvera://biz/exam/main";
    /**
     * Holds the same string as EXAM_MAIN.
     */
    public static String PRACTICE = "calvera://biz/exam/main";
    public static String EXAM_JOIN_MAIN = "calvera://biz/exam/join/main";
    public static String GROUP_MAIN = "calvera://biz/group/main";
    public static String GROUP_SEARCH = "calvera://biz/group/search";
    public static String GROUP_DETAIL = "calvera://biz/group/detail";
    public static String GROUP_POST_DETAIL = "calvera://biz/group/post/detail";
    public static String GROUP_ACCOUNT = "calvera://biz/group/account";
    /**
     * Holds the same string as GROUP_ACCOUNT.
     */
    public static String MY_POST = "calvera://biz/group/account";
    public static String GUIDE_MAIN = "calvera://biz/guide/main";
    public static String HOME_MAIN = "calvera://biz/home/main";
    public static String KNOWLEDGE_MARKET_MAIN = "calvera://biz/knowledge/market/main";
    public static String KNOWLEDGE_RECOVERY_MAIN = "calvera://biz/knowledge/recovery/main";
    /**
     * Shares its path with KNOWLEDGE_ACCOUNT_RECOVERY. Only the knowledge_type query value, market
     * here and recovery there, tells the two apart.
     */
    public static String KNOWLEDGE_ACCOUNT_MARKET = "calvera://biz/knowledge/account?knowledge_type=market";
    public static String KNOWLEDGE_ACCOUNT_RECOVERY = "calvera://biz/knowledge/account?knowledge_type=recovery";
    /**
     * MY_LESSON_MARKET and the next field repeat the two knowledge account strings above exactly,
     * including the query.
     */
    public static String MY_LESSON_MARKET = "calvera://biz/knowledge/account?knowledge_type=market";
    public static String MY_LESSON_RECOVERY = "calvera://biz/knowledge/account?knowledge_type=recovery";
    public static String KNOWLEDGE_SKILL_MAIN = "calvera://biz/knowledge/skill/main";
    public static String KNOWLEDGE_ALLIANCE_MAIN = "calvera://biz/knowledge/alliance/main";
    public static String MASTER_MAIN = "calvera://biz/master/main";
    /**
     * Holds the same string as MASTER_MAIN.
     */
    public static String MASTER_AND_APPRENTICE = "calvera://biz/master/main";
    public static String MASTER_APPLY_RESULT = "calvera://biz/master/apply/master_result";
    public static String MASTER_APPLY_AUTH = "calvera://biz/master/apply/auth_master";
    public static String MASTER_LIST_MASTER = "calvera://biz/master/list/master";
    public static String MASTER_LIST_INHERIT = "calvera://biz/master/list/inherit";
    public static String MASTER_APPLY_RECORDS = "calvera://biz/master/apply/records";
    public static String MASTER_MESSAGE_MAIN = "calvera://biz/master/message/main";
    public static String SETTING_TASK_LIST = "calvera://biz/setting/task/list";
    public static String CERTIFICATE_DEMONSTRATION_MAIN = "calvera://biz/certificate/demonstration/main";
    public static String LEARNING_MAIN = "calvera://biz/learning/main";
    public static String LEARNING_ACCOUNT_GRADE = "calvera://biz/learning/account/grade";
    /**
     * Holds the same string as LEARNING_ACCOUNT_GRADE.
     */
    public static String DOCTOR_SCORE = "calvera://biz/learning/account/grade";
    public static String PERIODICAL_MAIN = "calvera://biz/periodical/main";
    /**
     * Its path segment is medial, so its string shares no prefix with the medical paths that
     * follow.
     */
    public static String MEDIAL_SEARCH_OFFICE = "calvera://biz/medial/search/office";
    public static String MEDICAL_SEARCH = "calvera://biz/medical/search";
    public static String MEDICAL_DETAIL = "calvera://biz/medical/detail";
    public static String MEMBERSHIP_MAIN = "calvera://biz/membership/main";
    /**
     * Holds the same string as MEMBERSHIP_MAIN.
     */
    public static String MEMBERSHIP_MAIN_URI = "calvera://biz/membership/main";
    public static String MEMBERSHIP_NINGXIA = "calvera://biz/membership/ningxia";
    public static String MEMBERSHIP_APPLY = "calvera://biz/membership/apply";
    public static String MEMBERSHIP_MEMBERS_IN_ORG = "calvera://biz/membership/members_in_org";
    public static String MEMBERSHIP_MEMBER_BRANCH = "calvera://biz/membership/member/branch";
    public static String MEMBERSHIP_LOCAL_ORGANIZATION_LIST = "calvera://biz/membership/local/organization/list";
    public static String NEWS_LIST = "calvera://biz/news/list";
    public static String NEWS_DETAIL = "calvera://biz/news/detail";
    public static String QUESTION_RAISE_GUIDE = "calvera://biz/question/raise/guide";
    public static String QUESTION_DETAIL = "calvera://biz/question/detail";
    public static String QUESTION_SEARCH_LIST = "calvera://biz/question/search/list";
    public static String QUESTION_ACCOUNT_USER = "calvera://biz/question/account/user";
    public static String QUESTION_ACCOUNT_DOCTOR = "calvera://biz/question/account/doctor";
    /**
     * This field and the next repeat QUESTION_ACCOUNT_USER and QUESTION_ACCOUNT_DOCTOR in that
     * order.
     */
    public static String MY_QUESTION = "calvera://biz/question/account/user";
    public static String DOCTOR_QUESTION = "calvera://biz/question/account/doctor";
    public static String QUESTION_PHOTO_SHOW = "calvera://biz/question/photo/show";
    public static String RANK_MAIN = "calvera://biz/rank/main";
    public static String SCHOOL_SPECIAL_MAIN = "calvera://biz/school/special/main";
    public static String SCHOOL_SPECIAL_ACCOUNT = "calvera://biz/school/special/account";
    /**
     * Holds the same string as SCHOOL_SPECIAL_ACCOUNT.
     */
    public static String DOCTOR_SCHOOL = "calvera://biz/school/special/account";
    public static String SETTING_ACCOUNT = "calvera://biz/setting/account";
    /**
     * Holds the same string as SETTING_ACCOUNT.
     */
    public static String SETTING = "calvera://biz/setting/account";
    public static String SETTING_PROTOCOL_SERVICE = "calvera://biz/setting/protocol/service";
    public static String USER_LOGIN = "calvera://biz/user/login";
    /**
     * Same path as USER_LOGIN, plus a mode query parameter with the value
     * user_login_deviceId_change. Any code that matches only the path sees the two as the same
     * login target.
     */
    public static String USER_LOGIN_DEVICE_ID_CHANGE = "calvera://biz/user/login?mode=user_login_deviceId_change";
    public static String USER_PASSWORD_MODIFY = "calvera://biz/user/password/modify";
    public static String USER_LOCATION_CHANGE = "calvera://biz/user/location/change";
    public static String USER_LOCATION_SELECT_AREA = "calvera://biz/user/location/select/area";
    public static String USER_HOSPITAL_DETAIL = "calvera://biz/user/hospital/detail";
    /**
     * Holds the same string as USER_HOSPITAL_DETAIL, even though its name has no user prefix.
     */
    public static String HOSPITAL_DETAIL = "calvera://biz/user/hospital/detail";
    public static String USER_HOSPITAL_SEARCH_MAP = "calvera://biz/user/hospital/search/map";
    public static String USER_HOSPITAL_DOCTOR = "calvera://biz/user/hospital/doctor";
    public static String USER_HOSPITAL_CITY = "calvera://biz/user/hospital/city";
    public static String USER_PAY_BILL = "calvera://biz/user/pay/bill";
    /**
     * Holds the same string as USER_PAY_BILL.
     */
    public static String MY_ACCOUNT_PAY = "calvera://biz/user/pay/bill";
    /**
     * Its path adds a point segment before bill, so the string differs from USER_PAY_BILL.
     */
    public static String USER_PAY_POINT_BILL = "calvera://biz/user/pay/point/bill";
    /**
     * The daily tasks (the day's sign-in among them), which a first-login point award opens while
     * the app is in the background.
     */
    public static String MINE_SIGN = "calvera://biz/setting/task/list?taskType=daily";
    /**
     * The doctor wallet path sits under user/pay, next to the bill URIs.
     */
    public static String USER_PAY_WALLET_DOCTOR = "calvera://biz/user/pay/wallet/doctor";
    public static String USER_PAY_DONATE_ACCOUNT = "calvera://biz/user/pay/donate/account";
    /**
     * Holds the same string as USER_PAY_DONATE_ACCOUNT.
     */
    public static String MY_PRESENTER = "calvera://biz/user/pay/donate/account";
    public static String USER_MAIL_ENTRY = "calvera://biz/user/mail/entry";
    public static String USER_WX_BIND = "calvera://biz/user/wx/bind";
    /**
     * Its path extends USER_WX_BIND with a result segment.
     */
    public static String USER_WX_BIND_RESULT = "calvera://biz/user/wx/bind/result";
    public static String USER_FAVORITE = "calvera://biz/user/favorite";
    /**
     * Holds the same string as USER_FAVORITE.
     */
    public static String MY_COLLECTION = "calvera://biz/user/favorite";
    public static String USER_PAY_PROTOCOL = "calvera://biz/user/pay/protocol";
    public static String DOCTOR_INFO_ACCOUNT = "calvera://biz/doctor/info/account";
    public static String DOCTOR_INFO_USER = "calvera://biz/doctor/info/user";
    /**
     * PERSONAL_DATA equals DOCTOR_INFO_USER, and DOCTOR_PERSONAL_DATA on the next line equals
     * DOCTOR_INFO_ACCOUNT. The user and account segments keep the two apart.
     */
    public static String PERSONAL_DATA = "calvera://biz/doctor/info/user";
    public static String DOCTOR_PERSONAL_DATA = "calvera://biz/doctor/info/account";
    public static String USER_ORGANIZATION_SEARCH_APPLY = "calvera://biz/user/organization/search/apply";
    public static String USER_ORGANIZATION_NEARBY = "calvera://biz/user/organization/nearby";
    public static String USER_ORGANIZATION_DETAIL = "calvera://biz/user/organization/detail";
    public static String VOTE_MAIN = "calvera://biz/vote/main";
    public static String POLICY_MAIN = "calvera://biz/policy/main";
    public static String CERTIFICATE_EXPERT_LIST = "calvera://biz/certificate/expert/list";
    public static String CERTIFICATE_EXPERT_APPLY_MAIN = "calvera://biz/certificate/expert/apply/main";
    public static String KNOWLEDGE_REPORT_MAIN = "calvera://biz/knowledge/report/main";
    public static String HYGIENISM_MAIN = "calvera://biz/hygienism/main";
    /**
     * This URI and the next differ only in their last segment, scan or record, under
     * group/meeting/sign.
     */
    public static String GROUP_MEETING_SIGN_SCAN = "calvera://biz/group/meeting/sign/scan";
    public static String GROUP_MEETING_SIGN_RECORD = "calvera://biz/group/meeting/sign/record";
    /**
     * Its path segment is medical_edu, a single segment with an underscore, unlike the medical
     * paths above.
     */
    public static String MEDICAL_EDU_APPLY = "calvera://biz/medical_edu/apply";
    public static String MEDICAL_EDU_MAIN = "calvera://biz/medical_edu/main";

}
