// Stand-in for AndroidX's ContextCompat: the main thread's executor.
package A;

import android.content.Context;
import java.util.concurrent.Executor;

public final class e_2 {
    /**
     * Needs API 28; ContextCompat also works below it.
     */
    public static Executor a(Context c) { return c.getMainExecutor(); }
}
