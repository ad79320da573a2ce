/*
 * Carries an admin request that sets the pictures and the result text of one conference in a
 * single call. conferenceId picks the conference, conferenceResult holds its conclusion, and two
 * lists of image IDs name the location-trip pictures and the instructor photos.
 */
package com.calvera.conference.model.command.admin;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.List;

/**
 * 新增或者更新会议图片
 *
 */
public class CreateConferencePictureCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;
    /**
     * 会议ID
     */
    private String conferenceId;
    /**
     * 会议结论
     */
    private String conferenceResult;
    /**
     * 定位之行图片id
     */
    private List<String> locateImageIds;

    /**
     * 讲课老师照片
     */
    private List<String> instructorImageIds;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getConferenceResult() {
        return conferenceResult;
    }

    public void setConferenceResult(String conferenceResult) {
        this.conferenceResult = conferenceResult;
    }

    public List<String> getLocateImageIds() {
        return locateImageIds;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through this
     * command, and a null list is kept as null.
     */
    public void setLocateImageIds(List<String> locateImageIds) {
        this.locateImageIds = locateImageIds;
    }

    public List<String> getInstructorImageIds() {
        return instructorImageIds;
    }

    public void setInstructorImageIds(List<String> instructorImageIds) {
        this.instructorImageIds = instructorImageIds;
    }
}
