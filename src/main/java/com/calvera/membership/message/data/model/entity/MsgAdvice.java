/*
 * Data entity for one advice delivered to a user, holding its topic, status, reply and read flags,
 * timestamps, a head image id, a link target, an image map and the receiving organization's name.
 * It adds only plain fields with getters and setters to OperatingAgencyDataEntity, so nothing
 * checks values or keeps fields in step. The nested Status enum lists the states an advice can
 * have, and MessageUserManagerActivity counts advices per status to label its tabs.
 */
package com.calvera.membership.message.data.model.entity;

import com.calvera.baselibrary.mobile.model.base.OperatingAgencyDataEntity;
import com.calvera.baselibrary.model.base.entity.DomainLink;

import java.util.Date;
import java.util.Map;

public class MsgAdvice extends OperatingAgencyDataEntity {
    private static final long serialVersionUID = 1L;

    /**
     * target
     */
    private DomainLink target;

    /**
     * 人员头像
     */
    private String headImageId;

    /**
     * status
     */
    private Status status;

    /**
     * 主题
     */
    private MsgTopic msgTopic;

    /**
     * reply
     */
    private Boolean reply;

    /**
     * userRead
     */
    private Boolean userRead;

    /**
     * createDate
     */
    private Date createDate;

    /**
     * modifyDate
     */
    private Date modifyDate;

    /**
     * The image map and specImageMapJSON are stored separately; setting one never updates the
     * other.
     */
    private Map<String, String> specImageMap;

    private String specImageMapJSON;

    /**
     * 收到通知的用户所在机构名称
     */
    private String organizationName;

    public DomainLink getTarget() {
        return target;
    }

    public void setTarget(DomainLink target) {
        this.target = target;
    }

    public String getHeadImageId() {
        return headImageId;
    }

    public void setHeadImageId(String headImageId) {
        this.headImageId = headImageId;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public MsgTopic getMsgTopic() {
        return msgTopic;
    }

    public void setMsgTopic(MsgTopic msgTopic) {
        this.msgTopic = msgTopic;
    }

    public Boolean getReply() {
        return reply;
    }

    public void setReply(Boolean reply) {
        this.reply = reply;
    }

    public Boolean getUserRead() {
        return userRead;
    }

    public void setUserRead(Boolean userRead) {
        this.userRead = userRead;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Map<String, String> getSpecImageMap() {
        return specImageMap;
    }

    public void setSpecImageMap(Map<String, String> specImageMap) {
        this.specImageMap = specImageMap;
    }

    public String getSpecImageMapJSON() {
        return specImageMapJSON;
    }

    public void setSpecImageMapJSON(String specImageMapJSON) {
        this.specImageMapJSON = specImageMapJSON;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    /**
     * MessageUserManagerActivity counts conference notices by noresponse, join and unjoin and
     * other notices by noresponse and receive; the constants are lowercase, so their name() values
     * are lowercase too.
     */
    public enum Status {
        /**
         * 通知未接收
         */
        noresponse,
        /**
         * 通知已经接收
         */
        receive,
        /**
         * 参与
         */
        join,
        /**
         * 不参与
         */
        unjoin;
    }
}
