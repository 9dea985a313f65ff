// Stand-in for WorkManager's Result.Success.
package androidx.work;

public final class p_2 extends q_2 {
    public final h a;
    public p_2(h output) { a = output; }
}
