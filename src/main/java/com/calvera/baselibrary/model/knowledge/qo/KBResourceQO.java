/*
 * Holds query criteria for resources: media id, type, title with a titleLike flag, code, a removal
 * flag, nested KBMenuQO criteria with a fetchKBMenu switch, and a creation-date ordering value.
 * Two fields start with values rather than null: fetchKBMenu at false and orderByCreateDate at the
 * ORDER_DESC constant inherited through BaseQO.
 */
package com.calvera.baselibrary.model.knowledge.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class KBResourceQO extends BaseQO<String> {
    /**
     * 资源素材id
     */
    private String mediaId;
    /**
     * 是否被已物理删除
     */
    private boolean remove;
    /**
     * 资源类型
     */
    private String resourceType;
    /**
     * 资源标题
     */
    private String title;
    private Boolean titleLike;

    /**
     * 按创建时间排序，默认降序
     */
    private Integer orderByCreateDate = ORDER_DESC;

    /**
     * 是否 获取从属的资源菜单
     */
    private Boolean fetchKBMenu = false;
    /**
     * 资源从属的资源菜单
     */
    private KBMenuQO kbMenuQO;
    private String code;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * remove is a primitive boolean, so unlike the Boolean fields it can never be null and reads
     * false until set, and its getter uses the is prefix that bean conventions allow for primitive
     * booleans.
     */
    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getTitleLike() {
        return titleLike;
    }

    public void setTitleLike(Boolean titleLike) {
        this.titleLike = titleLike;
    }

    public Boolean getFetchKBMenu() {
        return fetchKBMenu;
    }

    public void setFetchKBMenu(Boolean fetchKBMenu) {
        this.fetchKBMenu = fetchKBMenu;
    }

    public KBMenuQO getKbMenuQO() {
        return kbMenuQO;
    }

    public void setKbMenuQO(KBMenuQO kbMenuQO) {
        this.kbMenuQO = kbMenuQO;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    /**
     * Passing null clears the descending default, since ORDER_DESC is only the starting value.
     */
    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }
}
