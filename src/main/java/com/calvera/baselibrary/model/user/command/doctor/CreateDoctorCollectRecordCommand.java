/*
 * Command that both adds a doctor to a user's favourites and removes one, with the cancel flag
 * choosing which.
 */
package com.calvera.baselibrary.model.user.command.doctor;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 收藏或取消收藏医生
 */
public class CreateDoctorCollectRecordCommand extends BaseCommand {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 医生id
     */
    private String doctorId;

    /**
     * true 表示取消收藏
     */
    private Boolean cancel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Boolean wrapper, so null is possible besides true and false, and unboxing null throws
     * NullPointerException.
     */
    public Boolean getCancel() {
        return cancel;
    }

    public void setCancel(Boolean cancel) {
        this.cancel = cancel;
    }
}
