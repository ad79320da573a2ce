/*
 * Base entity for knowledge-base resources, holding title, soft-delete flag, creation date, trial
 * flag, image, storage map, type, menu and URL; subclasses such as KBQuestionnaire add their own
 * fields. The four TYPE_ constants name resource type strings, but setResourceType stores any
 * string unchanged. remove() marks the record removed through setRemove rather than discarding
 * anything.
 */
package com.calvera.baselibrary.model.knowledge.entity.resource;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBMenu;

import java.util.Date;
import java.util.Map;

/**
 * 项目：基础平台
 * <p>
 * 类描述：知识库资源-实体类
 * </p>
 */
public class KBResource extends StringIdBaseEntity {


    /**
     * Compare resourceType against these with equals, because the field is a plain String that
     * stays null until set.
     */
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_MEDIA = "media";
    public static final String TYPE_FILE = "file";
    public static final String TYPE_QUESTIONNAIRE = "questionnaire";
    /**
     * 标题
     */
    private String title;
    /**
     * 标记删除
     */
    private Boolean remove;
    /**
     * 创建时间
     */
    private Date createDate;

    /**
     * 是否支持试听
     */
    private Boolean freeTrial;

    private Image images;
    /**
     * 文件存储信息
     */
    private Map<String, String> storageInfoMap;

    /**
     * 资源类型
     */
    private String resourceType;

    private KBMenu menu;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Soft delete: only flips the remove flag to true through setRemove, so a subclass overriding
     * setRemove also changes this path; the other fields are untouched.
     */
    public void remove() {
        this.setRemove(true);
    }

    public KBMenu getMenu() {
        return menu;
    }

    public void setMenu(KBMenu menu) {
        this.menu = menu;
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

    /**
     * Boolean rather than boolean: the flag is null until set, so unboxing it without a check
     * throws NullPointerException.
     */
    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Boolean getFreeTrial() {
        return freeTrial;
    }

    public void setFreeTrial(Boolean freeTrial) {
        this.freeTrial = freeTrial;
    }

    public Image getImages() {
        return images;
    }

    public void setImages(Image images) {
        this.images = images;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this entity's storage info.
     */
    public Map<String, String> getStorageInfoMap() {
        return storageInfoMap;
    }

    public void setStorageInfoMap(Map<String, String> storageInfoMap) {
        this.storageInfoMap = storageInfoMap;
    }
}
