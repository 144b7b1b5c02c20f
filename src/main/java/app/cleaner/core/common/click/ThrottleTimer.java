/*
 * Throttles repeated actions: isThrottled accepts the first call and any call made at least
 * intervalMs after the last accepted one, returning false and restarting the interval; calls in
 * between return true and leave the interval as it is.
 */
package app.cleaner.core.common.click;

import android.os.SystemClock;

public class ThrottleTimer {
    private final long intervalMs;
    private long lastAccepted;
    private boolean accepted;

    public ThrottleTimer(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public boolean isThrottled() {
        long now = SystemClock.elapsedRealtime();
        if (accepted && now - lastAccepted < intervalMs) {
            return true;
        }
        accepted = true;
        lastAccepted = now;
        return false;
    }
}
