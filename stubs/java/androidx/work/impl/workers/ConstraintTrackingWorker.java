// Stand-in for WorkManager's ConstraintTrackingWorker: its lock, cancelled flag and future.
package androidx.work.impl.workers;

public final class ConstraintTrackingWorker {
    public final Object i = new Object();
    public boolean j;
    public C0.k_2 k = new C0.k_2();
    public f1.a_2 getForegroundInfoAsync() { return k; }
}
