// Stand-in for an outside service: the banner ad SDK's listener.
package app.ads.loader;

public interface AdListener {
    void onAdReady();

    void onAdClicked();

    void onAdFailed(String message);
}
