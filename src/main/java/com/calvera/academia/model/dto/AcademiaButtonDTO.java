/*
 * Describes one registration button for a forum: its type, its label, a message and the action
 * taken on click. The class also declares string constants for button states, labels and click
 * actions. The fields are free strings, and no setter checks a value against these constants.
 */
package com.calvera.academia.model.dto;

/**
 * 学术论坛报名按钮信息
 */
public class AcademiaButtonDTO {

    /**
     * 按钮显示
     */
    public static final String BUTTON_SHOW = "show";

    /**
     * 按钮禁用
     */
    public static final String BUTTON_DISABLED = "disabled";

    /**
     * 按钮点击
     */
    public static final String BUTTON_CLICK = "click";

    /**
     * 我要报名
     */
    public static final String NAME_APPLY_OPEN = "我要报名";

    /**
     * 暂未开放报名
     */
    public static final String NAME_APPLY_NOT_OPEN = "暂未开放报名";

    /**
     * 活动过期
     */
    public static final String NAME_APPLY_OVERDUE = "活动过期";

    /**
     * 报名截止
     */
    public static final String NAME_APPLY_CLOSE = "报名截止";

    /**
     * 报名管理
     */
    public static final String NAME_APPLY_RECORD = "报名管理";


    /**
     * 活动报名
     */
    public static final String TYPE_APPLY = "apply";

    /**
     * 报名记录
     */
    public static final String TYPE_APPLY_RECORD = "apply_record";

    /**
     * 按钮类型
     */
    private String buttonType;

    /**
     * 按钮名称
     */
    private String buttonName;

    /**
     * 按钮显示消息
     */
    private String message;

    /**
     * 点击操作类型
     */
    private String clickType;

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * TYPE_APPLY and TYPE_APPLY_RECORD are the two click-action strings declared here. clickType
     * is a plain String, so callers matching it against them must compare with equals, not ==.
     */
    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }
}
