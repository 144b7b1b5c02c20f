package com.galrorio.winningclean;

import android.app.Application;

import com.squareup.component.common.core.publish.InitScenes;
import com.squareup.component.common.core.publish.SdkInitListener;

public class MainApplication extends Application {
    public static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** There is no ad SDK to start: reports success at once. */
    public void initAdSdk(SdkInitListener listener, InitScenes scenes) {
        listener.onSuccess();
    }
}
