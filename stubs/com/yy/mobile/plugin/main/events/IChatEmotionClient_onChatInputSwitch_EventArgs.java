// Stand-in for the host's chat-input event: the public-chat input is opened (true) or closed (false).
package com.yy.mobile.plugin.main.events;

public class IChatEmotionClient_onChatInputSwitch_EventArgs {
    private final boolean chatInputSwitch;

    public IChatEmotionClient_onChatInputSwitch_EventArgs(boolean chatInputSwitch) {
        this.chatInputSwitch = chatInputSwitch;
    }

    public boolean getChatInputSwitch() {
        return chatInputSwitch;
    }
}
