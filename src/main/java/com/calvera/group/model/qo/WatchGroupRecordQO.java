/*
 * Queries the records of users watching a group (关注园子) by user id and by a nested GroupQO, and can
 * ask for each group to be fetched with its record.
 */
package com.calvera.group.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 关注园子记录查询参数对象
 */

public class WatchGroupRecordQO extends BaseQO<String> {

    private String userId;

    private GroupQO groupQO;

    /**
     * Starts false, so a record comes back without its group unless the caller sets the flag.
     */
    private Boolean fetchGroup = false;

    public String getUserId () {
        return userId;
    }

    public void setUserId (String userId) {
        this.userId = userId;
    }

    public GroupQO getGroupQO () {
        return groupQO;
    }

    public void setGroupQO (GroupQO groupQO) {
        this.groupQO = groupQO;
    }

    public Boolean getFetchGroup () {
        return fetchGroup;
    }

    public void setFetchGroup (Boolean fetchGroup) {
        this.fetchGroup = fetchGroup;
    }
}
