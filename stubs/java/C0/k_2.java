// Stand-in for AndroidX's SettableFuture: a holds its value, its source future or the cancelled marker.
package C0;

public final class k_2 implements f1.a_2 {
    public volatile Object a;
    /**
     * Always true and overwrites; AbstractFuture gives false once done.
     */
    @Override public boolean cancel(boolean interrupt) { a = new a_2(); return true; }
    public void l(f1.a_2 source) { a = source; }
    public void j(Object value) { a = value; }
}
