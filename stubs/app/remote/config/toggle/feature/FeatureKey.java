// Stand-in for an outside service: the remote config's feature keys, each with its local default.
package app.remote.config.toggle.feature;

public enum FeatureKey {
    PRIVACY_POLICY(true),
    NEWS(false),
    SCAN_APP(true),
    ACCESSIBILITY(true);

    private final boolean mDefaultValue;

    FeatureKey(boolean defaultValue) {
        this.mDefaultValue = defaultValue;
    }

    public boolean getDefaultValue() {
        return mDefaultValue;
    }
}
