/*
 * Holds filter criteria for querying offline exam exit records: the exam id, nested exam criteria,
 * a fetch flag and a user id. Setters store values as given and getters return them unchanged, so
 * unset fields stay null.
 */
package com.calvera.exam.online.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.exam.model.qo.OfflineExamQO;

/**
 * 线下考试退出记录 查询实体
 */

public class OfflineExamExitRecordQO extends BaseQO<String> {

    /**
     * uid
     */
    private static final long serialVersionUID = 1L;

    //线下考试退出记录关联的线下考试id
    private String offlineExamId;

    //线下考试退出记录关联的线下考试 对象
    private OfflineExamQO offlineExamQO;

    //是否同时查询 线下考试退出记录关联的线下考试 对象
    private Boolean fetchOfflineExam;

    //关联的用户id
    private String userId;

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public void setOfflineExamId(String offlineExamId) {
        this.offlineExamId = offlineExamId;
    }

    public OfflineExamQO getOfflineExamQO() {
        return offlineExamQO;
    }

    public void setOfflineExamQO(OfflineExamQO offlineExamQO) {
        this.offlineExamQO = offlineExamQO;
    }

    /**
     * Wrapper Boolean, so null is possible, and unboxing it in a condition would throw
     * NullPointerException.
     */
    public Boolean getFetchOfflineExam() {
        return fetchOfflineExam;
    }

    public void setFetchOfflineExam(Boolean fetchOfflineExam) {
        this.fetchOfflineExam = fetchOfflineExam;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
