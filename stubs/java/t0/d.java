// Stand-in for WorkManager's token registry: b is the processor that stops work.
package t0;

public final class d {
    public d b;
    public void h(s0.n_2 token, int reason) {}
}
