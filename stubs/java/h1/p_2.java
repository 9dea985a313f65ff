// Stand-in for Kotlin's EmptySet.
package h1;

import java.util.Collections;
import java.util.Set;

public final class p_2 {
    public static final Set b = Collections.emptySet();
}
