/*
 * Back first walks the WebView's history with goBack while canGoBack is true, and finishes the
 * activity once the first page is reached.
 */
package com.teldavan.cliente;

/** Atrás: retrocede en el historial del WebView; si no hay, sale de la app. */
public final class BackCallback implements Runnable {
    public final MainActivity activity;
    public BackCallback(MainActivity a) { activity = a; }
    @Override public final void run() {
        if (activity.webView.canGoBack()) activity.webView.goBack();
        else activity.finish();
    }
}
