/*
 * Callback that receives a RewardUnit once it is ready.
 */
package reward.cache;

public interface RewardUnitListener {
    void onUnitReady(RewardUnit unit);
}
