// Stand-in for Kotlin's MapsKt.mapCapacity.
package h1;

public final class r_2 {
    public static int u0(int n) { return n < 3 ? n + 1 : n < (1 << 30) ? (int) (n / 0.75f + 1) : Integer.MAX_VALUE; }
}
