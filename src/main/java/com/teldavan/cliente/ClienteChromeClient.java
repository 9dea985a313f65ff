/*
 * Connects the page in the WebView to MainActivity. Load progress drives progressBar. A
 * geolocation request stores its origin and callback on the activity, then hands both location
 * permissions to locationPermissionLauncher. A file input opens a chooser whose answer the
 * activity later returns through filePathCallback, with cameraUri as the target for a photo.
 */
package com.teldavan.cliente;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;

/** Progreso de carga, ubicación pedida por la página y <input type=file> con cámara. */
public final class ClienteChromeClient extends WebChromeClient {
    public final MainActivity activity;
    public ClienteChromeClient(MainActivity a) { activity = a; }

    @Override public final void onProgressChanged(WebView v, int progress) {
        activity.progressBar.setProgress(progress);
        // Progress 100 means the load is done, so the bar hides; any lower value, 0 included,
        // shows it.
        activity.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback cb) {
        // Kept on the activity because the permission result arrives later and must answer this
        // origin through this callback.
        activity.geoCallback = cb;
        activity.geoOrigin = origin;
        activity.locationPermissionLauncher.a(new String[]{
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
    }

    @Override public final boolean onShowFileChooser(WebView v, ValueCallback<Uri[]> cb, FileChooserParams params) {
        MainActivity a = activity;
        a.filePathCallback = cb;
        // La cámara escribe la foto en un archivo temporal que se entrega por FileProvider.
        a.cameraFile = new File(a.getCacheDir(), "foto_" + System.currentTimeMillis() + ".jpg");
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws.
        a.cameraUri = FileProvider.getUriForFile(a, "com.teldavan.cliente.fileprovider", a.cameraFile);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, a.cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        // The camera intent is added as an extra initial option beside the file picker, so a
        // single chooser offers both.
        a.fileChooserLauncher.a(Intent.createChooser(picker, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera}));
        // Returning true tells the WebView that the app will answer cb itself.
        return true;
    }
}
