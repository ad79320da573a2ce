/*
 * Describes a group: base info, counters in GroupStatus, a watch flag, a link to the owning
 * organisation, permissions and a type string. GroupListAdapter reads the name and title image map
 * from base info and the watch and post counts from status.
 */
package com.calvera.group.model.entity;

import com.calvera.baselibrary.model.base.entity.DomainLink;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.organization.entity.group.GroupBaseInfo;
import com.calvera.baselibrary.model.organization.entity.group.GroupPermission;

/**
 * 群组
 */
public class Group extends StringIdBaseEntity {

    private GroupBaseInfo baseInfo;

    private GroupStatus status;

    /**
     * Boxed, so besides true and false it can be null when no watch state was set.
     */
    private Boolean watchStatus;

    private DomainLink belongOrg;

    private GroupPermission permissions;

    /**
     * 群组类别
     */
    private String groupType;

    /**
     * These are plain strings; groupType is an ordinary String whose setter accepts any value, not
     * only these four.
     */
    public static final String TYPE_PUBLIC = "public";
    public static final String TYPE_MEDICAL_PROFESSIONAL_BOARD = "medical_professional_board";
    public static final String TYPE_OPERATING_AGENCY_MEDICAL_WORKER = "operating_agency_medical_worker";
    public static final String TYPE_OPERATING_AGENCY_PUBLIC = "operating_agency_public";


    public GroupStatus getStatus() {
        return status;
    }

    public void setStatus(GroupStatus status) {
        this.status = status;
    }

    public Boolean getWatchStatus() {
        return watchStatus;
    }

    public void setWatchStatus(Boolean watchStatus) {
        this.watchStatus = watchStatus;
    }

    public DomainLink getBelongOrg() {
        return belongOrg;
    }

    public void setBelongOrg(DomainLink belongOrg) {
        this.belongOrg = belongOrg;
    }

    public GroupPermission getPermissions() {
        return permissions;
    }

    public void setPermissions(GroupPermission permissions) {
        this.permissions = permissions;
    }

    public GroupBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(GroupBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
