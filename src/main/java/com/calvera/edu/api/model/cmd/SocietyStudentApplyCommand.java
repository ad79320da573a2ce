/*
 * Command for applying to be a student of a school: name, school name, reason, mobile and the id
 * of an already uploaded image. All fields are write-only, and imageId refers to an image uploaded
 * beforehand rather than carrying image data.
 */
package com.calvera.edu.api.model.cmd;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 申请成为院校学生命令
 */
public class SocietyStudentApplyCommand extends BaseCommand {

    private String name;

    /**
     * 学校名称
     */
    private String orgName;

    private String reason;

    private String mobile;

    /**
     * 已上传的头像id
     */
    private String imageId;

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
