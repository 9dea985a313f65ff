// Stand-in for AndroidX's ActivityRecreator: the reflected members that relaunch an activity below API 28.
package z;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class e_2 {
    public static final Handler g = new Handler(Looper.getMainLooper());
    public static final Field b = field("mMainThread"), c = field("mToken");
    public static final Method d = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method e = method("performStopActivity", IBinder.class, boolean.class);
    /**
     * Looked up on every level; AndroidX does so only on API 26 and 27.
     */
    public static final Method f = method("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
            Configuration.class, Configuration.class, boolean.class, boolean.class);
    static Field field(String name) {
        try { Field x = Activity.class.getDeclaredField(name); x.setAccessible(true); return x; } catch (Throwable t) { return null; }
    }
    static Method method(String name, Class<?>... params) {
        try { Method x = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, params); x.setAccessible(true); return x; } catch (Throwable t) { return null; }
    }
}
