// Stand-in for an outside service: the ad SDK (init listener); no SDK is bundled.
package com.squareup.component.common.core.publish;

import com.squareup.component.common.core.model.error.SdkError;

public interface SdkInitListener {
    void onSuccess();

    void onFail(SdkError error);
}
