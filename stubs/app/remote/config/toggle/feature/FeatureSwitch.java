// Stand-in for an outside service: the remote config; answers with each key's local default.
package app.remote.config.toggle.feature;

import java.util.EnumMap;
import java.util.Map;

public final class FeatureSwitch {

    private static final Map<FeatureKey, Boolean> sOverrides = new EnumMap<>(FeatureKey.class);

    private FeatureSwitch() {
    }

    public static boolean isEnabled(FeatureKey key) {
        Boolean value = sOverrides.get(key);
        return value != null ? value : key.getDefaultValue();
    }

    /**
     * Only tests call this: overrides the key's local default.
     */
    public static void setEnabled(FeatureKey key, boolean enabled) {
        sOverrides.put(key, enabled);
    }
}
