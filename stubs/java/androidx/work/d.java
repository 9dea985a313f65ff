// Stand-in for WorkManager's Constraints; network 2 means connected.
package androidx.work;

import java.util.Set;

public final class d {
    public final int a;
    /**
     * Only the network type is kept.
     */
    public d(int network, boolean charging, boolean idle, boolean batteryNotLow, boolean storageNotLow, long delay, long maxDelay, Set triggers) { a = network; }
}
