// Stand-in for an outside service: the analytics SDK; nothing is sent.
package com.library.bi;

public final class Bi {

    private Bi() {
    }

    public static void track(BiEventModel model) {
    }
}
