// Stand-in for an outside service: the banner ad SDK's ad sizes.
package app.ads.loader;

public enum AdSize {
    WRAP_CONTENT,
    NATIVE_375x126
}
