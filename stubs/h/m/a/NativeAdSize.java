// Stand-in for an outside service: the native ad SDK's ad sizes.
package h.m.a;

public enum NativeAdSize {
    NATIVE_375x255
}
