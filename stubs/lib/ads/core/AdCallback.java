// Stand-in for an outside service: the full-screen ad SDK's callback.
package lib.ads.core;

public interface AdCallback {
    void onFailed(String message);

    void onFinished();
}
