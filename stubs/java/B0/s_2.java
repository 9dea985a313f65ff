// Stand-in for WorkManager's SerialExecutor.Task: c() runs the next task.
package B0;

public final class s_2 {
    public void c() {}
}
