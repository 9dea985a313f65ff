package com.teldavan.cliente;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Abre la URL indicada; si no hay app que la maneje, no hace nada. */
public final class OpenUrlListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String url;
    public OpenUrlListener(Activity a, String u) { activity = a; url = u; }
    @Override public final void onClick(DialogInterface dlg, int which) {
        Activity a = activity;
        String u = url;
        try {
            // Any exception, such as no app able to handle the intent, is swallowed.
            a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(u)));
        } catch (Exception ignored) {}
    }
}
