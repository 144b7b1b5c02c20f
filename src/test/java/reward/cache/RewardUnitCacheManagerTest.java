/*
 * Checks that the shared cache keys ad units by placement and unit id together, keeps the newest
 * non-null unit for each key, and removes a unit once it is taken.
 */
package reward.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.ads.core.data.model.AdUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardUnitCacheManagerTest {

    @Test
    public void keepsTheLastUnitPerPlacementAndUnitIdAndHandsItOutOnce() {
        RewardUnitCacheManager cache = RewardUnitCacheManager.getInstance();
        AdUnit first = new AdUnit();
        AdUnit second = new AdUnit();
        AdUnit otherPlacement = new AdUnit();
        cache.putUnit("reward", "u1", first);
        cache.putUnit("reward", "u1", second);
        cache.putUnit("splash", "u1", otherPlacement);
        // The assertion below expects second back, so putting null must not replace the stored
        // unit.
        cache.putUnit("reward", "u1", null);

        assertSame(second, cache.takeUnit("reward", "u1"));
        // Taking removes the entry, so a second take for the same key gives null.
        assertNull(cache.takeUnit("reward", "u1"));
        assertSame(otherPlacement, cache.takeUnit("splash", "u1"));
    }
}
