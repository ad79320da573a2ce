/*
 * Turns a fetched offline exam join record into the view model for an exam result screen, as an
 * RxJava mapping step; a null record yields an empty view model with published unset.
 */
package com.calvera.exam.offline2;

import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.exam.model.ExamSettingsViewModel;
import com.calvera.exam.model.entity.OfflineExamJoinRecord;

/**
 * 查看成绩数据映射
 */
public final class ViewResultDataMapper implements Function {

    // 数据仓
    final OfflineExamRepository repository;

    public ViewResultDataMapper(OfflineExamRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object raw) {
        OfflineExamJoinRecord joinRecord = (OfflineExamJoinRecord) raw;
        ExamSettingsViewModel viewModel = new ExamSettingsViewModel();
        if (joinRecord != null) {
            // The title, dates, location and organizer are filled only when both the exam and its
            // base info exist; the title is written to both subtitle and organizer.
            if (joinRecord.getOfflineExam() != null && joinRecord.getOfflineExam().getBaseInfo() != null) {
                viewModel.subtitle.set(joinRecord.getOfflineExam().getBaseInfo().getTitle());
                if (joinRecord.getOfflineExam().getBaseInfo().getBeginDate() != null) {
                    viewModel.startDate.set(joinRecord.getOfflineExam().getBaseInfo().getBeginDate());
                }
                if (joinRecord.getOfflineExam().getBaseInfo().getEndDate() != null) {
                    viewModel.endDate.set(joinRecord.getOfflineExam().getBaseInfo().getEndDate());
                }
                //考试地址
                StringBuffer sb = new StringBuffer();
                // The location joins province, city, area and detail with no separators and skips
                // missing or empty parts. For example, province "A", no city, area "B" and detail
                // "C" give "ABC". With no address at all, the location stays unset.
                if (joinRecord.getOfflineExam().getBaseInfo().getAddress() != null) {
                    EmAddress emAddress = joinRecord.getOfflineExam().getBaseInfo().getAddress();
                    if (emAddress.getProvince() != null) {
                        sb.append(TextUtils.isEmpty(emAddress.getProvince().getName()) ? "" : emAddress.getProvince().getName());
                    }
                    if (emAddress.getCity() != null) {
                        sb.append(TextUtils.isEmpty(emAddress.getCity().getName()) ? "" : emAddress.getCity().getName());
                    }
                    if (emAddress.getArea() != null) {
                        sb.append(TextUtils.isEmpty(emAddress.getArea().getName()) ? "" : emAddress.getArea().getName());
                    }
                    sb.append(TextUtils.isEmpty(emAddress.getDetail()) ? "" : emAddress.getDetail());
                    viewModel.location.set(sb.toString());
                }
                viewModel.organizer.set(joinRecord.getOfflineExam().getBaseInfo().getTitle());
            }
            //发布成绩
            if (joinRecord.getGrade() != null) {
                // A non-null grade marks the result as published, puts the grade's String.valueOf
                // form into notice and the result into rules; without a grade, only published is
                // set, to false.
                viewModel.notice.set(String.valueOf(joinRecord.getGrade()));
                viewModel.published.set(true);
                viewModel.rules.set(joinRecord.getResult());
            } else {
                viewModel.published.set(false);
            }
        }
        return viewModel;
    }
}
