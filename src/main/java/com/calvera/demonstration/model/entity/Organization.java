/*
 * Holds one organization's profile: name, intro, location, images, type code, links to a parent
 * and to child organizations, and flags for grouping, applying and removal. The type is a plain
 * string that callers compare against the ORG_TYPE constants. Two static lists group those codes
 * into association and branch sets. Apart from remove(), which sets the removal flag, and the
 * static getters that return constants, each method only reads or writes its own field. Links such
 * as parentOrg and subOrgList must therefore be kept in step by callers.
 */
package com.calvera.demonstration.model.entity;

import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.OperatingAgency;
import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import com.calvera.baselibrary.model.organization.entity.group.Group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 机构
 */

public class Organization extends OperatingAgencyDataEntity {
	/**
	 * @serial
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The type codes are plain strings, and setOrgType accepts any string, so a value outside
	 * these constants is stored without complaint.
	 */
	public static final String ORG_TYPE_PLATFORM = "platform";

	/**
	 * Both association codes appear in branchSearchList and associationSearchList alike.
	 */
	public static final String ORG_TYPE_MEDICAL_ASSOCIATION = "medical_association";
	public static final String ORG_TYPE_PREVENTIVE_MEDICAL_ASSOCIATION = "preventive_medical_association";


	/**
	 * The two board codes are in branchSearchList only, while hospital and unit are in neither
	 * list.
	 */
	public static final String ORG_TYPE_MEDICAL_PROFESSIONAL_BOARD = "medical_professional_board";
	public static final String ORG_TYPE_PREVENTIVE_MEDICAL_APROFESSIONAL_BOARD = "preventive_medical_professional_board";
	public static final String ORG_TYPE_HOSPITAL = "hospital";
	public static final String ORG_TYPE_UNIT = "unit";


	/**
	 * Doctor and nurse associations are in both lists, while the doctor branch and the nurse board
	 * are in branchSearchList only.
	 */
	public static final String ORG_TYPE_DOCTOR_ASSOCIATION = "doctor_association";
	public static final String ORG_TYPE_DOCTOR_ASSOCIATION_BRANCH = "doctor_association_branch";
	public static final String ORG_TYPE_NURSE_ASSOCIATION = "nurse_association";
	public static final String ORG_TYPE_NURSE_PROFESSIONAL_BOARD = "nurse_professional_board";


	/**
	 * The two associations are in both lists, while their branch codes are in branchSearchList
	 * only.
	 */
	public static final String ORG_TYPE_NUTRITION_ASSOCIATION = "nutrition_association";
	public static final String ORG_TYPE_NUTRITION_ASSOCIATION_BRANCH = "nutrition_association_branch";
	public static final String ORG_TYPE_ACUPUNCTURE_ASSOCIATION = "acupuncture_association";
	public static final String ORG_TYPE_ACUPUNCTURE_ASSOCIATION_BRANCH = "acupuncture_association_branch";

	/**
	 * None of these eight codes appears in either search list.
	 */
	public static final String ORG_TYPE_COMMUNITY_SERVICE_STATION = "community_service_station";
	public static final String ORG_TYPE_VILLAGE_CLINIC = "village_clinic";
	public static final String ORG_TYPE_DISEASE_CONTROL_PREVENTION = "disease_control_prevention";
	public static final String ORG_TYPE_TOWN_HOSPITAL = "town_hospital";
	public static final String ORG_TYPE_COMMUNITY_SERVICE_CENTER = "community_service_center";
	public static final String ORG_TYPE_COMPANY = "company";
	public static final String ORG_TYPE_REGULATOR = "regulator";
	public static final String ORG_TYPE_OTHER = "other";


	/**
	 * Twelve codes covering associations, their branches and the professional boards. The
	 * reference is final, but the list is a mutable ArrayList shared by the whole process, so an
	 * add or remove by any caller changes it for all later readers.
	 */
	public static final List<String> branchSearchList = new ArrayList<>(Arrays.asList(
			ORG_TYPE_MEDICAL_ASSOCIATION,
			ORG_TYPE_MEDICAL_PROFESSIONAL_BOARD,
			ORG_TYPE_PREVENTIVE_MEDICAL_ASSOCIATION,
			ORG_TYPE_PREVENTIVE_MEDICAL_APROFESSIONAL_BOARD,
			ORG_TYPE_NURSE_ASSOCIATION,
			ORG_TYPE_NURSE_PROFESSIONAL_BOARD,
			ORG_TYPE_DOCTOR_ASSOCIATION,
			ORG_TYPE_DOCTOR_ASSOCIATION_BRANCH,
			ORG_TYPE_NUTRITION_ASSOCIATION,
			ORG_TYPE_NUTRITION_ASSOCIATION_BRANCH,
			ORG_TYPE_ACUPUNCTURE_ASSOCIATION,
			ORG_TYPE_ACUPUNCTURE_ASSOCIATION_BRANCH));


	/**
	 * Six top-level association codes, each also in branchSearchList, with every board and branch
	 * code left out.
	 */
	public static final List<String> associationSearchList = new ArrayList<>(Arrays.asList(
			ORG_TYPE_MEDICAL_ASSOCIATION,
			ORG_TYPE_PREVENTIVE_MEDICAL_ASSOCIATION,
			ORG_TYPE_NURSE_ASSOCIATION,
			ORG_TYPE_DOCTOR_ASSOCIATION,
			ORG_TYPE_NUTRITION_ASSOCIATION,
			ORG_TYPE_ACUPUNCTURE_ASSOCIATION));


	/**
	 * 机构名称
	 */
	private String name;

	/**
	 * 机构介绍
	 */
	private String intro;


	/**
	 * 行政区域
	 */
	private City city;


	/**
	 * 机构的详细地址
	 */
	private EmAddress address;


	/**
	 * 机构的个人图片
	 */
	private List<Image> images;


	/**
	 * 所属运营机构
	 */
	private OperatingAgency agency;


	/**
	 * 机构类型
	 */
	private String orgType;


	/**
	 * 父机构
	 */
	private Organization parentOrg = null;


	/**
	 * 子机构
	 */
	private List<Organization> subOrgList;

	/**
	 * 是否删除
	 */
	private Boolean remove;

	/**
	 * 机构组
	 */
	private Group group;


	/**
	 * 定义机构头图片非结构化数据存储对象
	 */
	private String titleSecImageMapJSON;
	/**
	 * titleSecImageMapJSON, titleImage and titleSpecImageMap are set independently, and nothing
	 * here turns the JSON string into the map or back.
	 */
	private Image titleImage;
	private Map<String, String> titleSpecImageMap;


	/**
	 * The hospital flags are boxed Booleans, so null means unset and differs from false; unboxing
	 * a null one in a condition throws NullPointerException.
	 */
	private Boolean areaHospital;

	private Boolean countryHospital;


	/**
	 * Stored apart from orgType, and neither setter updates the other, so the two can disagree.
	 */
	private OrganizationType organizationType;


	private String constitution;

	/**
	 * A stored count that nothing here derives from subOrgList or any other field.
	 */
	private Integer memberNum;

	/**
	 * A boxed Boolean that may be null when never set, in the same way as openGroup and the remove
	 * flag.
	 */
	private Boolean openApply;

	/**
	 * An Integer that may be null, so a caller sorting on it must handle the null.
	 */
	private Integer sortNo;

	private Boolean openGroup;

	private String phone;

	private String infrastructure;

	private String welfare;

	/**
	 * Kept as a plain string like constitution, infrastructure and welfare, with no parsing in
	 * this class.
	 */
	private String memberflow;

	public Boolean getOpenGroup() {
		return openGroup;
	}

	public void setOpenGroup(Boolean openGroup) {
		this.openGroup = openGroup;
	}

	/**
	 * Sets only the flag, so getRemove then returns true; the object stays in any parent's
	 * subOrgList and keeps its other fields.
	 */
	public void remove() {
		this.setRemove(true);
	}

	//具体属性

	/**
	 * @return the city
	 */
	public City getCity() {
		return city;
	}

	/**
	 * @param city the city to set
	 */
	public void setCity(City city) {
		this.city = city;
	}

	/**
	 * @return the agency
	 */
	public OperatingAgency getAgency() {
		return agency;
	}

	/**
	 * @param agency the agency to set
	 */
	public void setAgency(OperatingAgency agency) {
		this.agency = agency;
	}

	/**
	 * The static getters return their constants unchanged and exist for only seven of the type
	 * codes: platform, medical association, nurse association, medical and nurse professional
	 * boards, hospital and unit.
	 */
	public static String getOrgTypePlatform() {
		return ORG_TYPE_PLATFORM;
	}


	public static String getOrgTypeMedicalAssociation() {
		return ORG_TYPE_MEDICAL_ASSOCIATION;
	}


	public static String getOrgTypeNurseAssociation() {
		return ORG_TYPE_NURSE_ASSOCIATION;
	}


	public static String getOrgTypeMedicalProfessionalBoard() {
		return ORG_TYPE_MEDICAL_PROFESSIONAL_BOARD;
	}


	public static String getOrgTypeNurseProfessionalBoard() {
		return ORG_TYPE_NURSE_PROFESSIONAL_BOARD;
	}


	public static String getOrgTypeHospital() {
		return ORG_TYPE_HOSPITAL;
	}


	public static String getOrgTypeUnit() {
		return ORG_TYPE_UNIT;
	}


	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the intro
	 */
	public String getIntro() {
		return intro;
	}

	/**
	 * @param intro the intro to set
	 */
	public void setIntro(String intro) {
		this.intro = intro;
	}

	/**
	 * @return the remove
	 */
	public Boolean getRemove() {
		return remove;
	}

	/**
	 * @param remove the remove to set
	 */
	public void setRemove(Boolean remove) {
		this.remove = remove;
	}

	/**
	 * @return the images
	 */
	public List<Image> getImages() {
		return images;
	}

	/**
	 * @param images the images to set
	 */
	public void setImages(List<Image> images) {
		// Stores the caller's list reference itself, so later changes to that list show through
		// getImages.
		this.images = images;
	}

	/**
	 * @return the orgType
	 */
	public String getOrgType() {
		return orgType;
	}

	/**
	 * @param orgType the orgType to set
	 */
	public void setOrgType(String orgType) {
		// No check against the ORG_TYPE constants happens here.
		this.orgType = orgType;
	}


	/**
	 * @return the parentOrg
	 */
	public Organization getParentOrg() {
		return parentOrg;
	}

	/**
	 * @param parentOrg the parentOrg to set
	 */
	public void setParentOrg(Organization parentOrg) {
		// Does not add this organization to the parent's subOrgList, so the two-way link must be
		// set on both sides by the caller.
		this.parentOrg = parentOrg;
	}

	/**
	 * @return the subOrgList
	 */
	public List<Organization> getSubOrgList() {
		return subOrgList;
	}

	/**
	 * @param subOrgList the subOrgList to set
	 */
	public void setSubOrgList(List<Organization> subOrgList) {
		// Keeps the given list as is and does not set each child's parentOrg to this organization.
		this.subOrgList = subOrgList;
	}

	/**
	 * @return the group
	 */
	public Group getGroup() {
		return group;
	}

	/**
	 * @param group the group to set
	 */
	public void setGroup(Group group) {
		this.group = group;
	}

	/**
	 * @return the address
	 */
	public EmAddress getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(EmAddress address) {
		this.address = address;
	}

	/**
	 * @return the titleSecImageMapJSON
	 */
	public String getTitleSecImageMapJSON() {
		return titleSecImageMapJSON;
	}

	/**
	 * @param titleSecImageMapJSON the titleSecImageMapJSON to set
	 */
	public void setTitleSecImageMapJSON(String titleSecImageMapJSON) {
		this.titleSecImageMapJSON = titleSecImageMapJSON;
	}

	/**
	 * @return the titleImage
	 */
	public Image getTitleImage() {
		return titleImage;
	}

	/**
	 * @param titleImage the titleImage to set
	 */
	public void setTitleImage(Image titleImage) {
		this.titleImage = titleImage;
	}

	/**
	 * @return the titleSpecImageMap
	 */
	public Map<String, String> getTitleSpecImageMap() {
		return titleSpecImageMap;
	}

	/**
	 * @param titleSpecImageMap the titleSpecImageMap to set
	 */
	public void setTitleSpecImageMap(Map<String, String> titleSpecImageMap) {
		this.titleSpecImageMap = titleSpecImageMap;
	}

	/**
	 * Get areaHospital.
	 *
	 * @return areaHospital.
	 */
	public Boolean getAreaHospital() {
		return areaHospital;
	}

	/**
	 * Set areaHospital value.
	 *
	 * @param areaHospital areaHospital.
	 */
	public void setAreaHospital(Boolean areaHospital) {
		this.areaHospital = areaHospital;
	}

	/**
	 * Get countryHospital.
	 *
	 * @return countryHospital.
	 */
	public Boolean getCountryHospital() {
		return countryHospital;
	}

	/**
	 * Set countryHospital value.
	 *
	 * @param countryHospital countryHospital.
	 */
	public void setCountryHospital(Boolean countryHospital) {
		this.countryHospital = countryHospital;
	}

	/**
	 * Get organizationType.
	 *
	 * @return organizationType.
	 */
	public OrganizationType getOrganizationType() {
		return organizationType;
	}

	/**
	 * Set organizationType value.
	 *
	 * @param organizationType organizationType.
	 */
	public void setOrganizationType(OrganizationType organizationType) {
		this.organizationType = organizationType;
	}

	public String getConstitution() {
		return constitution;
	}

	public void setConstitution(String constitution) {
		this.constitution = constitution;
	}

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

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getMemberflow() {
		return memberflow;
	}

	public void setMemberflow(String memberflow) {
		this.memberflow = memberflow;
	}
}
