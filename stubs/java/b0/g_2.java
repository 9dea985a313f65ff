// Stand-in for AndroidX's ProfileInstaller write task.
package b0;

import android.content.Context;

public final class g_2 implements Runnable {
    public g_2(Context c, int kind) {}
    @Override public void run() {}
}
