// Stand-in for an outside service: the ad SDK; no SDK is bundled, so nothing happens.
package com.squareup.component.common.core.publish;

public final class CoreAdSdk {

    private CoreAdSdk() {
    }

    public static void updateAgreePrivacyState() {
    }
}
