/*
 * Sends conference requests through PostEngine and reshapes each response into what the screens
 * bind to. Every method builds a command or query object and posts it to a path from
 * ConferenceUrls or ConferenceApiPaths. It maps the raw result into a typed value, in most cases
 * maps that again into view data, and hands the outcome to the caller's BaseDataObserver. Five of
 * the six chains switch to the Android main thread before delivery. The filter menus all start
 * with a selected 全部 entry, and the apply-record query drops filters that hold that entry or a
 * fixed label. No state is kept between calls.
 */
package com.calvera.conference.repository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.base.entity.DoctorMajorType;
import com.calvera.baselibrary.model.base.entity.MedicalWorkerProfession;
import com.calvera.baselibrary.model.base.qo.DoctorMajorTypeQO;
import com.calvera.baselibrary.model.base.qo.MedicalWorkerProfessionQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.bind.model.Page;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.data.api.ApplyEditFirstContract;
import com.calvera.conference.data.api.ConferenceApiPaths;
import com.calvera.conference.data.api.ConferenceInformationApi;
import com.calvera.conference.data.mapper.ConferenceMapper;
import com.calvera.conference.model.command.admin.CreateConferenceInformationCommand;
import com.calvera.conference.model.command.user.CheckConferenceApplyCommand;
import com.calvera.conference.model.dto.ConferenceInformationDTO;
import com.calvera.conference.model.dto.ConferenceJoinPeopleUnitNameDTO;
import com.calvera.conference.model.entity.ConferenceListWithCount;
import com.calvera.conference.model.qo.ConferenceApplyRecordQO;
import com.calvera.conference.ui.viewmodel.DropDownMenuItem;
import com.calvera.conference.ui.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 处理会议仓储
 */
public final class ConferenceRepository {

    /**
     * Posts the new live status for one conference and emits only the live status read back from
     * the response, not the whole DTO.
     */
    public final void updateLiveStatus(String conferenceId,
                                       String liveStatus,
                                       BaseDataObserver<String> observer) {
        CreateConferenceInformationCommand c = new CreateConferenceInformationCommand();
        c.setConferenceId(conferenceId);
        c.setLiveStatus(liveStatus);

        // The first map yields the ConferenceInformationDTO. With no observeOn, the observer runs
        // on the thread the post observable emits on.
        PostEngine.getNetPOSTResultObservable(ConferenceApiPaths.liveStatusPath, c)
                .map(new ConferenceInformationApi.ConferenceInformationMapper())
                .map(new Function() {
                    @Override
                    public Object apply(Object ob) {
                        ConferenceInformationDTO information = (ConferenceInformationDTO) ob;
                        return information.getLiveStatus();
                    }
                })
                .subscribe(observer);
    }

    /**
     * 查询参会单位列表
     */
    public final void queryJoinUnitNames(BaseDataObserver<List<DropDownMenuItem>> observer, String conferenceId) {
        ConferenceApplyRecordQO qo = new ConferenceApplyRecordQO();
        qo.setConferenceId(conferenceId);
        // Asks for the list result type rather than pagination.
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        PostEngine.getNetPOSTResultObservable(ConferenceUrls.applyJoinPeopleUnitNamePath, qo)
                .map(new ApplyEditFirstContract.UnitNameListMapper())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        List<ConferenceJoinPeopleUnitNameDTO> dtoList = (List<ConferenceJoinPeopleUnitNameDTO>) o;
                        List<DropDownMenuItem> menuItems = new ArrayList<>();
                        // This is the only item built with true flags, so an empty response still
                        // yields one item. Null DTOs are skipped, and the rest keep response
                        // order.
                        DropDownMenuItem allItem = new DropDownMenuItem(true, "全部", true);
                        menuItems.add(allItem);
                        // A null list from the mapper would throw here and reach the observer's
                        // error path.
                        for (ConferenceJoinPeopleUnitNameDTO dto : dtoList) {
                            if (dto != null) {
                                menuItems.add(new DropDownMenuItem(false, dto.getUnitName(), false));
                            }
                        }
                        return menuItems;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询专业列表
     */
    public final void queryProfessions(BaseDataObserver<List<DropDownMenuItem>> observer) {
        MedicalWorkerProfessionQO qo = new MedicalWorkerProfessionQO();
        // Only the result type is set, so this query carries no conference id.
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        PostEngine.getNetPOSTResultObservable(ConferenceUrls.medicalWorkerProfessionListPath, qo)
                .map(new ApplyEditFirstContract.ProfessionListMapper())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        List<MedicalWorkerProfession> dtoList = (List<MedicalWorkerProfession>) o;
                        List<DropDownMenuItem> menuItems = new ArrayList<>();
                        // Same menu shape as queryJoinUnitNames, using the profession name.
                        DropDownMenuItem allItem = new DropDownMenuItem(true, "全部", true);
                        menuItems.add(allItem);
                        for (MedicalWorkerProfession dto : dtoList) {
                            if (dto != null) {
                                menuItems.add(new DropDownMenuItem(false, dto.getName(), false));
                            }
                        }
                        return menuItems;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询职称
     */
    public final void queryMajorTypes(BaseDataObserver<List<DropDownMenuItem>> observer) {
        DoctorMajorTypeQO qo = new DoctorMajorTypeQO();
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        PostEngine.getNetPOSTResultObservable(ConferenceUrls.doctorMajorTypeListPath, qo)
                .map(new ApplyEditFirstContract.MajorTypeListMapper())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        List<DoctorMajorType> dtoList = (List<DoctorMajorType>) o;
                        List<DropDownMenuItem> menuItems = new ArrayList<>();
                        // Same menu shape again, using the major type name.
                        DropDownMenuItem allItem = new DropDownMenuItem(true, "全部", true);
                        menuItems.add(allItem);
                        for (DoctorMajorType dto : dtoList) {
                            if (dto != null) {
                                menuItems.add(new DropDownMenuItem(false, dto.getName(), false));
                            }
                        }
                        return menuItems;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询报名记录
     */
    public final void queryApplyRecords(BaseDataObserver<ConferenceListWithCount<UserInfoViewModel>> o,
                                  long startPage, int pageSize, String conferenceId,
                                  final String status, String professionName, String majorTypeName, String unitName) {
        ConferenceApplyRecordQO qo = new ConferenceApplyRecordQO();
        // Narrowing the long page number to int keeps only its low 32 bits, so values past
        // Integer.MAX_VALUE wrap.
        qo.setPageNo((int) startPage);
        qo.setPageSize(pageSize);
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        // conferenceId and status are set unconditionally, so null values pass into the query as
        // they are.
        qo.setConferenceId(conferenceId);
        qo.setStatus(status);

        // A filter is set only for a real choice: empty, 全部, or the fixed labels 专业, 职业 and 单位
        // leave the field unset. Example: professionName 全部 with unitName X leaves only unitName
        // set.
        if (!TextUtils.isEmpty(professionName) && !TextUtils.equals("全部", professionName)
                && !TextUtils.equals("专业", professionName)) {
            qo.setProfessionName(professionName);
        }
        if (!TextUtils.isEmpty(majorTypeName) && !TextUtils.equals("全部", majorTypeName)
                && !TextUtils.equals("职业", majorTypeName)) {
            qo.setMajorTypeName(majorTypeName);
        }
        if (!TextUtils.isEmpty(unitName) && !TextUtils.equals("全部", unitName)
                && !TextUtils.equals("单位", unitName)) {
            qo.setUnitName(unitName);
        }

        // ConferenceCountPageMapper yields a total count with a DTO page. The next map keeps the
        // count and swaps the DTO list for view models built for the requested status. status is
        // final so the anonymous Function can read it.
        PostEngine
                .getNetPOSTResultObservable(ConferenceUrls.applyListWithStatusPath, qo)
                .map(new ApplyEditFirstContract.ConferenceCountPageMapper())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        ConferenceListWithCount dtoList = (ConferenceListWithCount) o;
                        // copyPage carries the paging fields over; its list is replaced on the
                        // next lines, so only the DTO list needs mapping.
                        Page<UserInfoViewModel> page = ConferenceMapper.copyPage(dtoList.getPage());
                        List<UserInfoViewModel> viewModels = ConferenceMapper.buildItems(status, dtoList.getPage().getList());
                        page.setList(viewModels);
                        // A new wrapper pairs the server's total count with the converted page.
                        return new ConferenceListWithCount<>(dtoList.getTotalCount(), page);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }

    /**
     * Approves or rejects all the given apply ids in one request; ApplyEditFirstContract.ApproveResultMapper gets the same
     * approve flag.
     */
    public static void approveApplies(BaseDataObserver<Boolean> observer, String[] ids,
                                      String operatorUserId, boolean approve) {
        // The method is static, unlike the others, so callers need no repository instance. An
        // empty ids array is still posted as it is.
        CheckConferenceApplyCommand c = new CheckConferenceApplyCommand();
        c.setIds(ids);
        c.setOperatorUserId(operatorUserId);
        c.setApprove(approve);
        PostEngine.getNetPOSTResultObservable(ConferenceUrls.applyCheckListPath, c)
                .map(new ApplyEditFirstContract.ApproveResultMapper(approve))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
