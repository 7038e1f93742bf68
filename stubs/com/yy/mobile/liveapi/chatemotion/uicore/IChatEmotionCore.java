// Stand-in for the host's chat-emotion core: Host holds whether the chat input is open (the host sets it).
package com.yy.mobile.liveapi.chatemotion.uicore;

public interface IChatEmotionCore {
    boolean getChatInputState();

    class Host implements IChatEmotionCore {
        public boolean chatInputState;

        public boolean getChatInputState() {
            return chatInputState;
        }
    }
}
