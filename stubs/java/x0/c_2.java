// Stand-in for WorkManager's ConstraintListener.
package x0;

public interface c_2 { void a(Object value); }
