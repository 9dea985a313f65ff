// Stand-in for WorkManager's ConstraintTracker: e is the current state.
package y0;

public final class f_2 {
    public Object e;
}
