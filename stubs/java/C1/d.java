// Stand-in for AndroidX's BiometricManager: hands on to the framework's BiometricManager.
package C1;

import android.hardware.biometrics.BiometricManager;

public final class d {
    final E.d injector;
    public d(E.d i) { injector = i; }
    /**
     * Needs API 30 here; AndroidX supports older levels.
     */
    public int i(int authenticators) { return injector.a.getSystemService(BiometricManager.class).canAuthenticate(authenticators); }
}
