// Stand-in for AndroidX's HandlerCompat: an asynchronous Handler.
package b0;

import android.os.Handler;
import android.os.Looper;

public final class j_2 {
    /**
     * Needs API 28; HandlerCompat also works below it.
     */
    public static Handler a(Looper looper) { return Handler.createAsync(looper); }
}
