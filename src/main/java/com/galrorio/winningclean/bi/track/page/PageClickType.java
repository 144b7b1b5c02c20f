/*
 * Page click event kinds, each carrying the event name string sent when it is tracked.
 */
package com.galrorio.winningclean.bi.track.page;

public enum PageClickType {
    APP_CLICK("app_click"),
    APP_WARNING("app_warning");

    private final String mEventName;

    PageClickType(String eventName) {
        mEventName = eventName;
    }

    public String getEventName() {
        return mEventName;
    }
}
