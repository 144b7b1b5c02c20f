// Stand-in for an outside service: the ad SDK's cached channel data; no SDK is bundled.
package com.squareup.component.common.core.publish;

public final class CoreCacheManagerKt {

    private CoreCacheManagerKt() {
    }

    public static String getSubChannel() {
        return "";
    }
}
