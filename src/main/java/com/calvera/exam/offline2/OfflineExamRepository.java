/*
 * Sends offline exam enrollment requests and turns the JSON answers into ids or view models for
 * the UI. Each method builds a command or query object and posts it through PostEngine to an
 * ExamApi path. It then maps the JSON result to entity objects with a response mapper, and maps
 * those to the type its observer expects. The mapping steps come before observeOn, so only the
 * observer's callbacks are switched to the Android main thread. The class keeps no state, so its
 * calls may come in any order.
 */
package com.calvera.exam.offline2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.exam.ExamApi;
import com.calvera.exam.model.ExamFormViewModel;
import com.calvera.exam.model.ExamTimeViewModel;
import com.calvera.exam.model.command.user.ApplyJoinOfflineExamCommand;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;
import com.calvera.exam.model.qo.OfflineExamApplyRecordQO;
import com.calvera.exam.model.qo.OfflineExamQO;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据获取
 */
public final class OfflineExamRepository {
    /**
     * Fills the join command from the arguments and emits only the id of the apply record the
     * server returns, so the observer receives a String.
     */
    public final void applyJoin(BaseDataObserver<String> observer, String userId, String examId, String photoId, String name, String workUnit, String identity) {
        ApplyJoinOfflineExamCommand command = new ApplyJoinOfflineExamCommand();
        // The photo id goes into the command's real image id, and the identity argument goes into
        // its ID card field.
        command.setUserId(userId);
        command.setOfflineExamId(examId);
        command.setRealImageId(photoId);
        command.setUserName(name);
        command.setWorkUnit(workUnit);
        command.setIdCard(identity);
        PostEngine.getNetPOSTResultObservable(ExamApi.joinApplyPath, command)
                .map(new ApplyRecordResponseMapper())
                .map(new Function() {
                    @Override
                    public final Object apply(Object record) {
                        return ((OfflineExamApplyRecord) record).getId();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查看报名数据
     */
    public final void queryRecord(BaseDataObserver<ExamFormViewModel> observer, final String userId, final String examId) {
        // A null userId or examId is left unset on the query objects instead of being passed in,
        // so that filter is absent from the request.
        OfflineExamApplyRecordQO recordQO = new OfflineExamApplyRecordQO();
        OfflineExamQO examQO = new OfflineExamQO();
        if (examId != null) {
            examQO.setId(examId);
        }
        recordQO.setFetchOfflineExam(true);
        if (userId != null) {
            recordQO.setUserId(userId);
        }
        recordQO.setOfflineExamQO(examQO);
        // The unique result type pairs with ApplyRecordQueryResponseMapper, which parses one
        // record instead of a list.
        recordQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        // Posts to the same apply query path as queryRecordList; only the result type and the
        // mappers differ.
        PostEngine.getNetPOSTResultObservable(ExamApi.queryApplyPath, recordQO)
                .map(new ApplyRecordQueryResponseMapper())
                .map(new Function() {
                    @Override
                    public final Object apply(Object record) {
                        ExamFormViewModel viewModel = new ExamFormViewModel();
                        // A null record yields an unfilled view model.
                        if (record != null) {
                            OfflineExamApplyRecord examApplyRecord = (OfflineExamApplyRecord) record;
                            // Record fields go into the view model slots named here: record id to
                            // name, user name to birthday, mobile to jobTitle and ID card to
                            // remark.
                            viewModel.name.set(examApplyRecord.getId());
                            // The image id and the photo URL are set together, and only when the
                            // real image has a non-empty "default" spec image.
                            if (examApplyRecord.getRealImage() != null
                                    && examApplyRecord.getRealImage().getSpecImageMap() != null
                                    && examApplyRecord.getRealImage().getSpecImageMap().containsKey("default")
                                    && !TextUtils.isEmpty(examApplyRecord.getRealImage().getSpecImageMap().get("default"))) {
                                viewModel.address.set(examApplyRecord.getRealImageId());
                                viewModel.photoUrl.set(examApplyRecord.getRealImage().getSpecImageMap().get("default"));
                            }
                            viewModel.birthday.set(examApplyRecord.getUserName());
                            viewModel.workUnit.set(examApplyRecord.getWorkUnit());
                            viewModel.jobTitle.set(examApplyRecord.getMobile());
                            viewModel.remark.set(examApplyRecord.getIdCard());
                            // Each status string sets three flags. For example, "wait" gives
                            // verified true and agreed false, "disapproved" and "cancel" give both
                            // false, and "approved", "finish" and "quit" give both true. Every
                            // listed status sets signed to true; a null or unlisted status leaves
                            // all three flags untouched.
                            if (examApplyRecord.getStatus() != null) {
                                switch (examApplyRecord.getStatus()) {
                                    case "wait": {
                                        viewModel.verified.set(true);
                                        viewModel.agreed.set(false);
                                        viewModel.signed.set(true);
                                        break;
                                    }
                                    case "approved": {
                                        viewModel.verified.set(true);
                                        viewModel.agreed.set(true);
                                        viewModel.signed.set(true);
                                        break;
                                    }
                                    case "disapproved": {
                                        viewModel.verified.set(false);
                                        viewModel.agreed.set(false);
                                        viewModel.signed.set(true);
                                        break;
                                    }
                                    case "finish": {
                                        viewModel.verified.set(true);
                                        viewModel.agreed.set(true);
                                        viewModel.signed.set(true);
                                        break;
                                    }
                                    case "cancel": {
                                        viewModel.verified.set(false);
                                        viewModel.agreed.set(false);
                                        viewModel.signed.set(true);
                                        break;
                                    }
                                    case "quit": {
                                        viewModel.verified.set(true);
                                        viewModel.agreed.set(true);
                                        viewModel.signed.set(true);
                                        break;
                                    }
                                }
                            }
                        }
                        // The view model is returned even when the record was null, so the
                        // observer still receives a value.
                        return viewModel;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses the same filters as queryRecord but asks for a list, and turns each record into one row
     * showing its creation date and a status label.
     */
    public final void queryRecordList(BaseDataObserver<List<ExamTimeViewModel>> observer, final String userId, final String examId) {
        OfflineExamApplyRecordQO recordQO = new OfflineExamApplyRecordQO();
        OfflineExamQO examQO = new OfflineExamQO();
        if (examId != null) {
            examQO.setId(examId);
        }
        recordQO.setFetchOfflineExam(true);
        if (userId != null) {
            recordQO.setUserId(userId);
        }
        recordQO.setOfflineExamQO(examQO);
        // The list result type pairs with ApplyRecordListResponseMapper, which parses the response
        // as a list.
        recordQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        PostEngine.getNetPOSTResultObservable(ExamApi.queryApplyPath, recordQO)
                .map(new ApplyRecordListResponseMapper())
                .map(new Function() {
                    @Override
                    public final Object apply(Object record) {
                        List<ExamTimeViewModel> list = new ArrayList<>();
                        // One view model is added for each entry, even for a null entry, so the
                        // output list keeps the input's length and order.
                        for (OfflineExamApplyRecord offlineExamApplyRecord : (List<OfflineExamApplyRecord>) record) {
                            ExamTimeViewModel viewModel = new ExamTimeViewModel();
                            if (offlineExamApplyRecord != null) {
                                if (offlineExamApplyRecord.getCreateDate() != null) {
                                    // A null creation date leaves examDate unset.
                                    viewModel.examDate.set(offlineExamApplyRecord.getCreateDate());
                                }
                                if (offlineExamApplyRecord.getStatus() != null) {
                                    // The status becomes a label in examPlace, for example
                                    // "approved" shows 通过报名; an unlisted status leaves examPlace
                                    // unset while the date is still filled.
                                    switch (offlineExamApplyRecord.getStatus()) {
                                        case "wait": {
                                            viewModel.examPlace.set("等待审核");
                                            break;
                                        }
                                        case "approved": {
                                            viewModel.examPlace.set("通过报名");
                                            break;
                                        }
                                        case "disapproved": {
                                            viewModel.examPlace.set("未通过报名");
                                            break;
                                        }
                                        case "finish": {
                                            viewModel.examPlace.set("线上考试,已交卷");
                                            break;
                                        }
                                        case "cancel": {
                                            viewModel.examPlace.set("已取消报名");
                                            break;
                                        }
                                        case "quit": {
                                            viewModel.examPlace.set("弃考");
                                            break;
                                        }
                                    }
                                }
                            }
                            list.add(viewModel);
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
