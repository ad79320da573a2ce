/*
 * Observable detail view of one message advice. It has the same fields as MemberMessageItem, with
 * content in place of logo, and MsgAdviceConverter.toDetail fills it.
 */
package com.calvera.membership.message.model;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;

public final class MessageDetailViewModel extends BaseObservable {
    public String id;
    public String topicId;

    public ObservableField<String> userName = new ObservableField<>();
    /**
     * Holds only "conference", "notice" or null.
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
     * The topic's content string; null if the topic or its content is missing.
     */
    public ObservableField<String> content = new ObservableField<>();

    /**
     * Empty callback interface with no methods.
     */
    public interface MessageDetailListener {

    }
}
