/*
 * Defines the string keys that identify entries and the position keys that place them, plus a
 * mutable bean holding one entry's name, position key, sort order, visibility, key, parameter
 * string, OperatingAPPInfo, icon map and removal flag. Each accessor reads or writes one field
 * with no check or copy, and a new instance has every field null. The show, hide and remove
 * helpers change the flags only through setShow and setRemove, so those two setters are the one
 * place the flags are written.
 */
package com.calvera.baselibrary.model.entry;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Map;

/**
 * APP主界面的项目入口
 *
 */
public class MainEntry extends StringIdBaseEntity {

    /**
     * Every KEY_ and DEFAULT_POSITION_KEY_ constant is a compile-time String constant, so its
     * value is inlined into each class that reads it, and a change here reaches that class only
     * after it is recompiled. Match keys by these values, which do not always follow the constant
     * names: KEY_PAPER, for one, holds "thesis".
     */
    public static final String KEY_MAINPAGE = "main_page";
    /**
     * 每一个入口的key
     */
    public static final String KEY_PAPER = "thesis"; // 论文
    public static final String KEY_MEMBERSHIP = "membership";//分会申请
    public static final String KEY_MEMBER_BRANCH = "member_branch";//我的分会
    public static final String KEY_CONFERENCE = "conference";// 会议
    public static final String KEY_VOTE = "vote"; // 投票
    public static final String KEY_CHAT = "chat"; // 聊天室
    public static final String KEY_CERTIFICATE = "certificate"; // 证书
    public static final String KEY_MEMBERQUESTIONLIST = "member_question_list";//问卷调查
    public static final String KEY_QUESTION = "question"; //提问
    public static final String KEY_QUESTIONLIST = "question_list"; // 我的问题
    public static final String KEY_PERSONAL = "personal"; // 个人信息
    public static final String KEY_NEWS = "news";//新闻
    public static final String KEY_NEWS_COMMON = "news_common";//新闻公用
    public static final String KEY_ACTIVITY = "activity"; // 活动
    public static final String KEY_ONLINE_OFFLINE_EXAM = "online_offline_exam";
    public static final String KEY_APPLY_FOR_DEMONSTRATION_BASE = "apply_for_demonstration_base";
    public static final String KEY_KNOWLEDGE = "knowledge";//学习
    public static final String KEY_MASTER_AND_APPRENTICE = "master_and_apprentice";
    public static final String KEY_LIVEMEETING = "live_meeting";
    public static final String KEY_GROUP = "group";
    /**
     * Holds the same value as KEY_MEDICAL_EDU, so a string switch cannot use both as case labels,
     * and an equals test against either matches the same keys.
     */
    public static final String KEY_MEDICAL_EDUCATION = "medical_education";
    public static final String KEY_MEMBERSHIP_NINGXIA = "membership_ningxia";
    public static final String KEY_OFFLINE_EXAM = "offline_exam";
    public static final String KEY_DOCTOR_COLLECTION = "doctor_collection";
    public static final String KEY_DOCTOR_CONFERENCE = "doctor_conference";
    public static final String KEY_DOCTOR_CREDIT = "doctor_credit";
    public static final String KEY_DOCTOR_SCORE = "doctor_score";
    public static final String KEY_DOCTOR_QUESTION = "doctor_question";
    public static final String KEY_DOCTOR_PERSONAL_DATA = "doctor_personal_data";
    public static final String KEY_DOCTOR_SETTING = "doctor_setting";
    public static final String KEY_MEDICAL_WORKER_COLLECTION = "medical_worker_collection";
    public static final String KEY_MEDICAL_WORKER_CONFERENCE = "medical_worker_conference";
    public static final String KEY_MEDICAL_WORKER_CREDIT = "medical_worker_credit";
    public static final String KEY_MEDICAL_WORKER_GROUP = "medical_worker_group";
    public static final String KEY_MEDICAL_WORKER_SCORE = "medical_worker_score";
    public static final String KEY_MEDICAL_WORKER_PERSONAL_DATA = "medical_worker_personal_data";
    public static final String KEY_MEDICAL_WORKER_SETTING = "medical_worker_setting";
    public static final String KEY_SCHOOL = "school";
    public static final String KEY_DOCTOR_SCHOOL = "doctor_school";
    public static final String KEY_MY_PRESENTER = "my_presenter";
    public static final String KEY_ONLINE_STORE = "online_store";
    public static final String KEY_MY_CONFERENCE = "my_conference";
    public static final String KEY_COUNTERPART_AID = "counterpart_aid";
    /**
     * Equal by value to KEY_MEDICAL_EDUCATION, so an entry stored under one cannot be told apart
     * from one stored under the other.
     */
    public static final String KEY_MEDICAL_EDU = "medical_education";
    public static final String KEY_MY_POST = "my_post";
    /**
     * The name is spelled ACCONT but the value is "my_account_pay", and only the value is stored
     * or compared.
     */
    public static final String KEY_MY_ACCONT_PAY = "my_account_pay";
    public static final String KEY_MY_LESSON_RECOVERY = "my_lesson_recovery";
    public static final String KEY_MY_LESSON_MARKET = "my_lesson_market";

    public static final String KEY_CALLIGRAPHY_HEALTH = "calligraphy_health";//健康书法
    /**
     * The value is "memoir", which shares nothing with the constant name, so a search for "report"
     * in stored keys will not find these entries.
     */
    public static final String KEY_REPORT = "memoir";//回忆录
    public static final String KEY_HEALTHY_LIFE = "healthy_life";//健康生活
    /**
     * The value "partywork" has no underscore, unlike the multiword values around it, so a key
     * built from the constant name would not match.
     */
    public static final String KEY_PARTY_WORK = "partywork";//党建工作

    /**
     * 专科医师
     */
    public static final String KEY_DOCTOR = "doctor";

    /**
     * 护士
     */
    public static final String KEY_NURSE = "nurse";

    /**
     * 规培
     */
    public static final String KEY_RECOVERY = "recovery";

    /**
     * 医学本科生
     */
    public static final String KEY_PRACTICE = "practice";


    /**
     * 医技联盟平台
     */
    public static final String KEY_TECHNICAL_ALLIANCE = "technical_alliance";
    /**
     * 专科班
     */
    public static final String KEY_TRAINING_CLASS = "training_class";
    //医学学历教育
    public static final String KEY_MEDICAL_SCIENCE = "medical_science";

    public static final String KEY_ARTICLE = "article";

    public static final String KEY_ACADEMIA = "academia";

    /**
     * 规培培训管理
     */
    public static final String KEY_LEARNING = "learning";

    /**
     * 技能实训
     */
    public static final String KEY_SKILL_TRAINING = "skill_training";

    /**
     * 医学职称评审
     */
    public static final String KEY_MEDICAL_APPRAISAL = "medical_appraisal";

    /**
     * 政策法规
     */
    public static final String KEY_POLICY_AND_REGULATION = "policy_and_regulation";

    public static final String KEY_CONFERENCE_LEARNING = "conference_learning";

    /**
     * 排行榜
     */
    public static final String KEY_RANK = "rank";

    /**
     * 证书web
     */
    public static final String KEY_CERTIFICATE_WEB = "certificate_web";

    /**
     * 医学意见
     */
    public static final String KEY_MEDICAL_OPINION = "medical_opinion";

    /**
     * 我的任务
     */
    public static final String KEY_MY_TASK = "my_task";

    /**
     * 我的收藏
     */
    public static final String KEY_MY_COLLECTION = "my_collection";

    /**
     * 设置
     */
    public static final String KEY_SETTING = "setting";

    /**
     * 通用web章节
     */
    public static final String KEY_OUT_URL = "out_url";

    /**
     * 特色频道
     */
    public static final String KEY_SPECIAL_AREA = "special_area";

    public static final String KEY_MAGAZINE = "magazine";

    public static final String KEY_LOCAL_SOCIETY = "local_society";

    // 入口key--医生端设置
    public static final String KEY_TO_BE_MEMBER = "to_be_member";
    public static final String KEY_TO_BE_MEDICAL_EXPERT = "to_be_medical_expert";
    public static final String KEY_TO_BE_STUDENT = "to_be_student";
    public static final String KEY_TO_BE_MEDICAL_WORKER = "to_be_medical_worker";

    // 入口key--个人
    public static final String KEY_PERSONAL_DATA = "personal_data";

    /**
     * 此入口排位置的key
     */
    public static final String DEFAULT_POSITION_KEY_TOP = "top";
    public static final String DEFAULT_POSITION_KEY_REGULAR_MENU = "regular_menu";
    public static final String DEFAULT_POSITION_KEY_USER_MENU = "user_menu";
    public static final String DEFAULT_POSITION_KEY_MEDICAL_WORKER_MENU = "medical_worker_menu";
    /**
     * The value is "doctor_menu"; the MEDICAL part of the name does not appear in it.
     */
    public static final String DEFAULT_POSITION_KEY_MEDICAL_DOCTOR_MENU = "doctor_menu";
    public static final String DEFAULT_POSITION_KEY_DIRECTOR_MENU = "director_menu";
    /**
     * Stored in the short form "navi_bar", not the full name.
     */
    public static final String DEFAULT_POSITION_KEY_NAVIGATION_BAR = "navi_bar";
    public static final String DEFAULT_POSITION_KEY_SECONDLY = "secondly";

    /**
     * 入口显示名字
     */
    private String name;

    /**
     * 入口默认位置key
     */
    private String defaultPositionKey;

    /**
     * 入口默认位置 顺序
     */
    private Integer sort;

    /**
     * 入口默认是否显示
     */
    private Boolean show;

    /**
     * 客户端定义的key，用来唯一区分两个入口
     */
    private String key;

    /**
     * 入口携带配置参数
     * 1. 应用url
     * 2. 自定义参数
     */
    private String parameter;

    /**
     * 入口点击后处理对象
     */
    private OperatingAPPInfo operatingAPPInfo;

    /**
     * 图标信息图， key: drawable的文件名， URL地址
     */
    private Map<String, String> iconMap;

    /**
     * 是否删除
     */
    private Boolean remove;


    /**
     * Leaves every field null, so getShow, getSort and getRemove return null until set, and
     * unboxing any of them into a primitive throws NullPointerException.
     */
    public MainEntry() {

    }

    /**
     * Goes through setShow, so an override of that setter applies here too; the remove flag is
     * left alone, so a removed entry stays removed.
     */
    public void show() {
        this.setShow(true);
    }

    /**
     * Only sets show to false; sort and remove keep their values, so show undoes it exactly.
     */
    public void hide() {
        this.setShow(false);
    }

    /**
     * Can only be undone by calling setRemove(false) or setRemove(null) directly, since neither
     * show nor hide touches this flag.
     */
    public void remove() {
        this.setRemove(true);
    }

    /**
     * Returns null rather than false on a fresh entry, because the Boolean field starts unset.
     */
    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public OperatingAPPInfo getOperatingAPPInfo() {
        return operatingAPPInfo;
    }

    /**
     * Keeps the caller's instance itself, so later changes to that object are seen through
     * getOperatingAPPInfo.
     */
    public void setOperatingAPPInfo(OperatingAPPInfo operatingAPPInfo) {
        this.operatingAPPInfo = operatingAPPInfo;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefaultPositionKey() {
        return defaultPositionKey;
    }

    public void setDefaultPositionKey(String defaultPositionKey) {
        this.defaultPositionKey = defaultPositionKey;
    }

    /**
     * Null until setSort is called, so ordering entries by this value needs a null check or a
     * null-tolerant comparator.
     */
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Boolean getShow() {
        return show;
    }

    /**
     * Accepts null, which puts show back into the unset state of a new entry.
     */
    public void setShow(Boolean show) {
        this.show = show;
    }

    public Map<String, String> getIconMap() {
        return iconMap;
    }

    /**
     * Stores the caller's map itself rather than a copy, and getIconMap hands back that same map,
     * so a change made through any of these references is seen by all of them.
     */
    public void setIconMap(Map<String, String> iconMap) {
        this.iconMap = iconMap;
    }

    /**
     * Returned exactly as stored; this class does no parsing of the string.
     */
    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

}
