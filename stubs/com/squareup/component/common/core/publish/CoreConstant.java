// Stand-in for an outside service: the ad SDK's constants; no SDK is bundled.
package com.squareup.component.common.core.publish;

public final class CoreConstant {

    public static final String TAG = "CoreAdSdk";

    private CoreConstant() {
    }
}
