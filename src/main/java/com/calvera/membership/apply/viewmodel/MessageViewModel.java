/*
 * Represents one message entry: its type, icon, unread count (starting at 0) and content, with a
 * click callback that passes the entry back. MessageType maps each type to its Chinese display
 * label.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;

public final class MessageViewModel extends BaseObservable {
    public ObservableField<MessageType> type = new ObservableField<>();
    public ObservableField<Drawable> icon = new ObservableField<>();
    /**
     * Starts at 0, while type, icon and content start null.
     */
    public ObservableInt unreadCount = new ObservableInt(0);
    public ObservableField<String> content = new ObservableField<>();

    public enum MessageType {
        SYSTEM,
        CHECK;

        /**
         * 消息类型获取
         *
         * @param type 消息类型
         * @return 消息类型值
         */
        public static String getMsgTypeValue(MessageType type) {
            String ret;
            // CHECK yields the Chinese for review message; SYSTEM and the default branch both
            // yield the Chinese for system message.
            switch (type) {
                case SYSTEM:
                    ret = "系统消息";
                    break;
                case CHECK:
                    ret = "审核消息";
                    break;
                // No current constant reaches this branch, but it makes ret assigned on every path
                // and gives any future constant the system label.
                default:
                    ret = "系统消息";
            }
            return ret;
        }
    }

    public interface Callback {
        void onMessageClick(MessageViewModel viewModel);
    }
}
