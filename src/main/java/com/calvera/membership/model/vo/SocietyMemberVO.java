/*
 * Society member as shown in lists. It holds the member number, the name, and a subject link whose
 * `domainId` is the user id. It also holds the workplace, department, title, owning society, group
 * and roles. The head image appears twice: as raw JSON in `headImageMapJSON` and as a map keyed by
 * size in `headImageMap`. Only `member` and `headImageMap` have setters, so those are the two
 * fields a caller can fill in after the object is built.
 */
package com.calvera.membership.model.vo;

import com.calvera.baselibrary.model.base.entity.DomainLink;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import java.util.List;
import java.util.Map;

/**
 * 学会会员 View Object
 */
public class SocietyMemberVO extends StringIdBaseEntity {

    /**
     * 是否会员, 由查询结果得出
     */
    private Boolean member;

    /**
     * 会员编号
     */
    private String memberNo;

    /**
     * 会员姓名
     */
    private String name;

    /**
     * 会员主体, domainId 为用户id
     */
    private DomainLink subject;

    /**
     * 所在单位
     */
    private String hospitalName;

    /**
     * 科室
     */
    private String officeName;

    /**
     * 职称
     */
    private String title;

    /**
     * 所属学会
     */
    private SocietyVO organization;

    /**
     * 会员分组
     */
    private MemberGroupVO memberGroup;

    /**
     * 会员角色
     */
    private List<MemberRoleVO> memberRoleVOList;

    /**
     * 头像 json
     */
    private String headImageMapJSON;

    /**
     * 头像, 按规格
     */
    private Map<String, String> headImageMap;

    public Boolean getMember() {
        return member;
    }

    /**
     * Writable so the membership flag can be set from a query result after construction; as a
     * boxed `Boolean`, null stays distinct from false.
     */
    public void setMember(Boolean member) {
        this.member = member;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getName() {
        return name;
    }

    public DomainLink getSubject() {
        return subject;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getTitle() {
        return title;
    }

    public SocietyVO getOrganization() {
        return organization;
    }

    public MemberGroupVO getMemberGroup() {
        return memberGroup;
    }

    /**
     * A member can hold several roles, each with its own validity window; the list itself may be
     * null.
     */
    public List<MemberRoleVO> getMemberRoleVOList() {
        return memberRoleVOList;
    }

    public String getHeadImageMapJSON() {
        return headImageMapJSON;
    }

    public Map<String, String> getHeadImageMap() {
        return headImageMap;
    }

    /**
     * Stores the given map reference as is, without copying, so later changes the caller makes to
     * that map show through.
     */
    public void setHeadImageMap(Map<String, String> headImageMap) {
        this.headImageMap = headImageMap;
    }
}
