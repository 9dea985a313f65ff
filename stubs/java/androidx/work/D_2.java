// Stand-in for WorkManager's WorkRequest.Builder: b is the spec.
package androidx.work;

public abstract class D_2 {
    public final A0.p_2 b;
    D_2(Class<?> worker) { b = new A0.p_2(worker.getName()); }
    public abstract Object b();
}
