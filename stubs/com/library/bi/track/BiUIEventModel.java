// Stand-in for an outside service: the analytics SDK's page-time tracking; nothing is sent.
package com.library.bi.track;

public final class BiUIEventModel {

    private BiUIEventModel() {
    }

    public static void track(String page, String activity, long seconds, String event) {
    }
}
