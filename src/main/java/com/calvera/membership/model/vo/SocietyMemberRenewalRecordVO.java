/*
 * One membership renewal record; `renewalFee` is a boxed `Double` amount and may be null.
 */
package com.calvera.membership.model.vo;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 会员续费记录 View Object
 */
public class SocietyMemberRenewalRecordVO extends StringIdBaseEntity {

    /**
     * 续费金额
     */
    private Double renewalFee;

    public Double getRenewalFee() {
        return renewalFee;
    }
}
