// Stand-in for an outside service: the reward ad SDK's "ad is showing" flag.
package app.ads.core;

public final class AdState {

    public static boolean isShowing;

    private AdState() {
    }
}
