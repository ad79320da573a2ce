/*
 * Models a lesson whose state is split into parts: base info, permission, up to two categories, a
 * title image, a status block, sale info and its resources. The three mutating helpers all act on
 * the status object, so status must be set before any of them runs or they throw a
 * NullPointerException. collectStatus describes the current user, not the lesson, and is marked as
 * not persisted.
 */
package com.calvera.baselibrary.model.knowledge.entity.lesson;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;

import java.util.List;

/**
 * pojo-knowledge 课程实体。
 * 课程 1---- 课程资源(1-n) 课时；
 */

/**更新状态这边为了防止课程对象过于庞大，进行分开修改
 * 1>更新收藏状态直接跟新数据库存储的总数；
 * 2>结束出售，新增数目，调取这边的对象操作；
 */
public class KBLesson extends StringIdBaseEntity {

    private static final long serialVersionUID = 1L;
    /**
     * 基本属性
     */
    private KBLessonBaseInfo baseInfo;

    private KBLessonPermission permission;

    /**
     * 知识库章节,  目前支持两释章节信息
     */
    private KBRepository repository1;

    private KBRepository repository2;

    private Image titleImage;
    /**
     * 状态
     */
    private KBLessonStatus status;

    /**
     * 收费信息
     */
    private KBLessonSaleInfo saleInfo;

    /**
     * 用户相关属性(非持久属性)
     */
    /**是否被收藏**/
    private boolean collectStatus;

    /**
     * 课程下面的资源
     */
    private List<KBResource> resources;

    /**收藏课程**/
    public void addCollectNum (Integer collectNum) {
        this.getStatus().setCollectNum(collectNum);
    }

    /**停止参与销售**/
    public void stopSale () {
        this.getStatus().setSelling(false);
    }

    /**增加参与数量**/
    public void addNum (Integer num) {
        this.getStatus().setBuyNum(this.getStatus().getBuyNum() + num);
    }

    public KBLessonBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(KBLessonBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public KBLessonSaleInfo getSaleInfo() {
        return saleInfo;
    }

    public void setSaleInfo(KBLessonSaleInfo saleInfo) {
        this.saleInfo = saleInfo;
    }

    public KBLessonStatus getStatus() {
        return status;
    }

    public void setStatus(KBLessonStatus status) {
        this.status = status;
    }

    public KBRepository getRepository1() {
        return repository1;
    }

    public void setRepository1(KBRepository repository1) {
        this.repository1 = repository1;
    }

    public KBRepository getRepository2() {
        return repository2;
    }

    public void setRepository2(KBRepository repository2) {
        this.repository2 = repository2;
    }

    public Image getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(Image titleImage) {
        this.titleImage = titleImage;
    }

    public KBLessonPermission getPermission() {
        return permission;
    }

    public void setPermission(KBLessonPermission permission) {
        this.permission = permission;
    }

    public boolean getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }

    public List<KBResource> getResources() {
        return resources;
    }

    public void setResources(List<KBResource> resources) {
        this.resources = resources;
    }
}
