/*
 * Converts a MsgAdvice entity into the three message view models: a sender summary, a list row and
 * a detail view. Each nested read sits in its own try block, so a missing topic, designer or date
 * only leaves that one field at its default (null, 0 or false). The rest of the fields are still
 * filled.
 */
package com.calvera.membership.message.converter;

import android.text.TextUtils;

import com.calvera.membership.message.data.model.entity.MsgAdvice;
import com.calvera.membership.message.model.MemberMessageItem;
import com.calvera.membership.message.model.MessageDetailViewModel;
import com.calvera.membership.message.model.MessageUserInfo;

public final class MsgAdviceConverter {


    /**
     * Returns null when the advice or its target is null. Otherwise the id and name come from the
     * target, the image from the spec image map's "default" key, and the position from the
     * organization name.
     */
    public static MessageUserInfo toUserInfo(MsgAdvice advice) {
        if (advice == null || advice.getTarget() == null) {
            return null;
        }
        MessageUserInfo userInfo = new MessageUserInfo();
        userInfo.id = advice.getTarget().getDomainId();
        userInfo.name.set(advice.getTarget().getDomainName());
        String url = null;
        try {
            url = advice.getSpecImageMap().get("default");
        } catch (Exception e) {
        }
        userInfo.image.set(url);
        userInfo.position.set(advice.getOrganizationName());
        return userInfo;
    }

    /**
     * Builds a list row from the advice. For example, an advice whose MsgTopic is null still gets
     * its id and both flags, while topicId, userName, title, the counts and logo stay at their
     * defaults.
     */
    public static MemberMessageItem toItem(MsgAdvice advice) {
        if (advice == null) {
            return null;
        }
        MemberMessageItem item = new MemberMessageItem();
        item.id = advice.getId();
        try {
            item.topicId = advice.getMsgTopic().getId();
        } catch (Exception e) {
        }
        try {
            String name = advice.getMsgTopic().getDesigner().getDomainName();
            item.userName.set(name);
        } catch (Exception e) {
        }
        try {
            String type = advice.getMsgTopic().getBizType();
            // Only the biz types "conference" and "notice" are copied. Any other value, including
            // null, leaves messageType null.
            if (TextUtils.equals(type, "conference")) {
                item.messageType.set("conference");
            } else if (TextUtils.equals(type, "notice")) {
                item.messageType.set("notice");
            }
        } catch (Exception e) {
        }
        try {
            item.title.set(advice.getMsgTopic().getTitle());
        } catch (Exception e) {
        }
        try {
            // Stores the create date as the number returned by its getTime; a null date leaves
            // releaseTime at 0.
            item.releaseTime.set(advice.getCreateDate().getTime());
        } catch (Exception e) {
        }
        try {
            item.count.set(advice.getMsgTopic().getTotalCount());
        } catch (Exception e) {
        }
        try {
            item.adviceNum.set(advice.getMsgTopic().getReplyCount());
        } catch (Exception e) {
        }
        try {
            item.clickNum.set(advice.getMsgTopic().getReadCount());
        } catch (Exception e) {
        }
        try {
            // The topic content string goes into the logo field.
            item.logo.set(advice.getMsgTopic().getContent());
        } catch (Exception e) {
        }
        // A null reply or read flag counts as false, which avoids unboxing a null Boolean.
        item.isAdvised.set(advice.getReply() == null ? false : advice.getReply());
        item.isClick.set(advice.getUserRead() == null ? false : advice.getUserRead());
        return item;
    }

    /**
     * Fills the same fields as toItem, except that the topic content goes into content instead of
     * logo.
     */
    public static MessageDetailViewModel toDetail(MsgAdvice advice) {


        if (advice == null) {
            return null;
        }
        MessageDetailViewModel detail = new MessageDetailViewModel();

        detail.id = advice.getId();

        try {
            detail.topicId = advice.getMsgTopic().getId();
        } catch (Exception e) {
        }
        try {
            String name = advice.getMsgTopic().getDesigner().getDomainName();
            detail.userName.set(name);
        } catch (Exception e) {
        }
        try {
            String type = advice.getMsgTopic().getBizType();
            if (TextUtils.equals(type, "conference")) {
                detail.messageType.set("conference");
            } else if (TextUtils.equals(type, "notice")) {
                detail.messageType.set("notice");
            }
        } catch (Exception e) {
        }
        try {
            detail.title.set(advice.getMsgTopic().getTitle());
        } catch (Exception e) {
        }
        try {
            detail.releaseTime.set(advice.getCreateDate().getTime());
        } catch (Exception e) {
        }
        try {
            detail.count.set(advice.getMsgTopic().getTotalCount());
        } catch (Exception e) {
        }
        try {
            detail.adviceNum.set(advice.getMsgTopic().getReplyCount());
        } catch (Exception e) {
        }
        try {
            detail.clickNum.set(advice.getMsgTopic().getReadCount());
        } catch (Exception e) {
        }
        try {
            detail.content.set(advice.getMsgTopic().getContent());
        } catch (Exception e) {
        }
        detail.isAdvised.set(advice.getReply() == null ? false : advice.getReply());
        detail.isClick.set(advice.getUserRead() == null ? false : advice.getUserRead());

        return detail;
    }

}
