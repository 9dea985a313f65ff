// Stand-in for WorkManager's WorkManagerImpl: keeps the unique work it is given, one instance per application.
package s0;

import android.content.Context;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class u_2 {
    static u_2 instance;
    final Context app;
    public final A0.i_2 h = new A0.i_2();
    public final Map<String, List> unique = new HashMap<>();
    u_2(Context c) { app = c; }
    public static synchronized u_2 U(Context c) {
        // A different application gets a fresh instance; WorkManager keeps one per process.
        if (instance == null || instance.app != c.getApplicationContext()) instance = new u_2(c.getApplicationContext());
        return instance;
    }
}
