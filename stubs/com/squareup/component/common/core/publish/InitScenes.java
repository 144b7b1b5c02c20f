// Stand-in for an outside service: the ad SDK (init scenes); no SDK is bundled.
package com.squareup.component.common.core.publish;

public enum InitScenes {
    SPLASH
}
