/*
 * Lists message kinds; getValue is the declaration position, so BASE is 0 and TEXT is 1.
 */
package org.telegram.ui;

public class ChatActivity {
    public enum MessageType {
        BASE, TEXT;

        public int getValue() {
            return ordinal();
        }
    }
}
