/*
 * Either switches swipe-to-refresh on or off (kind 2), or, for any other kind, asks the portal for
 * its version off the UI thread and posts the outcome back to it.
 */
package com.teldavan.cliente;

import org.json.JSONObject;

/** 1: consulta la versión del portal (flag: la pidió el usuario). 2: activa o desactiva el refresco por gesto. */
public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final boolean flag;
    public final int kind;
    public MainActivityTask(MainActivity a, boolean flag, int kind) { activity = a; this.flag = flag; this.kind = kind; }
    @Override public final void run() {
        if (kind == 2) {
            activity.swipeRefresh.setEnabled(flag);
            return;
        }
        // Blocking network call, so this branch must run on a background thread.
        JSONObject info = PortalApi.api("version");
        if (info != null) activity.runOnUiThread(new UpdateCheckTask(activity, info.optInt("version_code"), info, flag));
        else if (flag) activity.runOnUiThread(new RecreateActivityTask(activity, 0));
    }
}
