// Stand-in for WorkManager's WorkerWrapper: its result future.
package s0;

public final class x_2 {
    public C0.k_2 r = new C0.k_2();
}
