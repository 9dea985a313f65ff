// Stand-in for WorkManager's TaskExecutor: runs a task at once.
package A0;

public final class i_2 {
    /**
     * Runs on the calling thread; WorkManager's runs on its background thread.
     */
    public void c(Runnable task) { task.run(); }
}
