/*
 * Holds three head counts for one conference: registered, signed in and not signed in. Nothing
 * here computes or checks them, so lossNumber equals totalNumber minus haveSignedInNumber only if
 * whoever fills the object sets it that way. For example, 120 registered and 95 signed in give 25.
 */
package com.calvera.conference.model.dto;

/**
 * 会议注册人数，已签到人数，未签到人数 DTO
 *
 */

public class ConferenceTotalAndHaveSignedInAndLossNumberDTO {

    /**
     * 注册人数
     */
    private Integer totalNumber;
    /**
     * 已签到人数
     */
    private Integer haveSignedInNumber;
    /**
     * 未签到人数
     */
    private Integer lossNumber;

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(Integer totalNumber) {
        this.totalNumber = totalNumber;
    }

    public Integer getHaveSignedInNumber() {
        return haveSignedInNumber;
    }

    public void setHaveSignedInNumber(Integer haveSignedInNumber) {
        this.haveSignedInNumber = haveSignedInNumber;
    }

    public Integer getLossNumber() {
        return lossNumber;
    }

    public void setLossNumber(Integer lossNumber) {
        this.lossNumber = lossNumber;
    }
}
