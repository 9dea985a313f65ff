// Stand-in for AndroidX's AbstractFuture.Cancellation: the value of a cancelled future.
package C0;

public final class a_2 {}
