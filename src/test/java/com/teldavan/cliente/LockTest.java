/*
 * Tests the biometric lock that MainActivity applies when the lock preference is on. Robolectric's
 * BiometricManager shadow decides whether the device can authenticate, and the BiometricPrompt
 * shadow answers the prompt on the user's behalf.
 */
package com.teldavan.cliente;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
    static ActivityController<MainActivity> locked(boolean secureDevice) {
        // Written before the activity is built, so the activity starts locked.
        RuntimeEnvironment.getApplication().getSharedPreferences("cliente_prefs", 0).edit().putBoolean("lock", true).apply();
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(secureDevice);
        // setup runs create, start and resume, so any prompt is already open when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void answer(boolean success) {
        if (success) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully(); else ShadowBiometricPrompt.cancelCurrentSession();
        // Idling lets the prompt's callback reach the activity before the test checks its state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void lockAtStartUntilAuthenticated() {
        MainActivity a = locked(true).get();
        assertEquals(View.VISIBLE, a.lockLayout.getVisibility());
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertEquals("Prestia Cliente", prompt.getTitle());
        assertEquals("Confirma que eres t\u00fa para ver tu pr\u00e9stamo", prompt.getSubtitle());
        answer(true);
        assertEquals(View.GONE, a.lockLayout.getVisibility());
        assertTrue(a.lockBypassed);
    }

    @Test public void cancelKeepsTheLockAndLinkViewRetries() {
        MainActivity a = locked(true).get();
        BiometricPrompt first = ShadowBiometricPrompt.getCurrentPrompt();
        a.authenticateUser();
        // A second request while a prompt is open does not open another one.
        assertSame(first, ShadowBiometricPrompt.getCurrentPrompt());
        answer(false);
        assertEquals(View.VISIBLE, a.lockLayout.getVisibility());
        // After a cancel, linkView asks for authentication again.
        a.linkView.performClick();
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        answer(true);
        assertEquals(View.GONE, a.lockLayout.getVisibility());
    }

    @Test public void promptsAgainOnlyAfterTwentySecondsAway() {
        ActivityController<MainActivity> c = locked(true);
        answer(true);
        // A short trip to the background after a success does not prompt again.
        c.pause().stop().restart().start().resume();
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        c.pause().stop();
        // Moving the stop time back 20001 ms makes the absence just over 20 seconds, which brings
        // back the lock and the prompt on restart.
        c.get().lastStopTime -= 20001;
        c.restart().start().resume();
        assertEquals(View.VISIBLE, c.get().lockLayout.getVisibility());
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test public void deviceWithoutLockTurnsTheLockOff() {
        // When the device has no way to authenticate, the app clears the lock preference instead
        // of keeping the user locked out.
        MainActivity a = locked(false).get();
        assertEquals(View.GONE, a.lockLayout.getVisibility());
        assertFalse(a.prefs.getBoolean("lock", true));
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }
}
