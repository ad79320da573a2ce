/*
 * Query for society members, narrowed by user, society, group and name; `nameLike` chooses fuzzy
 * or exact name matching. Three fetch flags ask for extra data on each result: the title, the head
 * image and the medical info. Every field is set-only.
 */
package com.calvera.membership.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 学会会员查询对象
 */
public class SocietyMemberQO extends BaseQO<String> {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 学会id
     */
    private String organizationId;

    /**
     * 会员分组id
     */
    private String groupId;

    /**
     * 会员姓名
     */
    private String name;

    /**
     * 姓名是否模糊匹配
     */
    private Boolean nameLike;

    /**
     * 是否查询职称
     */
    private Boolean fetchTitle;

    /**
     * 是否查询头像
     */
    private Boolean fetchHeadImage;

    /**
     * 是否查询医务信息
     */
    private Boolean fetchMedicalInfo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameLike(Boolean nameLike) {
        this.nameLike = nameLike;
    }

    /**
     * Each fetch flag is a boxed `Boolean`, so a flag left unset is null rather than false.
     */
    public void setFetchTitle(Boolean fetchTitle) {
        this.fetchTitle = fetchTitle;
    }

    public void setFetchHeadImage(Boolean fetchHeadImage) {
        this.fetchHeadImage = fetchHeadImage;
    }

    public void setFetchMedicalInfo(Boolean fetchMedicalInfo) {
        this.fetchMedicalInfo = fetchMedicalInfo;
    }
}
