// Stand-in for the host's public-chat revenue controller: its message priorities.
package com.yy.mobile.ui.publicchat;

public class PublicChatRevenueController {
    public enum Priority {
        LOW(0), NORMAL(1), HIGH(2), MAX_HIGH(3);

        public final int value;

        Priority(int value) {
            this.value = value;
        }

        public static int getMaxHighPriority() {
            return MAX_HIGH.value;
        }

        /** The priority of that value; NORMAL for an unknown one. */
        public static Priority valueOf(int value) {
            for (Priority p : values()) {
                if (p.value == value) {
                    return p;
                }
            }
            return NORMAL;
        }
    }
}
