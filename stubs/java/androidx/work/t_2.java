// Stand-in for WorkManager's PeriodicWorkRequest.Builder.
package androidx.work;

/**
 * Leaves the spec's repeat interval at zero; WorkManager's builder sets it from its arguments.
 */
public final class t_2 extends D_2 {
    public t_2(int kind, Class<?> worker) { super(worker); }
    @Override public Object b() { return new z_2(b); }
}
