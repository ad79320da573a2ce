/*
 * Records the after-event material for a conference: on-site photos and host photos as lists of
 * Image, a text summary of results, and who created the record and when. It links back to its
 * Conference by holding the object itself. All values are stored and returned as the same
 * references the caller supplies.
 */
package com.calvera.conference.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.List;

/**
 * @Description 会议图片
 */
public class ConferencePicture extends StringIdBaseEntity {

    /**
     * Java serialization compares this value between writer and reader, so changing it breaks
     * reading instances written earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 会议
     */
    private Conference conference;

    /**
     * 现场实况照片
     */
    private List<Image> localeImages;

    /**
     * 会议成果总结
     */
    private String conferenceResult;

    /**
     * 主持人照片
     */
    private List<Image> instructorImages;

    /**
     * 创建时间
     */
    private Date createDate;

    /**
     * 创建人
     */
    private String createUserId;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Conference getConference() {
        return conference;
    }

    public void setConference(Conference conference) {
        this.conference = conference;
    }

    public String getConferenceResult() {
        return conferenceResult;
    }

    public void setConferenceResult(String conferenceResult) {
        this.conferenceResult = conferenceResult;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public List<Image> getLocaleImages() {
        return localeImages;
    }

    /**
     * The list is kept by reference, so later changes to the caller's list, or to the list
     * returned by the getter, show up in this entity.
     */
    public void setLocaleImages(List<Image> localeImages) {
        this.localeImages = localeImages;
    }

    public List<Image> getInstructorImages() {
        return instructorImages;
    }

    public void setInstructorImages(List<Image> instructorImages) {
        this.instructorImages = instructorImages;
    }

}
