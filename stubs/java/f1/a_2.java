// Stand-in for Guava's ListenableFuture.
package f1;

public interface a_2 { boolean cancel(boolean interrupt); }
