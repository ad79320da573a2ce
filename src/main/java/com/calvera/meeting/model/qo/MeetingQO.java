/*
 * Query for meetings, narrowed by the organization they belong to; the other query settings come
 * from BaseQO.
 */
package com.calvera.meeting.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 筹备会议查询参数对象
 */
public class MeetingQO extends BaseQO<String> {

    /**
     * 所属组织id
     */
    private String organizationId;

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }
}
