// Stand-in for WorkManager's StartStopToken.
package s0;

public final class n_2 {}
