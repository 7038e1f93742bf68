package com.duowan.mobile.entlive.events;

/** The audience slid to another channel; thumb is its snapshot. */
public class SlideChannelEvent {
    public final String thumb;

    public SlideChannelEvent(String thumb) {
        this.thumb = thumb;
    }
}
