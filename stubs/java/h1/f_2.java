// Stand-in for Kotlin's CollectionsKt.toCollection.
package h1;

import java.util.Collection;

public final class f_2 {
    public static Collection p0(Iterable from, Collection to) { for (Object o : from) to.add(o); return to; }
}
