/*
 * Holds one shared map of AdUnit objects keyed by placement and unit id. putUnit stores or
 * replaces an entry and takeUnit removes and returns it, so each stored unit is handed out at most
 * once.
 */
package reward.cache;

import sdk.ads.core.common.log.Logger;
import sdk.ads.core.data.model.AdUnit;

import java.util.concurrent.ConcurrentHashMap;

public final class RewardUnitCacheManager {
    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, on the first getInstance call.
         */
        public static final RewardUnitCacheManager instance = new RewardUnitCacheManager();

        public static RewardUnitCacheManager getInstance() {
            return instance;
        }
    }

    public RewardUnitCacheManager() {
    }

    public static RewardUnitCacheManager getInstance() {
        return RewardUnitCacheManager.InstanceHolder.getInstance();
    }

    public ConcurrentHashMap<String, AdUnit> units = new ConcurrentHashMap<>();

    public final void putUnit(String placementId, String unitId, AdUnit unit) {
        try {
            // Both ids are joined by an underscore: "p1" and "u2" give "p1_u2". takeUnit builds
            // the key the same way.
            String key = placementId + '_' + unitId;
            if (unit != null) {
                if (this.units.containsKey(key)) {
                    this.units.remove(key);
                }
            }

            // For a null unit, ConcurrentHashMap.put throws NullPointerException; the catch logs
            // it and the earlier entry stays.
            this.units.put(key, unit);
        } catch (Exception e) {
            Logger.error("RewardUnitCacheManager", e.getMessage());
        }
    }

    public final AdUnit takeUnit(String placementId, String unitId) {
        // Errors thrown by the lookup or by the logging are swallowed as well.
        try {
            try {
                String key = placementId + '_' + unitId;
                // Returns null if the key is absent, so a second take for the same key gets null.
                return this.units.remove(key);
            } catch (Exception e) {
                Logger.error("RewardUnitCacheManager", e.getMessage());
                return null;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
