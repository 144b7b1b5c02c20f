// Stand-in for an outside service: the banner ad SDK; no ad is loaded.
package app.ads.loader;

import android.content.Context;
import android.view.ViewGroup;

public class AdLoader {

    public void load(Context context, String placementId, AdSize size, ViewGroup container, AdListener listener, String source) {
    }

    public void destroy() {
    }
}
