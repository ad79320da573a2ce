/*
 * Main message screen model that holds only nested types: integer message-type codes with their
 * string mapping, and an empty handler interface.
 */
package com.calvera.membership.message.model;

import android.databinding.BaseObservable;

public final class MessageMainViewModel extends BaseObservable {
    public static final class MessageType {

        public static final int INFORM = 0x1;//通知
        public static final int CONFERENCE = 0x2;//会议

        /**
         * The private constructor keeps this holder of constants from being instantiated.
         */
        private MessageType() {

        }

        /**
         * CONFERENCE maps to "conference"; INFORM and any other code map to "notice". For example,
         * code 3 returns "notice".
         */
        public static String getMessageTypeStr(int code) {
            String type;
            switch (code) {
                case CONFERENCE:
                    type = "conference";
                    break;
                case INFORM:
                    type = "notice";
                    break;
                default:
                    type = "notice";
            }
            return type;
        }
    }

    public interface MessageMainHandler {

    }
}
