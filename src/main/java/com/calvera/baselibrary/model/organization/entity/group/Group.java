/*
 * Holds one group's state as a mutable bean: status counters, whether the current user watches it,
 * a link to its owning organization, permission settings, base info and a type string. Each getter
 * returns the stored reference itself. Changing a returned GroupStatus or GroupPermission through
 * its setters therefore also changes this group.
 */
package com.calvera.baselibrary.model.organization.entity.group;

import com.calvera.baselibrary.model.base.entity.DomainLink;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 圈子
 */
public class Group extends StringIdBaseEntity {

    /**所有人可见*/
    public static final String TYPE_PUBLIC = "public";
    /**医务工作者可见*/
    public static final String TYPE_MEDICAL_PROFESSIONAL_BOARD = "medical_professional_board";
    /**运营机构医务工作者可见*/
    public static final String TYPE_OPERATING_AGENCY_MEDICAL_WORKER = "operating_agency_medical_worker";
    /**运营机构所有人可见*/
    public static final String TYPE_OPERATING_AGENCY_PUBLIC = "operating_agency_public";
    /**
     * 圈子状态
     */
    private GroupStatus status;

    /**
     * 当前用户关注状态
     */
    private Boolean watchStatus;

    /**
     * 所属组织
     */
    private DomainLink belongOrg;

    /**
     * 权限列表
     */
    private GroupPermission permissions;

    /**
     * 圈子基础信息
     */
    private GroupBaseInfo baseInfo;

    /**
     * 圈子类型
     */
    private String groupType;

    public GroupStatus getStatus() {
        return status;
    }

    public void setStatus(GroupStatus status) {
        this.status = status;
    }

    /**
     * Boolean rather than boolean, so null stays distinct from false until a value is set.
     */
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

    /**
     * Accepts any string; nothing here checks it against the four TYPE_ constants, so matching
     * them is left to callers.
     */
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
