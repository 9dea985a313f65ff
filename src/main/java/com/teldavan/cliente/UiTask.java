/*
 * Runs one of three UI actions picked by kind and casts receiver to the type that action needs. A
 * JsBridge prints its WebView, a MainActivity logs out, and any other Activity opens MainActivity
 * and closes itself.
 */
package com.teldavan.cliente;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.print.PrintManager;

/** 15: imprime la página del WebView. 16: cierra la sesión. 17: pasa del splash a la pantalla principal. */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object receiver;
    public UiTask(int kind, Object receiver) { this.kind = kind; this.receiver = receiver; }
    @Override public final void run() {
        switch (kind) {
            case 15: {
                // A receiver of the wrong type for its kind throws ClassCastException.
                JsBridge b = (JsBridge) receiver;
                PrintManager pm = (PrintManager) b.activity.getSystemService(Context.PRINT_SERVICE);
                pm.print("Prestia Cliente", b.webView.createPrintDocumentAdapter("Prestia Cliente"), null);
                return;
            }
            case 16: ((MainActivity) receiver).logout(); return;
            // Every kind other than 15 and 16 lands here.
            default: {
                Activity a = (Activity) receiver;
                a.startActivity(new Intent(a, MainActivity.class));
                // Finishing removes the caller from the back stack, so pressing back in
                // MainActivity does not return to it.
                a.finish();
            }
        }
    }
}
