// Stand-in for WorkManager's Worker: its doWork() is called by a run or test, as the system would.
package androidx.work;

import android.content.Context;

public abstract class Worker {
    final Context context;
    /**
     * Ignores the parameters, which carry WorkManager's id and input.
     */
    public Worker(Context c, WorkerParameters p) { context = c; }
    public final Context getApplicationContext() { return context.getApplicationContext(); }
    public abstract q_2 doWork();
}
