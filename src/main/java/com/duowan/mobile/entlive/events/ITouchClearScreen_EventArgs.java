package com.duowan.mobile.entlive.events;

/** The screen was swiped clear (true) or back (false). */
public class ITouchClearScreen_EventArgs {
    private final boolean cleanSceen;

    public ITouchClearScreen_EventArgs(boolean cleanSceen) {
        this.cleanSceen = cleanSceen;
    }

    public boolean getCleanSceen() {
        return cleanSceen;
    }

    @Override
    public String toString() {
        return "ITouchClearScreen_EventArgs{cleanSceen=" + cleanSceen + "}";
    }
}
