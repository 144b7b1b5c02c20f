/*
 * Analytics event kinds, each mapped to the event name string that is sent.
 */
package com.galrorio.winningclean.bi.track;

public enum EventType {
    PAGE_BROWSE("page_browse");

    private final String mEventName;

    EventType(String eventName) {
        mEventName = eventName;
    }

    public String getEventName() {
        return mEventName;
    }
}
