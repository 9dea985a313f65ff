/*
 * Dispatches clicks from the native buttons by mode: 0 loads PORTAL_URL, 1 runs
 * RecreateActivityTask with 1, and every other value falls through to authenticateUser.
 */
package com.teldavan.cliente;

import android.view.View;

/** Modo 0: abre el portal. Modo 1: reinicia la pantalla. Modo 2: vuelve a pedir el desbloqueo. */
public final class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;
    public ButtonClickListener(MainActivity a, int mode) { activity = a; this.mode = mode; }
    @Override public final void onClick(View v) {
        switch (mode) {
            case 0: activity.webView.loadUrl(MainActivity.PORTAL_URL); return;
            // Runs at once on the click's thread, which is the UI thread.
            case 1: new RecreateActivityTask(activity, 1).run(); return;
            default: activity.authenticateUser();
        }
    }
}
