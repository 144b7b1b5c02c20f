// Stand-in for an outside service: the native ad SDK; no ad is loaded.
package lib.ads.core;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.loader.AdSize;
import h.m.a.NativeAdSize;

public class NativeAdLoader {

    public void load(Activity activity, String placementId, AdStyle style, ViewGroup container) {
    }

    public void load(Activity activity, String placementId, NativeAdSize size, ViewGroup container) {
    }

    public void load(Activity activity, String placementId, AdSize size, ViewGroup container) {
    }

    public void destroy() {
    }
}
