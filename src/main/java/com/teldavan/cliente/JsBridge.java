package com.teldavan.cliente;

import T0.m_2;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/** Puente JavaScript → app, expuesto como AndroidCliente. Los métodos se
 *  llaman fuera del hilo de UI, por eso el trabajo de UI se envía con runOnUiThread. */
public final class JsBridge {
    public final Activity activity;
    public final WebView webView;
    public JsBridge(Activity a, WebView w) { activity = a; webView = w; }

    /**
     * Always true. It lets the page detect that it is running inside the app.
     */
    @JavascriptInterface
    public boolean esApk() { return true; }

    /** Imprime la página actual (en el hilo de UI). */
    @JavascriptInterface
    public void imprimir() {
        activity.runOnUiThread(new E0.a_2(15, this));
    }

    /** Comparte un texto. Uso desde JS: AndroidCliente.compartirTexto(msg). */
    @JavascriptInterface
    public void compartirTexto(String texto) {
        activity.runOnUiThread(new B.n_2(this, 4, texto));
    }

    /** Guarda el idioma de la app ("pt"; cualquier otro valor queda en "es").
     *  Uso desde JS: AndroidCliente.setIdioma('pt') o 'es'. */
    @JavascriptInterface
    public void setIdioma(String lang) {
        // Applied directly from the bridge thread. The next aistr call reads the new value.
        activity
            .getSharedPreferences("cliente_prefs", 0)
            .edit().putString("idioma", "pt".equals(lang) ? "pt" : "es")
            .apply();
    }
    /** Activa o desactiva el refresco por gesto. */
    @JavascriptInterface
    public void setRefrescar(boolean h) {
        // Calls from a bridge attached to any other Activity type are ignored.
        if (activity instanceof MainActivity) {
            MainActivity a = (MainActivity) activity;
            a.runOnUiThread(new m_2(a, h, 2));
        }
    }

    /** Cierra la sesión del cliente. */
    @JavascriptInterface
    public void cerrarSesion() {
        if (activity instanceof MainActivity) {
            MainActivity a = (MainActivity) activity;
            a.runOnUiThread(new E0.a_2(16, a));
        }
    }
}
