// Stand-in for WorkManager's Data.
package androidx.work;

public final class h {
    public static final h c = new h();
}
