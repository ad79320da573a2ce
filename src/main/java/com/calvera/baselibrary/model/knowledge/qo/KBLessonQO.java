/*
 * Query criteria for lessons, gathering sort directions, soft-delete and on-sale filters, title,
 * subject and category text with separate fuzzy-match flags, nested criteria for two repositories,
 * and fetch flags for images, permissions and repositories. Each value is a plain field with a
 * getter and setter and no checks between them, so a caller sets only the criteria it wants and
 * the rest stay null. Only fetchImages and fetchPermission start at false; every sort field starts
 * null, unlike KBMenuQO, which defaults its sorts to ascending.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 项目：基础平台
 * <p>
 * 类描述：知识库-QO类
 * </p>
 *
 */
public class KBLessonQO extends BaseQO<String> {
    /**
     * 排序规则
     */
    private Integer orderByRecommend;
    /**
     * 排序规则
     */
    private Integer orderByCreateDate;
    /**
     * 排序规则
     */
    private Integer orderByPrice;

    /**
     * 标记删除
     */
    private Boolean remove;

    /**
     * 是否在售
     */
    private Boolean selling;

    /**
     * 课程名称
     */
    private String title;

    /**
     * 课程名称是否模糊查询
     */
    private Boolean titleLike;
    /**
     * 加载图片
     */
    private Boolean fetchImages = false;

    /**
     * 判断登录人是否有资源权益
     */
    private Boolean fetchPermission = false;

    /**
     * 登录人id
     */
    private String loginUserId;

    /**
     * 根据资源数量排序
     */
    private Integer orderByResoureNum;
    /**
     * 根据销量
     */
    private Integer orderBySelling;
    /**
     * 根据有效天数
     */
    private Integer orderByValidDays;

    /**
     * 所属收费仓库
     */
    private KBRepositoryQO kbRepository1QO;

    /**
     * 所属免费仓库
     */
    private KBRepositoryQO kbRepository2QO;

    /**
     * 是否加载仓库
     */
    private Boolean fetchRepository1;
    /**
     * Fetch flag paired with kbRepository2QO, as fetchRepository1 is with kbRepository1QO; both
     * start null.
     */
    private Boolean fetchRepository2;

    //关键字
    private String keywords;
    //课程主题
    private String subject;
    //课程主题模糊查询
    private Boolean subjectLike;
    //所属分类
    private String classify;
    //所属分类模糊查询
    private Boolean classifyLike;
    //课程类型
    private String species;
    //购买（查在售和售磬）
    private String buy;
    //搜索什么（查课程标题还是老师）
    private String findresource;

    /**
     * Returns the stored criteria object, not a copy, so edits to it change this query.
     */
    public KBRepositoryQO getKbRepository2QO() {
        return kbRepository2QO;
    }

    public void setKbRepository2QO(KBRepositoryQO kbRepository2QO) {
        this.kbRepository2QO = kbRepository2QO;
    }

    public Boolean getFetchRepository2() {
        return fetchRepository2;
    }

    public void setFetchRepository2(Boolean fetchRepository2) {
        this.fetchRepository2 = fetchRepository2;
    }

    /**
     * Sort fields are Integer and null unless set; callers unboxing them must check for null
     * first.
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Boolean getSelling() {
        return selling;
    }

    public void setSelling(Boolean selling) {
        this.selling = selling;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * titleLike only carries the fuzzy-match choice for title; setting one never changes the
     * other.
     */
    public Boolean getTitleLike() {
        return titleLike;
    }

    public void setTitleLike(Boolean titleLike) {
        this.titleLike = titleLike;
    }

    public Integer getOrderByPrice() {
        return orderByPrice;
    }

    public void setOrderByPrice(Integer orderByPrice) {
        this.orderByPrice = orderByPrice;
    }

    public Integer getOrderByRecommend() {
        return orderByRecommend;
    }

    public void setOrderByRecommend(Integer orderByRecommend) {
        this.orderByRecommend = orderByRecommend;
    }

    /**
     * Starts as Boolean.FALSE from the field initializer.
     */
    public Boolean getFetchImages() {
        return fetchImages;
    }

    /**
     * Passing null replaces the false default, after which the getter returns null.
     */
    public void setFetchImages(Boolean fetchImages) {
        this.fetchImages = fetchImages;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    /**
     * Defaults to false like fetchImages; loginUserId is a separate field, and setting this flag
     * does not fill it in.
     */
    public Boolean getFetchPermission() {
        return fetchPermission;
    }

    public void setFetchPermission(Boolean fetchPermission) {
        this.fetchPermission = fetchPermission;
    }

    public KBRepositoryQO getKbRepository1QO() {
        return kbRepository1QO;
    }

    public void setKbRepository1QO(KBRepositoryQO kbRepository1QO) {
        this.kbRepository1QO = kbRepository1QO;
    }

    public Boolean getFetchRepository1() {
        return fetchRepository1;
    }

    public void setFetchRepository1(Boolean fetchRepository1) {
        this.fetchRepository1 = fetchRepository1;
    }

    public Integer getOrderByResoureNum() {
        return orderByResoureNum;
    }

    public void setOrderByResoureNum(Integer orderByResoureNum) {
        this.orderByResoureNum = orderByResoureNum;
    }

    /**
     * orderBySelling is a sort field, distinct from the selling filter flag; each is set on its
     * own.
     */
    public Integer getOrderBySelling() {
        return orderBySelling;
    }

    public void setOrderBySelling(Integer orderBySelling) {
        this.orderBySelling = orderBySelling;
    }

    public Integer getOrderByValidDays() {
        return orderByValidDays;
    }

    public void setOrderByValidDays(Integer orderByValidDays) {
        this.orderByValidDays = orderByValidDays;
    }

    /**
     * keywords and findresource are stored as the given strings with no trimming or checks.
     */
    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * subjectLike and classifyLike work like titleLike: each only records whether its matching
     * text field is fuzzy-matched.
     */
    public Boolean getSubjectLike() {
        return subjectLike;
    }

    public void setSubjectLike(Boolean subjectLike) {
        this.subjectLike = subjectLike;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public Boolean getClassifyLike() {
        return classifyLike;
    }

    public void setClassifyLike(Boolean classifyLike) {
        this.classifyLike = classifyLike;
    }

    public String getSpecies() {
        return species;
    }

    public void setSpecies(String species) {
        this.species = species;
    }

    /**
     * buy is a free string, not a Boolean like selling, so any value set here is kept as is.
     */
    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getFindresource() {
        return findresource;
    }

    public void setFindresource(String findresource) {
        this.findresource = findresource;
    }
}
