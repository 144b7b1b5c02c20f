// Stand-in for an outside service: the ad SDK (init error); no SDK is bundled.
package com.squareup.component.common.core.model.error;

public class SdkError {
}
