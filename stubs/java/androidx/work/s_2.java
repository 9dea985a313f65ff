// Stand-in for WorkManager's Logger: warnings go to android.util.Log.
package androidx.work;

import android.util.Log;

public final class s_2 {
    static final s_2 LOGGER = new s_2();
    public static s_2 d() { return LOGGER; }
    public void g(String tag, String msg) { Log.w(tag, msg); }
}
