/*
 * Runnable that either shows a short toast saying the version could not be verified (mode 0) or
 * recreates the given activity (any other mode). On API 28 and later, recreation is a plain
 * recreate(). Below that, it first tries a manual relaunch through values held in z.e_2, with a
 * z.d lifecycle callback registered around it. It falls back to recreate() whenever a step is
 * unavailable or throws.
 */
package com.teldavan.cliente;

import B0.r_2;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Method;

/** Modo 0: avisa que no se pudo verificar la versión. Otro modo: recrea la Activity. */
public final class RecreateActivityTask implements Runnable {
    public final int mode;
    public final Activity activity;
    public RecreateActivityTask(Activity a, int mode) { this.mode = mode; this.activity = a; }
    @Override public final void run() {
        Activity a = activity;
        switch (mode) {
            case 0:
                Toast.makeText(a,
                    "No se pudo verificar la versi\u00f3n",
                    Toast.LENGTH_SHORT).show();
                return;
            default:
                // A finishing activity is left alone; nothing is recreated.
                if (!a.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        a.recreate();
                    } else {
                        // API 26/27 necesitan relanzar la actividad por reflexión;
                        // si algo falla se cae a recreate().
                        boolean isOreo = sdk == 26 || sdk == 27;
                        Method requestRelaunch = z.e_2.f;
                        manualRecreate: {
                            // The manual path needs a non-null requestRelaunch on 26/27, and on
                            // every level at least one of z.e_2.e or z.e_2.d; otherwise control
                            // drops straight to the recreate() after the block.
                            if ((!isOreo || requestRelaunch != null) && (z.e_2.e != null || z.e_2.d != null)) {
                                Object token;
                                Object activityThread;
                                Application application;
                                z.d callbacks;
                                try {
                                    // Each break manualRecreate leaves the labeled block and lands
                                    // on the fallback recreate(). A null token or activityThread,
                                    // or any throwable while reading them or registering
                                    // callbacks, takes that exit.
                                    token = z.e_2.c.get(a);
                                    if (token == null) {
                                        break manualRecreate;
                                    }
                                    activityThread = z.e_2.b.get(a);
                                    if (activityThread == null) {
                                        break manualRecreate;
                                    }
                                    application = a.getApplication();
                                    callbacks = new z.d(a);
                                    // callbacks is registered before anything is posted, so it is
                                    // already in place when the relaunch runs.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                } catch (Throwable t) {
                                    break manualRecreate;
                                }
                                Handler mainHandler = z.e_2.g;
                                try {
                                    // Both posts go through the same handler z.e_2.g, so this task
                                    // runs before the one posted in finally.
                                    mainHandler.post(new r_2(callbacks, 10, token));
                                    try {
                                        if (isOreo) {
                                            Boolean no = Boolean.FALSE;
                                            Object[] args = new Object[9];
                                            args[0] = token;
                                            args[1] = null;
                                            args[2] = null;
                                            args[3] = 0;
                                            args[4] = no;
                                            args[5] = null;
                                            args[6] = null;
                                            args[7] = no;
                                            args[8] = no;
                                            // The nine arguments are the token followed by fixed
                                            // nulls, a 0 and false flags; only the token varies
                                            // between calls.
                                            requestRelaunch.invoke(activityThread, args);
                                        } else {
                                            a.recreate();
                                        }
                                    } finally {
                                        // El callback se desregistra siempre.
                                        mainHandler.post(new r_2(application, 11, callbacks));
                                    }
                                    // Returning here skips the fallback. If invoke or recreate
                                    // throws, finally still posts the second task and the catch
                                    // falls through to the recreate() below.
                                    return;
                                } catch (Throwable t) {
                                    // cae a recreate()
                                }
                            }
                        }
                        a.recreate();
                    }
                }
                return;
        }
    }
}
