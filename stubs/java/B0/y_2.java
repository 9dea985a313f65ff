// Stand-in for WorkManager's WorkForegroundRunnable: its future and worker.
package B0;

public final class y_2 {
    public C0.k_2 b = new C0.k_2();
    public androidx.work.impl.workers.ConstraintTrackingWorker e;
}
