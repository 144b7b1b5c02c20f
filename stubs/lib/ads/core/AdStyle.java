// Stand-in for an outside service: the native ad SDK's ad styles.
package lib.ads.core;

public enum AdStyle {
    NATIVE_375x126
}
