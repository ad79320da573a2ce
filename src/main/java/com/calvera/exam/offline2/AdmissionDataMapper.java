/*
 * Turns a fetched offline exam join record into the view model for an admission ticket, as an
 * RxJava mapping step; a null record yields an empty view model.
 */
package com.calvera.exam.offline2;

import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.calvera.exam.model.ExamInfoViewModel;
import com.calvera.exam.model.entity.OfflineExamJoinRecord;

/**
 * 准考证数据映射
 */
public final class AdmissionDataMapper implements Function {

    // 数据仓
    final OfflineExamRepository repository;

    public AdmissionDataMapper(OfflineExamRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object raw) {
        OfflineExamJoinRecord joinRecord = (OfflineExamJoinRecord) raw;
        ExamInfoViewModel viewModel = new ExamInfoViewModel();
        if (joinRecord != null) {
            // The exam title, start date, address detail and advice are read only when both the
            // exam and its base info are present; a missing address or date leaves that field
            // unset.
            if (joinRecord.getOfflineExam() != null && joinRecord.getOfflineExam().getBaseInfo() != null) {
                viewModel.examCode.set(joinRecord.getOfflineExam().getBaseInfo().getTitle());
                if (joinRecord.getOfflineExam().getBaseInfo().getBeginDate() != null) {
                    viewModel.examDate.set(joinRecord.getOfflineExam().getBaseInfo().getBeginDate());
                }
                if (joinRecord.getOfflineExam().getBaseInfo().getAddress() != null) {
                    viewModel.status.set(joinRecord.getOfflineExam().getBaseInfo().getAddress().getDetail());
                }
                viewModel.description.set(joinRecord.getOfflineExam().getBaseInfo().getAdvice());
            }
            // The photo is set only when the spec image map has a non-empty "default" entry.
            if (joinRecord.getSpecImageMap() != null
                    && joinRecord.getSpecImageMap().containsKey("default")
                    && !TextUtils.isEmpty(joinRecord.getSpecImageMap().get("default"))) {
                viewModel.photoUrl.set(joinRecord.getSpecImageMap().get("default"));
            }
            //考号
            viewModel.address.set(joinRecord.getExamNumber());
            // Record fields go into the view model slots named here: user name to contact, gender
            // to phone, mobile to remark, ID card to organization and unit name to position.
            viewModel.contact.set(joinRecord.getUserName());
            viewModel.phone.set(joinRecord.getGender());
            viewModel.remark.set(joinRecord.getMobile());
            viewModel.organization.set(joinRecord.getIdCard());
            viewModel.position.set(joinRecord.getUnitName());
        }
        return viewModel;
    }
}
