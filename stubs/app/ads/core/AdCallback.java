// Stand-in for an outside service: the reward ad SDK's callback.
package app.ads.core;

public interface AdCallback {
    void onAdSuccess(String placementId);

    void onAdFailed();
}
