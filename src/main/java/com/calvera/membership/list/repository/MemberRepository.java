/*
 * Builds each membership request as an RxJava chain over PostEngine. Responses are converted with
 * the mappers and MemberConverters, and the result is delivered to a BaseDataObserver on the
 * Android main thread. Two methods zip a membership query with a user query, so the combined value
 * arrives only after both responses. The two payment methods feed a first response into an
 * order-creation request with flatMap and pass on only the order's PaymentOrder. The class holds
 * no state; each call sends new requests, and the nested Function classes are conversion steps
 * used by these chains.
 */
package com.calvera.membership.list.repository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.bind.model.Page;
import com.calvera.membership.api.ResultUnwrapMapper;
import com.calvera.membership.api.MembershipUrls;
import com.calvera.membership.api.RenewalRecordMapper;
import com.calvera.membership.api.SocietyListMapper;
import com.calvera.membership.api.SocietyMemberListMapper;
import com.calvera.membership.api.SocietyMemberPageMapper;
import com.calvera.baselibrary.model.user.command.doctor.ApplyAuthMedicalWorkerCommand;
import com.calvera.baselibrary.tools.compress.ImageFileCompressor;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
import com.calvera.membership.list.api.ImageUploader;
import com.calvera.membership.list.api.MemberUserParsers.MedicalWorkerMapper;
import com.calvera.membership.list.api.MemberUserParsers.PlaceholderMapper;
import com.calvera.membership.list.api.MemberUserParsers.SocietyMemberDataMapper;
import com.calvera.membership.list.model.MemberProfileDataModel;
import com.calvera.membership.list.model.MemberProfileModel;
import com.calvera.membership.model.qo.SocietyMemberFeeQO;
import com.calvera.membership.model.vo.SocietyMemberFeeVO;
import com.calvera.membership.list.api.UserUrls;
import com.calvera.membership.list.vm.MemberGroupItem;
import com.calvera.membership.list.vm.MemberImageItem;
import com.calvera.membership.list.vm.MemberInfoItem;
import com.calvera.membership.list.vm.MemberProfileForm;
import com.calvera.membership.list.vm.MemberTypeOption;
import com.calvera.membership.model.command.CreateMemberApplyOrderCommand;
import com.calvera.membership.model.command.CreateSocietyMemberRenewalCommand;
import com.calvera.membership.model.entity.MemberApplyOrder;
import com.calvera.membership.model.qo.SocietyMemberQO;
import com.calvera.membership.model.qo.SocietyQO;
import com.calvera.membership.model.vo.SocietyMemberRenewalRecordVO;
import com.calvera.membership.model.vo.SocietyMemberVO;
import com.calvera.membership.model.vo.SocietyVO;
import com.calvera.membership.list.model.MemberMeModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会员仓库
 */

public final class MemberRepository {

    /**
     * 会员信息
     */
    public void loadMemberMeModels(String userId, BaseDataObserver<List<MemberMeModel>> observer) {
        // The member query asks for a list with titles, so a user gets one entry per membership
        // record.
        SocietyMemberQO societyMemberQO = new SocietyMemberQO();
        societyMemberQO.setUserId(userId);
        societyMemberQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        societyMemberQO.setFetchTitle(true);

        Observable<List<SocietyMemberVO>> memberListOb = PostEngine.getNetPOSTResultObservable(
                MembershipUrls.societyMemberQueryUrl, societyMemberQO).map(new SocietyMemberListMapper());

        // The user query also fetches area, city and province, so the address text below can be
        // built.
        UserQO userQO = new UserQO();
        userQO.setId(userId);
        userQO.setResultType(1);
        userQO.setFetchArea(true);
        userQO.setFetchCity(true);
        userQO.setFetchProvince(true);
        Observable<MedicalWorker> userOb = PostEngine.getNetPOSTResultObservable(
                UserUrls.userQueryPath, userQO).map(new MedicalWorkerMapper());
        // zip pairs the two responses once both have arrived; if either request fails, the
        // observer gets that error and no list.
        Observable.zip(memberListOb, userOb, new BiFunction<List<SocietyMemberVO>, MedicalWorker, List<MemberMeModel>>() {
            @Override
            public List<MemberMeModel> apply(List<SocietyMemberVO> memberList, MedicalWorker user) {
                List<MemberMeModel> memberMeModels = new ArrayList<>();
                // One model per membership record. The personal fields come from the same user for
                // every record, and an empty member list gives an empty result.
                for (SocietyMemberVO vo : memberList) {
                    MemberMeModel model = new MemberMeModel();
                    model.setId(user.getId());
                    // The avatar is the "default" entry of the head image's spec map, or null when
                    // the user has no head image.
                    model.setAvatar(user.getHeadImage() == null ? null : user.getHeadImage().getSpecImageMap().get("default"));
                    if (user.getContactInfo() != null) {
                        EmAddress address = user.getContactInfo().getAddress();
                        String province = "";
                        String city = "";
                        String area = "";
                        if (address != null) {
                            // 区县上带的城市优先, 否则用地址上的城市
                            City addressCity;
                            if (address.getArea() != null) {
                                area = address.getArea().getName();
                                addressCity = address.getArea().getCity();
                            } else {
                                addressCity = address.getCity();
                            }
                            Province addressProvince;
                            // Once a city is found, only that city's province is used; a city
                            // without a province leaves the province empty even if the address
                            // itself names one.
                            if (addressCity != null) {
                                city = addressCity.getName();
                                addressProvince = addressCity.getProvince();
                            } else {
                                addressProvince = address.getProvince();
                            }
                            if (addressProvince != null) {
                                province = addressProvince.getName();
                            }
                        }
                        // The parts are joined with no separator: area A in city C in province P
                        // gives "PCA". A null address still sets the area to an empty string,
                        // while missing contact info leaves it unset.
                        model.setArea(province + city + area);
                    }
                    model.setCompany(user.getHospitalName());
                    if (user.getBaseInfo() != null) {
                        model.setName(user.getBaseInfo().getName());
                        // Any gender other than exactly "male", including null, is shown as 女.
                        model.setGender("male".equals(user.getBaseInfo().getGender()) ? "男" : "女");
                        // A missing birthday is stored as 0 rather than left unset.
                        model.setBirthday(user.getBaseInfo().getBirthday() == null ? 0 : user.getBaseInfo().getBirthday().getTime());
                    }
                    model.setOffice(user.getAdministrativeOfficeName());
                    model.setNation(user.getNation());
                    model.setNativePlace(user.getNativePlace());
                    // The member number defaults to an empty string. The job and the join and
                    // expiry times come from the first role only, and each is set only when
                    // present.
                    model.setNo(vo.getMemberNo() == null ? "" : vo.getMemberNo());
                    if (vo.getMemberRoleVOList() != null && vo.getMemberRoleVOList().size() > 0 && vo.getMemberRoleVOList().get(0) != null) {
                        model.setJob(vo.getMemberRoleVOList().get(0).getName());
                        if (vo.getMemberRoleVOList().get(0).getValidityDate() != null) {
                            if (vo.getMemberRoleVOList().get(0).getValidityDate().getExpiredDate() != null) {
                                model.setExpireDate(vo.getMemberRoleVOList().get(0).getValidityDate().getExpiredDate().getTime());
                            }
                            if (vo.getMemberRoleVOList().get(0).getValidityDate().getJoinDate() != null) {
                                model.setJoinDate(vo.getMemberRoleVOList().get(0).getValidityDate().getJoinDate().getTime());
                            }
                        }
                    }
                    if (vo.getOrganization() != null) {
                        model.setOrganizationId(vo.getOrganization().getId());
                        model.setOrganization(vo.getOrganization().getName());
                    }
                    memberMeModels.add(model);
                }
                return memberMeModels;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询分会
     *
     * @param observer 监听
     * @param keyword  关键字
     */
    public void searchSocieties(BaseDataObserver<List<MemberGroupItem>> observer,
                                String keyword) {
        SocietyQO qo = new SocietyQO();
        // keyword must not be null. A keyword that is blank after trimming drops the name filter,
        // so every society is listed; a non-blank one is sent untrimmed as a fuzzy match.
        if (!TextUtils.isEmpty(keyword.trim())) {
            qo.setName(keyword);
            qo.setNameLike(true);
        }
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        qo.setFetchMemberNum(true);
        qo.setDataUseScene("type_one_two_level");
        // Groups are fetched so that toSocietyGroup can build each society's filter children.
        qo.setFetchGroup(true);
        PostEngine.getNetPOSTResultObservable(MembershipUrls.societyQueryUrl, qo)
                .map(new SocietyListMapper()).map(new Function() {
            @Override
            public Object apply(Object societies) {
                // The raw Function receives the List<SocietyVO> emitted by SocietyListMapper and
                // keeps its order.
                List<SocietyVO> societyVOS = (List<SocietyVO>) societies;
                List<MemberGroupItem> models = new ArrayList<>();
                for (SocietyVO vo : societyVOS) {
                    models.add(MemberConverters.toSocietyGroup(vo));
                }
                return models;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 查询会员
     *
     * @param observer 监听器
     * @param keyword  关键词
     */
    public void loadMembers(String keyword, final boolean detailed, String organizationId,
                            String groupId, long pageNo, long pageSize,
                            BaseDataObserver<Page<MemberInfoItem>> observer) {
        SocietyMemberQO qo = new SocietyMemberQO();
        // keyword must not be null and follows the same blank rule as in searchSocieties.
        if (!TextUtils.isEmpty(keyword.trim())) {
            qo.setName(keyword);
            qo.setNameLike(true);
        }
        // An empty organization or group id adds no filter.
        if (!TextUtils.isEmpty(organizationId)) {
            qo.setOrganizationId(organizationId);
        }
        if (!TextUtils.isEmpty(groupId)) {
            qo.setGroupId(groupId);
        }
        // Medical info is requested only when detailed is false; detailed also chooses the row
        // conversion below.
        qo.setFetchMedicalInfo(!detailed);
        qo.setFetchHeadImage(true);
        qo.setFetchTitle(true);
        // intValue keeps only the low 32 bits, so page values beyond the int range wrap.
        qo.setPageNo(Long.valueOf(pageNo).intValue());
        qo.setPageSize(Long.valueOf(pageSize).intValue());
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);

        PostEngine.getNetPOSTResultObservable(
                MembershipUrls.societyMemberQueryUrl, qo).map(new SocietyMemberPageMapper())
                .map(new Function<Page<SocietyMemberVO>, Page<MemberInfoItem>>() {
                    @Override
                    public Page<MemberInfoItem> apply(Page<SocietyMemberVO> memberPage) {
                        // The new page keeps the server's index, next, first and has-more markers;
                        // only the list is converted.
                        Page<MemberInfoItem> memberInfoItemPage = new Page<>(
                                memberPage.getIndex(), memberPage.getNext(),
                                memberPage.isFirst(), memberPage.isHasMore());

                        // Detailed rows come from toMemberItem and leave expanded unset; other
                        // rows come from toMemberItems, which marks each one expanded.
                        if (detailed) {
                            List<MemberInfoItem> memberInfoItems = new ArrayList<>();
                            for (SocietyMemberVO vo : memberPage.getList()) {
                                MemberInfoItem item = MemberConverters.toMemberItem(vo);
                                memberInfoItems.add(item);
                            }
                            memberInfoItemPage.setList(memberInfoItems);
                        } else {
                            memberInfoItemPage.setList(MemberConverters.toMemberItems(memberPage.getList()));
                        }

                        return memberInfoItemPage;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 提交续费申请，获取订单
     *
     * @param observer 监听器
     */
    public void createRenewalPayment(final String userId, final String organizationId,
                                     BaseDataObserver<PaymentOrder> observer) {
        //创建续费申请
        CreateSocietyMemberRenewalCommand command = new CreateSocietyMemberRenewalCommand();
        command.setOrganizationId(organizationId);
        command.setUserId(userId);

        // The renewal record is created first. Its id and renewal fee become the domain id and
        // amount of an order typed "member_renewal", so the order request is sent only after the
        // first succeeds, and a failure in either step reaches the observer as an error.
        PostEngine.getNetPOSTResultObservable(MembershipUrls.renewalCreateUrl, command)
                .map(new RenewalRecordMapper())
                .flatMap(new Function<SocietyMemberRenewalRecordVO, ObservableSource<MemberApplyOrder>>() {
                    @Override
                    public ObservableSource<MemberApplyOrder> apply(SocietyMemberRenewalRecordVO renewalRecord) {
                        String domainId = renewalRecord.getId();
                        Double amount = renewalRecord.getRenewalFee();
                        CreateMemberApplyOrderCommand applyOrderCommand = new CreateMemberApplyOrderCommand();
                        applyOrderCommand.setOrganizationId(organizationId);
                        applyOrderCommand.setAmount(amount);
                        applyOrderCommand.setDomainId(domainId);
                        applyOrderCommand.setDomainType("member_renewal");
                        return PostEngine.getNetPOSTResultObservable(MembershipUrls.memberApplyUrl,
                                applyOrderCommand).map(new ResultUnwrapMapper());
                    }
                }).map(new Function<MemberApplyOrder, PaymentOrder>() {
            @Override
            public PaymentOrder apply(MemberApplyOrder order) {
                // Only the order's PaymentOrder reaches the observer.
                return order.getPaymentOrder();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询一个学会会员的资料, 连同该用户的医务资料(编辑资料用)
     *
     * @param userId         会员的用户id
     * @param organizationId 学会id
     * @param observer       收到 {@link MemberProfileForm}
     */
    public void getSocietyMember(String userId, String organizationId, BaseDataObserver observer) {
        // The member query asks for one record with title and head image. The chain still yields a
        // form when no record comes back, because SocietyMemberDataMapper puts an empty value in
        // place of null.
        SocietyMemberQO qo = new SocietyMemberQO();
        qo.setUserId(userId);
        qo.setOrganizationId(organizationId);
        qo.setFetchTitle(true);
        qo.setFetchHeadImage(true);
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        Observable<MemberProfileForm> memberOb = PostEngine.getNetPOSTResultObservable(
                MembershipUrls.societyMemberQueryUrl, qo).map(new SocietyMemberDataMapper())
                .map(new SocietyMemberMapper(this));

        UserQO userQO = new UserQO();
        userQO.setId(userId);
        userQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        Observable<MedicalWorker> userOb = PostEngine.getNetPOSTResultObservable(
                UserUrls.userQueryPath, userQO).map(new MedicalWorkerMapper());
        // The form's profile is filled from the user's MedicalWorker, and the same form is passed
        // on once both responses have arrived.
        Observable.zip(memberOb, userOb, new BiFunction<MemberProfileForm, MedicalWorker, MemberProfileForm>() {
            @Override
            public MemberProfileForm apply(MemberProfileForm form, MedicalWorker user) {
                form.profile = MemberProfileDataModel.of(user);
                return form;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 入会申请审核通过后, 按学会的会员费创建缴费订单
     *
     * @param domainId       入会申请记录id
     * @param organizationId 学会id
     * @param observer       收到 {@link PaymentOrder}
     */
    public void getMemberPayment(final String domainId, final String organizationId, BaseDataObserver observer) {
        // The organization's fee is looked up first. Its apply fee becomes the amount of an order
        // typed "member_apply" for the given application id, and MemberApplyOrderMapper then
        // extracts the PaymentOrder.
        SocietyMemberFeeQO feeQO = new SocietyMemberFeeQO();
        feeQO.setOrganizationId(organizationId);
        feeQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.getDataObservable(MemberApplyApiPaths.queryMemberFeeUrl, feeQO, SocietyMemberFeeVO.class)
                .flatMap(new Function<SocietyMemberFeeVO, ObservableSource<MemberApplyOrder>>() {
                    @Override
                    public ObservableSource<MemberApplyOrder> apply(SocietyMemberFeeVO fee) {
                        CreateMemberApplyOrderCommand command = new CreateMemberApplyOrderCommand();
                        command.setOrganizationId(organizationId);
                        command.setAmount(fee.getApplyFee());
                        command.setDomainId(domainId);
                        command.setDomainType("member_apply");
                        return PostEngine.getNetPOSTResultObservable(MembershipUrls.memberApplyUrl,
                                command).map(new ResultUnwrapMapper());
                    }
                }).map(new MemberApplyOrderMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 上传一张图片, 观察者收到 {@link MemberImageItem}
     */
    public void uploadImage(File file, BaseDataObserver<MemberImageItem> observer) {
        // Nothing is uploaded until the observer subscribes. The file is then queued for upload,
        // and the response is parsed to an Image and wrapped as a MemberImageItem.
        Observable.create(new ImageUploader.UploadOnSubscribe(new ImageFileCompressor(file)))
                .map(new ImageUploader.ImageMapper())
                .map(new MemberImageMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交医务人员资料认证申请
     *
     * @param imageIds 证明材料图片id
     */
    public void submitExpertApply(String userId, String name, MemberProfileModel model,
                                  BaseDataObserver<Object> observer, List<String> imageIds) {
        ApplyAuthMedicalWorkerCommand command = new ApplyAuthMedicalWorkerCommand();
        command.setUserId(userId);
        command.setName(name);
        command.setHospitalId(model.getCompanyId());
        command.setProfessionId(model.getProfessionId());
        command.setTitleId(model.getTitleId());
        command.setAdministrativeOfficeId(model.getOfficeId());
        command.setUnitDuty(model.getOfficeJob());
        command.setSkillIntro(model.getSkillIntro());
        command.setWorkIntro(model.getWorkIntro());
        command.setScholarship(model.getScholarship());
        // The start date is read as epoch milliseconds; without it, no practice date is set.
        if (model.getStartDate() != null) {
            command.setPracticeDate(new Date(model.getStartDate()));
        }
        command.setCreditCardNo(model.getCardNo());
        command.setMeidicalCardNo(model.getMeidicalNo());
        command.setAttachImageIds(imageIds);
        // PlaceholderMapper discards the response body, so on success the observer receives only a
        // plain Object.
        PostEngine.getNetPOSTResultObservable(UserUrls.memberApplyPath, command)
                .map(new PlaceholderMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Casts the SocietyMemberVO emitted by SocietyMemberDataMapper and converts it with
     * MemberConverters.toMemberDetail into the MemberProfileForm that getSocietyMember zips with
     * the user.
     */
    public static final class SocietyMemberMapper implements Function {

        private final MemberRepository repository;

        public SocietyMemberMapper(MemberRepository repository) {
            this.repository = repository;
        }

        @Override
        public Object apply(Object data) {
            SocietyMemberVO member = (SocietyMemberVO) data;


            return MemberConverters.toMemberDetail(member);
        }
    }

    /**
     * Wraps an uploaded Image as a MemberImageItem: title holds the "default" spec image entry and
     * image keeps the Image itself. The spec map must not be null.
     */
    public static final class MemberImageMapper implements Function {

        private final MemberRepository repository;

        public MemberImageMapper(MemberRepository repository) {
            this.repository = repository;
        }

        @Override
        public MemberImageItem apply(Object data) {
            Image image = (Image) data;
            MemberImageItem item = new MemberImageItem();
            item.title.set(image.getSpecImageMap().get("default"));
            item.image = image;
            return item;
        }
    }

    /**
     * Unwraps the MemberApplyOrder emitted by ResultUnwrapMapper into its PaymentOrder for
     * getMemberPayment.
     */
    public static final class MemberApplyOrderMapper implements Function {

        private final MemberRepository repository;

        public MemberApplyOrderMapper(MemberRepository repository) {
            this.repository = repository;
        }

        @Override
        public PaymentOrder apply(Object data) {
            MemberApplyOrder memberApplyOrder = (MemberApplyOrder) data;
            return memberApplyOrder.getPaymentOrder();
        }


    }

    /**
     * 缴费记录mapper
     */
    public static final class MemberTypeOptionMapper implements Function {

        private final MemberRepository repository;

        public MemberTypeOptionMapper(MemberRepository repository) {
            this.repository = repository;
        }

        @Override
        public List<MemberTypeOption> apply(Object data) {
            // Builds one option per order, in input order, so the output has as many options as
            // the input has orders. The id goes to name, and the creation time in milliseconds
            // goes to maxValue. A null order still adds an option with nothing set.
            List<MemberApplyOrder> orders = (List<MemberApplyOrder>) data;

            List<MemberTypeOption> options = new ArrayList<>();
            for (MemberApplyOrder order : orders) {
                MemberTypeOption option = new MemberTypeOption();
                if (order != null) {
                    option.name = order.getId();
                    if (order.getBaseInfo() != null && order.getBaseInfo().getCreateDate() != null) {
                        option.maxValue.set(order.getBaseInfo().getCreateDate().getTime());
                    }
                }
                options.add(option);
            }

            return options;
        }
    }

}
