// Stand-in for WorkManager's WorkSpec: the worker, its interval, flex and constraints.
package A0;

public final class p_2 {
    public static final String x = "WorkSpec";
    public final String a;
    public long h_2, i;
    public androidx.work.d j;
    public p_2(String workerClass) { a = workerClass; }
}
