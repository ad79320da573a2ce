/*
 * Member group with its name and member count; `memberNum` is a boxed `Integer`, so an absent
 * count reads as null rather than zero.
 */
package com.calvera.membership.model.vo;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 会员分组 View Object
 */
public class MemberGroupVO extends StringIdBaseEntity {

    /**
     * 分组名称
     */
    private String name;

    /**
     * 分组会员人数
     */
    private Integer memberNum;

    public String getName() {
        return name;
    }

    public Integer getMemberNum() {
        return memberNum;
    }
}
