// Stand-in for AndroidX's ActivityRecreator tasks: 10 records the relaunched token, 11 unregisters the callbacks.
package B0;

import android.app.Application;

public final class r_2 implements Runnable {
    final Object receiver, argument;
    final int kind;
    public r_2(Object r, int k, Object a) { receiver = r; kind = k; argument = a; }
    @Override public void run() {
        if (kind == 10) ((z.d) receiver).token = argument;
        else ((Application) receiver).unregisterActivityLifecycleCallbacks((z.d) argument);
    }
}
