/*
 * Models an organization record on top of OperatingAgencyDataEntity: a type code, contact and
 * descriptive text, a removal flag, links to a parent and to child organizations, title and
 * gallery images, operating agency, city, address, group settings, and hospital-related flags and
 * text. The ORG_TYPE constants give string codes for orgType. Each accessor only reads or writes
 * its own field, so values that belong together, such as the title image JSON and its map or the
 * parent and child links, stay in step only when callers set both.
 */
package com.calvera.baselibrary.model.organization.entity;

import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.OperatingAgency;
import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import com.calvera.baselibrary.model.organization.entity.group.Group;

import java.util.List;
import java.util.Map;

/**
 * Organization Entity
 * 组织
 */
public class Organization extends OperatingAgencyDataEntity {

    /**
     * 组织类型
     */
    private String orgType;
    /**
     * 单位
     */
    public static final String ORG_TYPE_UNIT = "unit";
    /**
     * 其他
     */
    public static final String ORG_TYPE_OTHER = "other";
    /**
     * 平台
     */
    public static final String ORG_TYPE_PLATFORM = "platform";
    /**
     * 管理方
     */
    public static final String ORG_TYPE_REGULATOR = "regulator";
    /**
     * 公司
     */
    public static final String ORG_TYPE_COMPANY = "company";
    /**
     * 医院
     */
    public static final String ORG_TYPE_HOSPITAL = "hospital";
    /**
     * 卫生管理机构
     */
    public static final String ORG_TYPE_MEDICAL_PROFESSIONAL_BOARD = "medical_professional_board";
    /**
     * 医学会
     */
    public static final String ORG_TYPE_MEDICAL_ASSOCIATION = "medical_association";
    /**
     * 卫生管理机构（预防）
     */
    public static final String ORG_TYPE_PREVENTIVE_PROFESSIONAL_BOARD = "preventive_medical_professional_board";
    /**
     * 医生学会（预防）
     */
    public static final String ORG_TYPE_PREVENTIVE_MEDICAL_ASSOCIATION = "preventive_medical_association";
    /**
     * 营养学会
     */
    public static final String ORG_TYPE_NUTRITION_ASSOCIATION = "nutrition_association";
    /**
     * 营养学会分会
     */
    public static final String ORG_TYPE_NUTRITION_ASSOCIATION_BRANCH = "nutrition_association_branch";
    /**
     * 护理学会
     */
    public static final String ORG_TYPE_NURSE_ASSOCIATION = "nurse_association";
    /**
     * 卫生管理机构（护士）
     */
    public static final String ORG_TYPE_NURSE_PROFESSIONAL_BOARD = "nurse_professional_board";
    /**
     * 医生学会
     */
    public static final String ORG_TYPE_DOCTOR_ASSOCIATION = "doctor_association";
    /**
     * 医生学会分会
     */
    public static final String ORG_TYPE_DOCTOR_ASSOCIATION_BRANCH = "doctor_association_branch";
    /**
     * 疾控中心
     */
    public static final String ORG_TYPE_DISEASE_CONTROL_PREVENTION = "disease_control_prevention";
    /**
     * 社区服务站
     */
    public static final String ORG_TYPE_COMMUNITY_SERVICE_STATION = "community_service_station";
    /**
     * 乡镇卫生院
     */
    public static final String ORG_TYPE_TOWN_HOSPITAL = "town_hospital";
    /**
     * 社区服务中心
     */
    public static final String ORG_TYPE_COMMUNITY_SERVICE_CENTER = "community_service_center";
    /**
     * 村卫生室
     */
    public static final String ORG_TYPE_VILLAGE_CLINIC = "village_clinic";


    /**
     * 电话
     */
    private String phone;

    /**
     * 机构名称
     */

    private String name;
    /**
     * 机构简介
     */
    private String intro;

    /**
     * 机构章程
     */
    private String constitution;

    /**
     * 是否物理删除
     */
    private Boolean remove;

    /**
     * 上级组织机构
     */
    private Organization parentOrg;

    /**
     * 标题图片规格映射 JSON
     */
    private String titleSecImageMapJSON;

    /**
     * 标题图片
     */
    private Image titleImage;

    /**
     * 显示专用， titleSecImageMapJSON 转换得到
     */
    private Map<String, String> titleSpecImageMap;

    /**
     * 图片集合
     */
    private List<Image> images;

    /**
     * 运营机构
     */
    private OperatingAgency agency;

    /**
     * 所在城市
     */
    private City city;

    /**
     * 机构所在地址
     */
    private EmAddress address;

    /**
     * 是否开启录入群组
     */
    private Boolean openGroup;

    /**
     * 群组
     */
    private Group group;

    /**
     * 下一级 机构列表
     */
    private List<Organization> subOrgList;

    /**
     * areaHospital is declared after these accessors, and Java allows a method to use a field
     * declared later in the class, so this order has no effect.
     */
    public Boolean getAreaHospital() {
        return areaHospital;
    }

    public void setAreaHospital(Boolean areaHospital) {
        this.areaHospital = areaHospital;
    }

    /**
     * 是否是区域医院
     */
    private Boolean areaHospital;

    /**
     * Same pattern as areaHospital: a nullable Boolean declared below its accessors.
     */
    public Boolean getCountryHospital() {
        return countryHospital;
    }

    public void setCountryHospital(Boolean countryHospital) {
        this.countryHospital = countryHospital;
    }

    /**
     * 是否是县级医院
     */
    private Boolean countryHospital;

    /**
     * 医院人数
     */
    private Integer memberNum;

    /**
     * 是否开启接收申请
     */
    private Boolean openApply;

    /**
     * 医院基础建设
     */
    private String infrastructure;

    /**
     * 员工福利待遇
     */
    private String welfare;

    /**
     * 人员流动
     */
    private String memberflow;


    /**
     * Phone is stored as free text with no format check.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * intro, constitution, infrastructure, welfare and memberflow are all free text with no length
     * or null checks in this class.
     */
    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getConstitution() {
        return constitution;
    }

    public void setConstitution(String constitution) {
        this.constitution = constitution;
    }

    /**
     * Boolean, so a record never given a value returns null here, which differs from false.
     */
    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public Organization getParentOrg() {
        return parentOrg;
    }

    /**
     * Only sets this object's parent; it does not add this organization to the parent's
     * subOrgList, so a tree built through these setters needs both sides set.
     */
    public void setParentOrg(Organization parentOrg) {
        this.parentOrg = parentOrg;
    }

    public String getTitleSecImageMapJSON() {
        return titleSecImageMapJSON;
    }

    /**
     * Assigns only the JSON text, and titleSpecImageMap keeps whatever it held, so after changing
     * this the map must be set again for the two to agree.
     */
    public void setTitleSecImageMapJSON(String titleSecImageMapJSON) {
        this.titleSecImageMapJSON = titleSecImageMapJSON;
    }

    public Image getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(Image titleImage) {
        this.titleImage = titleImage;
    }

    public Map<String, String> getTitleSpecImageMap() {
        return titleSpecImageMap;
    }

    /**
     * Stores the caller's map reference as it is, without parsing titleSecImageMapJSON or writing
     * back to it.
     */
    public void setTitleSpecImageMap(Map<String, String> titleSpecImageMap) {
        this.titleSpecImageMap = titleSpecImageMap;
    }

    /**
     * Returns the stored list itself, not a copy, and null until set; subOrgList behaves the same
     * way.
     */
    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public OperatingAgency getAgency() {
        return agency;
    }

    public void setAgency(OperatingAgency agency) {
        this.agency = agency;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public EmAddress getAddress() {
        return address;
    }

    public void setAddress(EmAddress address) {
        this.address = address;
    }

    public String getOrgType() {
        return orgType;
    }

    /**
     * Takes any string, since the ORG_TYPE constants above are not enforced, so a value must match
     * one of them exactly for comparisons against them to succeed.
     */
    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public Boolean getOpenGroup() {
        return openGroup;
    }

    public void setOpenGroup(Boolean openGroup) {
        this.openGroup = openGroup;
    }

    /**
     * The group is stored whether or not openGroup is true, and no accessor links the two.
     */
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public List<Organization> getSubOrgList() {
        return subOrgList;
    }

    /**
     * Each child in this list can carry its own subOrgList, so the structure can reach any depth,
     * and nothing here sets each child's parentOrg.
     */
    public void setSubOrgList(List<Organization> subOrgList) {
        this.subOrgList = subOrgList;
    }

    /**
     * Integer, so it is null when never set, which is distinct from zero.
     */
    public Integer getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(Integer memberNum) {
        this.memberNum = memberNum;
    }

    public Boolean getOpenApply() {
        return openApply;
    }

    public void setOpenApply(Boolean openApply) {
        this.openApply = openApply;
    }

    public String getInfrastructure() {
        return infrastructure;
    }

    public void setInfrastructure(String infrastructure) {
        this.infrastructure = infrastructure;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    /**
     * The accessor names follow the field's lowercase f, giving the bean property memberflow.
     */
    public String getMemberflow() {
        return memberflow;
    }

    public void setMemberflow(String memberflow) {
        this.memberflow = memberflow;
    }
}
