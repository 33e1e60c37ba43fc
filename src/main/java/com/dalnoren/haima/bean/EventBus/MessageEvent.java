package com.dalnoren.haima.bean.EventBus;

/**
 * EventBus event; tag 6 = logged out, 8 = go to the home tab.
 */
public class MessageEvent {

    private final int eventTag;

    public MessageEvent(int eventTag) {
        this.eventTag = eventTag;
    }

    public int getEventTag() {
        return eventTag;
    }
}
