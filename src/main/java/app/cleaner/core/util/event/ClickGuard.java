/*
 * Immutable message made of an integer type and a pair payload; ScanManager posts these on
 * EventBus with its scan progress.
 */
package app.cleaner.core.util.event;

import androidx.core.util.Pair;

public final class ClickGuard<A, B> {
    private final int type;
    private final Pair<A, B> data;

    public ClickGuard(int type, Pair<A, B> data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Pair<A, B> getData() {
        return data;
    }
}
