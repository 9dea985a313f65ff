// Stand-in for AndroidX Biometric's injector: the context whose BiometricManager is asked.
package E;

import android.content.Context;

public final class d {
    public final Context a;
    public d(Context c, int kind) { a = c; }
}
