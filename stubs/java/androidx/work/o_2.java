// Stand-in for WorkManager's Result.Retry.
package androidx.work;

public final class o_2 extends q_2 {}
