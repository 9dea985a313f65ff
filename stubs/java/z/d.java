// Stand-in for AndroidX's ActivityRecreator.LifecycleCheckCallbacks: registered around a relaunch below API 28.
package z;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Empty callbacks; AndroidX's track the old activity's start, pause and destruction.
 */
public final class d implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public Object token;
    public d(Activity a) { activity = a; }
    @Override public void onActivityCreated(Activity a, Bundle b) {}
    @Override public void onActivityStarted(Activity a) {}
    @Override public void onActivityResumed(Activity a) {}
    @Override public void onActivityPaused(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    @Override public void onActivityDestroyed(Activity a) {}
}
