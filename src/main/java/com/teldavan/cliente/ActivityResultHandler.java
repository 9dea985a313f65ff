/*
 * Routes activity results back to MainActivity's pending WebView callbacks. In mode 0 it answers
 * the page's geolocation request from the location-permission map. In other modes it turns the
 * file-chooser result into the Uri array the WebView is waiting for. All the state it reads and
 * clears (geoCallback, geoOrigin, filePathCallback, cameraFile, cameraUri) lives on MainActivity,
 * so the activity must fill those fields before launching the matching launcher.
 */
package com.teldavan.cliente;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Map;

/**
 * Modo 0: resultado del permiso de ubicación pedido por la página.
 * Otros modos: resultado del selector de archivos del WebView; la clase
 * también se usa como listener de refresco del SwipeRefreshLayout.
 */
public final class ActivityResultHandler implements androidx.activity.result.b_2, n0.j_2, n0.i_2 {
    /**
     * Fixed per instance: MainActivity builds separate instances with 0, 1, 2 and 3, and b() only
     * tells 0 apart from every other value.
     */
    public final int mode;
    public final MainActivity activity;
    public ActivityResultHandler(MainActivity a, int mode) { this.mode = mode; activity = a; }
    @Override public void b(Object resultParam) {
        MainActivity a = activity;
        switch (mode) {
            case 0: {
                Map<String,Boolean> result = (Map<String,Boolean>) resultParam;
                // A missing key counts as denied because Boolean.TRUE.equals(null) is false.
                // Either permission is enough, e.g. {FINE: false, COARSE: true} gives granted =
                // true.
                boolean granted = Boolean.TRUE.equals(result.get("android.permission.ACCESS_FINE_LOCATION"))
                        || Boolean.TRUE.equals(result.get("android.permission.ACCESS_COARSE_LOCATION"));
                // The page's callback is answered once with retain set to false, so the grant is
                // not remembered for the origin. Clearing both fields keeps a later result from
                // answering it twice.
                if (a.geoCallback != null) {
                    a.geoCallback.invoke(a.geoOrigin, granted, false);
                    a.geoCallback = null;
                    a.geoOrigin = null;
                }
                // The warning is shown on denial even when no page request was pending.
                if (!granted) {
                    Toast.makeText(a, a.localize("Sin permiso de ubicaci\u00f3n no puedes crear tu cuenta",
                            "Sem permiss\u00e3o de localiza\u00e7\u00e3o voc\u00ea n\u00e3o pode criar sua conta"),
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
            default: {
                androidx.activity.result.a_2 r = (androidx.activity.result.a_2) resultParam;
                if (a.filePathCallback == null) return;
                // Stays null when the pick was cancelled or yielded nothing, and passing null to
                // onReceiveValue reports a cancelled choice to the page.
                Uri[] uris = null;
                if (r.b == android.app.Activity.RESULT_OK) {
                    Intent data = r.c;
                    // Preference order: the single data Uri, then only the first clip item, then
                    // the camera photo, offered only if its temp file has content.
                    if (data != null && data.getData() != null) {
                        uris = new Uri[]{ data.getData() };
                    } else if (data != null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                        uris = new Uri[]{ data.getClipData().getItemAt(0).getUri() };
                    } else if (a.cameraFile != null && a.cameraFile.length() > 0 && a.cameraUri != null) {
                        uris = new Uri[]{ a.cameraUri };
                    }
                }
                // The callback is answered exactly once and then cleared together with the camera
                // state, so the next file input starts fresh.
                a.filePathCallback.onReceiveValue(uris);
                a.filePathCallback = null;
                a.cameraFile = null;
                a.cameraUri = null;
                return;
            }
        }
    }

    /** Modo 2: el gesto de refresco recarga la página. */
    @Override public void onRefresh() { activity.webView.reload(); }

    /** Modo 3: el gesto solo refresca con el WebView en su parte superior. */
    @Override public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) { return activity.webView.getScrollY() > 0; }
}
