// Stand-in for Kotlin's Intrinsics: null checks that throw.
package s1;

public final class h {
    /**
     * The library's message also names the calling method.
     */
    public static void e(Object value, String name) { if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name); }
    public static void d(Object value, String name) { if (value == null) throw new NullPointerException(name + " must not be null"); }
}
