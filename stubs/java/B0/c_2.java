// Stand-in for WorkManager's CancelWorkRunnable: cancels unique work by name.
package B0;

public final class c_2 implements Runnable {
    final s0.u_2 manager;
    final String name;
    /**
     * Ignores reschedule, which WorkManager honours.
     */
    public c_2(s0.u_2 m, String n, boolean reschedule) { manager = m; name = n; }
    @Override public void run() { manager.unique.remove(name); }
}
