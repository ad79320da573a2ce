/*
 * Query for apprentices, narrowed by master id and by status. Only setters are declared, so the
 * object is filled and then passed on, never read back here.
 */
package com.calvera.master.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * @Description 徒弟查询对象
 */
public class ApprenticeQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;

    /**
     * 导师id
     */
    private String masterId;

    /**
     * 徒弟状态（Apprentice.ApprenticeStatus 的名字）
     */
    private String status;

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    /**
     * Takes the text name of an ApprenticeStatus constant, e.g. "active" or "graduation". Nothing
     * here checks the value.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
