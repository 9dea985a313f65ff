/*
 * Receives the outcome of the biometric or device-credential prompt and updates MainActivity's
 * lock state: success hides lockLayout and sets lockBypassed, while an error or cancel only ends
 * the prompt and leaves the lock shown.
 */
package com.teldavan.cliente;

import android.hardware.biometrics.BiometricPrompt;
import android.view.View;

/** Resultado del prompt de huella/PIN: al autenticar quita el bloqueo; si se cancela, el bloqueo queda. */
public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final MainActivity activity;
    public BiometricCallback(MainActivity a) { activity = a; }
    @Override public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // Cleared on both outcomes so that authenticateUser can open a new prompt afterwards.
        activity.authInProgress = false;
        activity.lockBypassed = true;
        activity.lockLayout.setVisibility(View.GONE);
    }
    @Override public final void onAuthenticationError(int code, CharSequence msg) { activity.authInProgress = false; }
}
