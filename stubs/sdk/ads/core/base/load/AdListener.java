// Stand-in for an outside service: the ad SDK's listener.
package sdk.ads.core.base.load;

public interface AdListener {
    void onAdEvent();
}
