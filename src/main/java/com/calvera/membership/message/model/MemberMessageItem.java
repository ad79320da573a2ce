/*
 * Observable list row for one message advice. MsgAdviceConverter.toItem fills it; fields it cannot
 * read keep their defaults of null, 0 or false.
 */
package com.calvera.membership.message.model;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;

public final class MemberMessageItem extends BaseObservable {

    /**
     * The advice's own id; topicId below is the topic's id and stays null when the advice has no
     * topic.
     */
    public String id;
    public String topicId;

    public ObservableField<String> userName = new ObservableField<>();
    /**
     * Holds "conference", "notice" or null, the same strings MessageType.getMessageTypeStr
     * returns.
     */
    public ObservableField<String> messageType = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    /**
     * 发布时间
     */
    public ObservableLong releaseTime = new ObservableLong();
    /**
     * 已发送/回复
     */
    public ObservableInt count = new ObservableInt();

    /**
     * 回复数目
     */
    public ObservableInt adviceNum = new ObservableInt();
    /**
     * 点击数目
     */
    public ObservableInt clickNum = new ObservableInt();

    /**
     * 是否回复
     */
    public ObservableBoolean isAdvised = new ObservableBoolean();

    /**
     * 是否查看
     */
    public ObservableBoolean isClick = new ObservableBoolean();

    /**
     * Filled from the topic's content string by the converter.
     */
    public ObservableField<String> logo = new ObservableField<>();
}
