/*
 * Launches the app under Robolectric the way the home screen would, and prints what it finds
 * instead of asserting anything. A local HTTP server is started on stubs/portal/data, and its
 * address goes into the cliente.portal property. The launcher activity is then built, main-looper
 * time is advanced, and the activity it started is built as MainActivity from that intent. That
 * activity's WebView, its panels and any dialog from Portal.awaitDialog are printed before the
 * server stops.
 */
package com.teldavan.cliente;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Paths;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher would, against the portal stand-in: mvn -B test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test public void start() throws Exception {
        HttpServer server = portal.PortalServer.start(Paths.get("stubs/portal/data"));
        System.setProperty("cliente.portal", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.teldavan.cliente");
        // Goes through the manifest's launcher entry rather than a fixed class; if nothing
        // matches, resolveActivity gives null and the next line throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Robolectric's main looper is paused, so posted work runs only when idled; anything
        // started after these 1200 ms is missed and leaves next null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Launcher: " + launcher.activityInfo.name + ", finished: " + splash.isFinishing() + ", then " + next.getComponent().getClassName());
        System.out.println("URL: " + shadowOf(main.webView).getLastLoadedUrl());
        System.out.println("User agent: " + main.webView.getSettings().getUserAgentString());
        System.out.println("Bridge AndroidCliente: " + shadowOf(main.webView).getJavascriptInterface("AndroidCliente"));
        System.out.println("Panels shown: loadingLayout " + (main.loadingLayout.getVisibility() == View.VISIBLE)
                + ", lockLayout " + (main.lockLayout.getVisibility() == View.VISIBLE) + ", progressBar " + (main.progressBar.getVisibility() == View.VISIBLE));
        AlertDialog d = Portal.awaitDialog();
        System.out.println(d == null ? "No update dialog" : "Update dialog: " + shadowOf(d).getTitle() + " / " + shadowOf(d).getMessage()
                + " [" + d.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] [" + d.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        server.stop(0);
    }
}
