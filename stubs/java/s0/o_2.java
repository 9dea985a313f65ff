// Stand-in for WorkManager's WorkContinuationImpl: enqueues unique work; policy 2 keeps existing work.
package s0;

import java.util.List;

public final class o_2 {
    final u_2 manager;
    final String name;
    final int policy;
    final List requests;
    public o_2(u_2 m, String n, int p, List r) { manager = m; name = n; policy = p; requests = r; }
    /**
     * In memory at once; WorkManager persists it.
     */
    public void u0() { if (policy != 2 || !manager.unique.containsKey(name)) manager.unique.put(name, requests); }
}
