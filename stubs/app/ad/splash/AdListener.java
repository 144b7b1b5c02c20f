// Stand-in for an outside service: the splash ad SDK's listener.
package app.ad.splash;

public interface AdListener {
    void onAdClosed(String placementId);

    void onAdFailed();
}
