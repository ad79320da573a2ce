/*
 * Holds one user's credit balance record as returned by the server: owner details, credit type,
 * title, year and summed amount, plus an account id and the linked Account object. It is a plain
 * bean with no logic. scoreYear and amountSum are boxed, so they are null when the server leaves
 * them out.
 */
package com.calvera.credit.model.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.point.entity.EmUserInfo;
import com.calvera.baselibrary.model.va.entity.Account;

/**
 * 学分账户
 */
public class CreditAccount extends StringIdBaseEntity {
    /**
     * Owner of the balance.
     */
    private EmUserInfo userInfo;
    //学分类型
    private String scoreType;
    //职称
    private String professionalTitle;
    //学分所属年份
    private Integer scoreYear;
    //学分总额
    private Double amountSum;
    //账户ID
    private String accountId;

    /**
     * Linked account object. accountId holds an id separately, and nothing here keeps the two in
     * step.
     */
    private Account account;

    public EmUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(EmUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getScoreType() {
        return scoreType;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public void setProfessionalTitle(String professionalTitle) {
        this.professionalTitle = professionalTitle;
    }

    public Integer getScoreYear() {
        return scoreYear;
    }

    public void setScoreYear(Integer scoreYear) {
        this.scoreYear = scoreYear;
    }

    public Double getAmountSum() {
        return amountSum;
    }

    public void setAmountSum(Double amountSum) {
        this.amountSum = amountSum;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
