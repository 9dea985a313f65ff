// Stand-in for AndroidX's BiometricPrompt: hands on to the framework's BiometricPrompt.
package androidx.biometric;

import android.app.Activity;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import java.util.concurrent.Executor;

public final class r_2 {
    final Activity activity;
    final Executor executor;
    final BiometricPrompt.AuthenticationCallback callback;
    public r_2(Activity a, Executor e, BiometricPrompt.AuthenticationCallback c) { activity = a; executor = e; callback = c; }
    public void a(q_2 info) {
        // Framework prompt only, needing API 30; AndroidX supports older levels.
        new BiometricPrompt.Builder(activity).setTitle(info.a_3).setSubtitle(info.b).setAllowedAuthenticators(info.c).build()
                .authenticate(new CancellationSignal(), executor, callback);
    }
}
