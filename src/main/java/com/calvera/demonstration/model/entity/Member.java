package com.calvera.demonstration.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.base.entity.OperatingAgencyDataEntity;
import com.calvera.baselibrary.model.organization.entity.OrganizationMemberTitle;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 成员 实体
 */

public class Member extends OperatingAgencyDataEntity {

	/**
	 * Values for the member's source, either a single user or an organization. TYPE_OIG holds the
	 * string "org".
	 */
	public static final String TYPE_USER = "user";
	public static final String TYPE_OIG = "org";

	/**
	 * Values stored in memberType, describing the kind of membership term.
	 */
	public static final String TYPE_TEMPORARY = "temporary";
	public static final String TYPE_REGULAR = "regular";
	public static final String TYPE_FOREVER = "forever";
	public static final String TYPE_DIRECTOR = "director";


	/**
	 * Values stored in currentStatus.
	 */
	public static final String STATUS_NORMAL = "normal";
	public static final String STATUS_INVALID = "invalid";

	/**
	 * 用户
	 */
	private MedicalWorker user;


	/**
	 * 创建时间
	 */
	private Date createDate;


	/**
	 * 成员名称
	 */
	private String memberName;


	/**
	 * 成员编号
	 */
	private String memberNo;


	/**
	 * 所属机构
	 */
	private String belongOrgName;


	/**
	 * 成员现在状态
	 */
	private String currentStatus;


	/**
	 * 成员类型
	 */
	private String memberType;


	/**
	 * 备注
	 */
	private String remark;


	/**
	 * 成员生效时间
	 */
	private Date joinDate;


	/**
	 * 成员所属分类
	 */
	private String memberClassification;


	/**
	 * 成员失效日期
	 */
	private Date invalidDate;


	/**
	 * 机构来源
	 */
	private com.calvera.baselibrary.model.organization.entity.Organization org;


	/**
	 * 隶属机构来源
	 */
	private com.calvera.baselibrary.model.organization.entity.Organization belongOrg;


	/**
	 * 父级成员 iff 机构子成员, other is null.
	 */
	private Member parentMember;


	/**
	 * 排序字段
	 */
	private Integer sortNo;


	/**
	 * 职务列表
	 */
	private Set<OrganizationMemberTitle> dutySet;
	/**
	 * Extra duty sets kept next to dutySet. Each one has its own getter and setter and is not
	 * merged with the others.
	 */
	private Set<OrganizationMemberTitle> dutySetZh;
	private Set<OrganizationMemberTitle> dutySetRd;
	private Set<OrganizationMemberTitle> dutySetMz;


	/**
	 * 年费
	 */
	private Double dues;


	/**
	 * 图片
	 */
	private Image image;


	/**
	 * 年费
	 */
	private Double flatCost;


	/**
	 * 续期记录
	 */
	private List<ContinueMemberRecord> continueMemberRecords;


	/**
	 * 成员层级
	 */
	private Integer memberLever;


	/**
	 * 在所属组织唯一标记
	 */
	private String memberMark;

	/*-----------------------------------------------*/
	/*---------------getter and setter --------------*/
	/*-----------------------------------------------*/


	/**
	 * @return the memberName
	 */
	public String getMemberName() {
		return memberName;
	}

	/**
	 * @param memberName the memberName to set
	 */
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	/**
	 * @return the belongOrgName
	 */
	public String getBelongOrgName() {
		return belongOrgName;
	}

	/**
	 * @param belongOrgName the belongOrgName to set
	 */
	public void setBelongOrgName(String belongOrgName) {
		this.belongOrgName = belongOrgName;
	}

	/**
	 * @return the user
	 */
	public MedicalWorker getUser() {
		return user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(MedicalWorker user) {
		this.user = user;
	}

	/**
	 * @return the org
	 */
	public com.calvera.baselibrary.model.organization.entity.Organization getOrg() {
		return org;
	}

	/**
	 * @param org the org to set
	 */
	public void setOrg(com.calvera.baselibrary.model.organization.entity.Organization org) {
		this.org = org;
	}


	/**
	 * @return the belongOrg
	 */
	public com.calvera.baselibrary.model.organization.entity.Organization getBelongOrg() {
		return belongOrg;
	}

	/**
	 * @param belongOrg the belongOrg to set
	 */
	public void setBelongOrg(com.calvera.baselibrary.model.organization.entity.Organization belongOrg) {
		this.belongOrg = belongOrg;
	}

	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}


	/**
	 * @return the currentStatus
	 */
	public String getCurrentStatus() {
		return currentStatus;
	}

	/**
	 * @param currentStatus the currentStatus to set
	 */
	public void setCurrentStatus(String currentStatus) {
		this.currentStatus = currentStatus;
	}

	/**
	 * @return the joinDate
	 */
	public Date getJoinDate() {
		return joinDate;
	}

	/**
	 * @param joinDate the joinDate to set
	 */
	public void setJoinDate(Date joinDate) {
		this.joinDate = joinDate;
	}

	/**
	 * @return the invalidDate
	 */
	public Date getInvalidDate() {
		return invalidDate;
	}

	/**
	 * @param invalidDate the invalidDate to set
	 */
	public void setInvalidDate(Date invalidDate) {
		this.invalidDate = invalidDate;
	}

	/**
	 * @return the memberType
	 */
	public String getMemberType() {
		return memberType;
	}

	/**
	 * @param memberType the memberType to set
	 */
	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the memberClassification
	 */
	public String getMemberClassification() {
		return memberClassification;
	}

	/**
	 * @param memberClassification the memberClassification to set
	 */
	public void setMemberClassification(String memberClassification) {
		this.memberClassification = memberClassification;
	}

	/**
	 * @return the dutySet
	 */
	public Set<OrganizationMemberTitle> getDutySet() {
		return dutySet;
	}

	/**
	 * @param dutySet the dutySet to set
	 */
	public void setDutySet(Set<OrganizationMemberTitle> dutySet) {
		this.dutySet = dutySet;
	}

	/**
	 * Get parentMember.
	 *
	 * @return parentMember.
	 */
	public Member getParentMember() {
		return parentMember;
	}

	/**
	 * Set parentMember value.
	 *
	 * @param parentMember parentMember.
	 */
	public void setParentMember(Member parentMember) {
		// This is set only for a member that is a child member of an organization. Otherwise it
		// stays null.
		this.parentMember = parentMember;
	}

	public String getMemberNo() {
		return memberNo;
	}

	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}

	public Set<OrganizationMemberTitle> getDutySetZh() {
		return dutySetZh;
	}

	public void setDutySetZh(Set<OrganizationMemberTitle> dutySetZh) {
		this.dutySetZh = dutySetZh;
	}

	public Set<OrganizationMemberTitle> getDutySetRd() {
		return dutySetRd;
	}

	public void setDutySetRd(Set<OrganizationMemberTitle> dutySetRd) {
		this.dutySetRd = dutySetRd;
	}

	public Set<OrganizationMemberTitle> getDutySetMz() {
		return dutySetMz;
	}

	public void setDutySetMz(Set<OrganizationMemberTitle> dutySetMz) {
		this.dutySetMz = dutySetMz;
	}

	public Double getDues() {
		return dues;
	}

	/**
	 * dues and flatCost are both described as the annual fee. They are separate fields and are not
	 * kept in sync.
	 */
	public void setDues(Double dues) {
		this.dues = dues;
	}

	public Double getFlatCost() {
		return flatCost;
	}

	public void setFlatCost(Double flatCost) {
		this.flatCost = flatCost;
	}

	public List<ContinueMemberRecord> getContinueMemberRecords() {
		return continueMemberRecords;
	}

	public void setContinueMemberRecords(List<ContinueMemberRecord> continueMemberRecords) {
		this.continueMemberRecords = continueMemberRecords;
	}

	/**
	 * This is the member's level. The name is spelled Lever, and that spelling is what the getter,
	 * the setter and the serialized property use.
	 */
	public Integer getMemberLever() {
		return memberLever;
	}

	public void setMemberLever(Integer memberLever) {
		this.memberLever = memberLever;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getMemberMark() {
		return memberMark;
	}

	/**
	 * The mark is meant to be unique within the member's organization. This class does not check
	 * that.
	 */
	public void setMemberMark(String memberMark) {
		this.memberMark = memberMark;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}
}
