/*
 * Runnable that receives a version code and the update JSON. When the code is above 5, it shows a
 * dialog that opens url_descarga; otherwise, if requested, it shows a toast saying the app is
 * current.
 */
package com.teldavan.cliente;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONObject;

/** Muestra el aviso de nueva versión o, si se pidió, confirma que ya está al día. */
public final class UpdateCheckTask implements Runnable {
    public final Activity activity;
    public final int versionCode;
    public final JSONObject info;
    public final boolean showUpToDateToast;
    public UpdateCheckTask(Activity a, int versionCode, JSONObject info, boolean showUpToDateToast) {
        activity = a; this.versionCode = versionCode; this.info = info;
        this.showUpToDateToast = showUpToDateToast;
    }
    @Override public final void run() {
        Activity a = activity;
        // Nothing is shown on an activity that is finishing, not even the toast.
        if (a.isFinishing()) return;
        if (versionCode > 5) {
            // Missing keys fall back to false and empty strings. An empty novedades uses the
            // default message, and any failure opening the url is caught inside OpenUrlListener.
            boolean obligatoria = info.optBoolean("obligatoria", false);
            String url = info.optString("url_descarga", "");
            String novedades = info.optString("novedades", "");
            D1.d b = new D1.d(a);
            g.d params = b.i;
            params.d = "Nueva versi\u00f3n disponible";
            params.f = novedades.isEmpty()
                    ? "Hay una versi\u00f3n m\u00e1s nueva de Prestia Cliente."
                    : novedades;
            // With obligatoria true, params.k becomes false and the Después text is never set, so
            // only Actualizar is configured.
            params.k = !obligatoria;
            params.g = "Actualizar";
            params.h = new OpenUrlListener(a, url);
            if (!obligatoria) {
                params.i = "Despu\u00e9s";
                params.j = null;
            }
            b.a().show();
        } else if (showUpToDateToast) {
            Toast.makeText(a, "Ya tienes la \u00faltima versi\u00f3n \u2705",
                Toast.LENGTH_SHORT).show();
        }
    }
}
