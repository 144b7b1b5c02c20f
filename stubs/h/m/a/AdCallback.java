// Stand-in for an outside service: the interstitial ad SDK's callback.
package h.m.a;

public interface AdCallback {
    void onFailed(String message);

    void onClosed();
}
