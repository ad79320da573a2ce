/*
 * Command holding a reply to one advice: the advice id, a yes-or-no join answer and a free-text
 * remark, each set through its own setter.
 */
package com.calvera.membership.message.data.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 回复提醒
 *
 */
public class ReplyAdviceCommand extends BaseCommand {
    private static final long serialVersionUID = 1L;
    /**
     * 提醒id
     */
    private String adviceId;
    /**
     * 是或否
     */
    private Boolean join;
    /**
     * 备注
     */
    private String remark;

    public String getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(String adviceId) {
        this.adviceId = adviceId;
    }

    public Boolean getJoin() {
        return join;
    }

    /**
     * join is a boxed Boolean, so besides true and false it can also hold null, which is distinct
     * from false.
     */
    public void setJoin(Boolean join) {
        this.join = join;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
