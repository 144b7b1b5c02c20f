/*
 * Contract for a reward unit: showing it and reporting show or load failures.
 */
package reward.cache;

public interface RewardUnit {
    void show();

    void onShowFailed(String message);

    void onLoadFailed(String message);
}
