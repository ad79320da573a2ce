/*
 * Describes one button on a conference page. buttonType picks the action from the TYPE_ constants,
 * buttonName holds the label from the NAME_ constants, message holds a prompt, and clickType holds
 * the state from the BUTTON_ constants. All four are free Strings, so nothing here ties a type to
 * its usual label or state.
 */
package com.calvera.conference.model.entity;

/**
 * 会议按钮 DTO
 *
 */
public class ConferenceButtonDTO {

    /**
     * 报名
     */
    public static final String TYPE_APPLY = "apply";

    /**
     * 参会记录
     */
    public static final String TYPE_APPLY_RECORD = "apply_record";

    /**
     * 签到
     */
    public static final String TYPE_SIGNUP = "signup";

    /**
     * 申请学分
     */
    public static final String TYPE_CREDIT = "credit";

    /**
     * 管理人员 生成二维码
     */
    public static final String TYPE_MANAGE = "manage";

    /**
     * 扫码签到
     */
    public static final String TYPE_SCAN = "scan";

    /**
     * 会议管理
     */
    public static final String TYPE_CONFERENCE_MANAGE = "conference_manage";

    /**
     * The NAME_ constants are the Chinese button labels, such as the not-yet-open and open
     * registration labels and the first and repeat sign-in labels. Changing their text changes the
     * label the button carries.
     */
    public static final String NAME_APPLY_NOT_OPEN = "暂未开放报名";
    public static final String NAME_APPLY_OPEN = "我要报名";
    public static final String NAME_SIGNUP_OPEN = "我要签到";
    public static final String NAME_SIGNUP_AGAIN = "再次签到";
    /**
     * 直播申请学分
     */
    public static final String TYPE_LIVE_CREDIT = "live_credit";

    /**
     * TYPE_LIVE_CREDIT just above is a button type, the live counterpart of TYPE_CREDIT, though it
     * sits among the labels. The registration labels run from not yet open and open to closed
     * here, and overdue below.
     */
    public static final String NAME_APPLY_CLOSE = "报名截止";

    public static final String NAME_APPLY_RECORD = "报名管理";

    public static final String NAME_JOIN_RECORD = "参会结果";

    public static final String NAME_SCAN = "签到扫描";

    public static final String NAME_MANAGE = "管理人员";

    public static final String NAME_CONFERENCE_MANAGE = "会议管理";

    public static final String NAME_CREDIT = "申请学分";

    public static final String NAME_APPLY_OVERDUE = "会议过期";

    /**
     * 入口 按钮显示
     */
    public static final String BUTTON_SHOW = "show";

    /**
     * 禁用
     */
    public static final String BUTTON_DISABLED = "disabled";

    /**
     * 点击
     */
    public static final String BUTTON_CLICK = "click";

    /**
     * 按钮类型
     */
    private String buttonType;

    /**
     * 按钮名称
     */
    private String buttonName;

    /**
     * 提示消息
     */
    private String message;

    /**
     * 按钮状态
     * disabled
     * click
     * show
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
     * clickType holds one of BUTTON_SHOW, BUTTON_DISABLED or BUTTON_CLICK as text. A null or any
     * other value is not rejected.
     */
    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }
}
