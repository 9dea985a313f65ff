package com.teldavan.cliente;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
        activity.runOnUiThread(new UiTask(15, this));
    }

    /** Comparte un texto. Uso desde JS: AndroidCliente.compartirTexto(msg). */
    @JavascriptInterface
    public void compartirTexto(String texto) {
        activity.runOnUiThread(new app.tasks.TaskRunnable(this, 4, texto));
    }

    /** Guarda el idioma de la app ("pt"; cualquier otro valor queda en "es").
     *  Uso desde JS: AndroidCliente.setIdioma('pt') o 'es'. */
    @JavascriptInterface
    public void setIdioma(String lang) {
        // Applied directly from the bridge thread. The next localize call reads the new value.
        activity
            .getSharedPreferences("cliente_prefs", Context.MODE_PRIVATE)
            .edit().putString("idioma", "pt".equals(lang) ? "pt" : "es")
            .apply();
    }
    /** Activa o desactiva el refresco por gesto. */
    @JavascriptInterface
    public void setRefrescar(boolean on) {
        // Calls from a bridge attached to any other Activity type are ignored.
        if (activity instanceof MainActivity) {
            MainActivity a = (MainActivity) activity;
            a.runOnUiThread(new MainActivityTask(a, on, 2));
        }
    }

    /** Cierra la sesión del cliente. */
    @JavascriptInterface
    public void cerrarSesion() {
        if (activity instanceof MainActivity) {
            MainActivity a = (MainActivity) activity;
            a.runOnUiThread(new UiTask(16, a));
        }
    }

    /** Guarda el documento del cliente y, si los recordatorios están activos, los programa. */
    @JavascriptInterface
    public void setDoc(String doc) {
        SharedPreferences sp = activity.getSharedPreferences("cliente_prefs", Context.MODE_PRIVATE);
        sp.edit().putString("doc", doc).apply();
        if (sp.getBoolean("recordar", true)) RecordatorioWorker.programar(activity);
    }

    /** Activa o desactiva el bloqueo con huella/PIN. */
    @JavascriptInterface
    public void setBloqueo(boolean on) {
        activity.getSharedPreferences("cliente_prefs", Context.MODE_PRIVATE).edit().putBoolean("lock", on).apply();
    }

    /** Activa o desactiva los recordatorios locales. */
    @JavascriptInterface
    public void setRecordar(boolean on) {
        activity.getSharedPreferences("cliente_prefs", Context.MODE_PRIVATE).edit().putBoolean("recordar", on).apply();
        if (on) RecordatorioWorker.programar(activity); else RecordatorioWorker.cancelar(activity);
    }

    /** Comparte el estado del préstamo del documento guardado; la consulta corre en este hilo, no en el de UI. */
    @JavascriptInterface
    public void compartirEstado() {
        if (activity instanceof MainActivity) {
            String doc = activity.getSharedPreferences("cliente_prefs", Context.MODE_PRIVATE).getString("doc", "");
            new app.tasks.TaskRunnable(activity, 5, doc).run();
        }
    }

    /** Busca una versión nueva y avisa también si ya está al día o si no se pudo verificar. */
    @JavascriptInterface
    public void buscarActualizacion() {
        if (activity instanceof MainActivity) new MainActivityTask((MainActivity) activity, true, 1).run();
    }
}
