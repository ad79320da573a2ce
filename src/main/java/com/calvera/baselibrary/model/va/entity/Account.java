package com.calvera.baselibrary.model.va.entity;

import com.calvera.baselibrary.model.base.entity.DomainLink;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

/**
 * 账户实体
 *
 */
public class Account extends StringIdBaseEntity {

    /**
     * Stored account type codes for the type field. The constant names vary by owner (user,
     * operating agency, calvera) and by currency (RMB or point). Changing a string stops it
     * matching accounts that were already saved with the old value.
     */
    public static final String TYPE_USER_RMB_ACCOUNT              = "user_rmb_account";
    public static final String TYPE_OPERATING_AGENCY_RMB_ACCOUNT = "operating_agency_rmb_account";
    public static final String TYPE_USER_CALVERA_POINT_ACCOUNT     = "user_calvera_point_account";
    public static final String TYPE_CALVERA_RMB_ACCOUNT  = "calvera_rmb_account";

    /**
     * 类型
     */
    private String type;

    /**
     * 所属实体
     */
    private DomainLink onwer;

    /**
     * 货币类型
     */
    private Currency currency;

    /**
     * 基本信息
     */
    private AccountBaseInfo baseInfo;

    /**
     * 账户余额
     */
    private AccountBalance balance;

    /**
     * 账户状态
     */
    private AccountStatus status;


    public AccountStatus getStatus() {
        return status;
    }

    public void setStatus(AccountStatus status) {
        this.status = status;
    }

    /**
     * Balance, status, base info and currency are separate objects and stay null until set.
     * Callers must handle a null balance.
     */
    public AccountBalance getBalance() {
        return balance;
    }

    public void setBalance(AccountBalance balance) {
        this.balance = balance;
    }

    /**
     * The field and both accessors all use the spelling "onwer", so bean-style mapping exposes the
     * property under that name. Renaming only one of them changes or splits the property.
     */
    public DomainLink getOnwer() {
        return onwer;
    }

    public void setOnwer(DomainLink onwer) {
        this.onwer = onwer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AccountBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(AccountBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
