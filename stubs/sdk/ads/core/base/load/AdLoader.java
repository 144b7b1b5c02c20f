// Stand-in for an outside service: the ad SDK's loader; no ad is loaded.
package sdk.ads.core.base.load;

import android.content.Context;
import android.widget.RelativeLayout;

import com.part.mock.model.AdsType;

public class AdLoader {

    public void load(Context context, String adId, AdsType adsType, RelativeLayout container, AdListener listener, int position) {
    }
}
