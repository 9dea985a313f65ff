// Stand-in for WorkManager's PeriodicWorkRequest.
package androidx.work;

public final class z_2 {
    public final A0.p_2 a;
    z_2(A0.p_2 spec) { a = spec; }
}
