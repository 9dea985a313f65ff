// Stand-in for AndroidX's result contracts: 1 several permissions, 2 one permission, 3 an activity for its result.
package androidx.fragment.app;

public final class C_2 {
    public final int a;
    public C_2(int kind) { a = kind; }
}
