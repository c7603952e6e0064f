/*
 * Holds a plain message record and a factory that copies each argument into a new one.
 */
package org.telegram.tgnet;

import org.telegram.ui.ChatActivity.MessageType;

public class TLRPC {
    public static class Message {
        public long id, fromUser, fromChat;
        public int time;
        public MessageType type;
        public String text;

        /**
         * No argument is checked, so a null type or text is stored as given.
         */
        public static Message createMessage(long id, long fromUser, long fromChat, int time, MessageType type, String text) {
            Message message = new Message();
            message.id = id;
            message.fromUser = fromUser;
            message.fromChat = fromChat;
            message.time = time;
            message.type = type;
            message.text = text;
            return message;
        }
    }
}
