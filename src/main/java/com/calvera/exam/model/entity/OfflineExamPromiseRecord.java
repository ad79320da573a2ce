/*
 * Records a missed offline exam, keeping only the exam title as text rather than a reference to
 * the exam object.
 */
package com.calvera.exam.model.entity;

import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;

/**
 * 线下考试失约记录
 */
public class OfflineExamPromiseRecord extends OperatingAgencyDataEntity {

    /**
     * Fixed at 1 to keep the serialized form stable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 失约的考试标题
     */
    private String offlineExamTitle;

    public String getOfflineExamTitle() {
        return offlineExamTitle;
    }

    public void setOfflineExamTitle(String offlineExamTitle) {
        this.offlineExamTitle = offlineExamTitle;
    }
}
