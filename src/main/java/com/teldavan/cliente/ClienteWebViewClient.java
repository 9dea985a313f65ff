/*
 * Keeps loadingLayout in step with the main page. A main-frame error shows it, and the end of a
 * load hides it only if no such error happened since that load started.
 */
package com.teldavan.cliente;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Fin de carga y errores del portal: el panel loadingLayout cubre el WebView si no se pudo mostrar. */
public final class ClienteWebViewClient extends WebViewClient {
    public final MainActivity activity;
    public boolean failed; // el WebView llama onPageFinished también tras un error
    public ClienteWebViewClient(MainActivity a) { activity = a; }

    /**
     * Each new load starts clean, so an error from an earlier load does not keep the panel up.
     */
    @Override public final void onPageStarted(WebView v, String url, Bitmap icon) { failed = false; }

    @Override public final void onPageFinished(WebView v, String url) {
        activity.swipeRefresh.setRefreshing(false);
        activity.progressBar.setVisibility(View.GONE);
        if (!failed) activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override public final void onReceivedError(WebView v, WebResourceRequest req, WebResourceError err) {
        // Errors of sub-resources such as images, scripts or frames are ignored; only the page
        // itself counts.
        if (req.isForMainFrame()) {
            failed = true;
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
