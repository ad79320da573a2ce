/*
 * Member role, such as member or council member, with a validity window held in the nested
 * `ValidityDate` as a join date and an expiry date.
 */
package com.calvera.membership.model.vo;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import java.util.Date;

/**
 * 会员角色 View Object, 带有效期
 */
public class MemberRoleVO extends StringIdBaseEntity {

    /**
     * 角色名称, 如 会员、理事
     */
    private String name;

    /**
     * 有效期
     */
    private ValidityDate validityDate;

    /**
     * 会员有效期
     */
    public static class ValidityDate {

        /**
         * Start of the role's validity; like `expiredDate` it is a `java.util.Date`, and nothing
         * here sets either, so both may be null.
         */
        private Date joinDate;

        private Date expiredDate;

        public Date getJoinDate() {
            return joinDate;
        }

        public Date getExpiredDate() {
            return expiredDate;
        }
    }

    public String getName() {
        return name;
    }

    public ValidityDate getValidityDate() {
        return validityDate;
    }
}
