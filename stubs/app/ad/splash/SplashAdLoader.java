// Stand-in for an outside service: the splash ad SDK; there is no ad, so it reports failure at once.
package app.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAdLoader {

    public void show(Activity activity, String placementId, ViewGroup container, AdListener listener) {
        listener.onAdFailed();
    }
}
