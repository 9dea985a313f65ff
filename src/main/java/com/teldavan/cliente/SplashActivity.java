/*
 * Shows the splash layout, then after 1200 ms on the main thread runs UiTask mode 17 with this
 * activity.
 */
package com.teldavan.cliente;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class SplashActivity extends g.k_2 {
    @Override public final void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_splash);
        // Muestra el splash brevemente antes de continuar
        new Handler(Looper.getMainLooper()).postDelayed(
            new UiTask(17, this), 1200L);
    }
}
