// Stand-in for WorkManager's ConstraintTrackingWorker log tag.
package E0;

public final class b_2 {
    public static final String a = "ConstraintTrkngWrkr";
}
