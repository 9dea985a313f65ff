/*
 * Starts portal.PortalServer on a fresh temporary folder holding the test's loan lines and version
 * reply, and points the cliente.portal property at it so that PortalApi reaches it. close stops
 * the server and leaves the property on an address where calls fail. Also provides ISO dates
 * relative to today, and helpers that let background work post to the paused main looper.
 */
package com.teldavan.cliente;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;

/** The portal stand-in on a free 127.0.0.1 port with the given data, with cliente.portal pointed at it. */
final class Portal implements AutoCloseable {
    final HttpServer server;
    Portal(TemporaryFolder tmp, String prestamos, String version) throws IOException {
        Path dir = tmp.newFolder().toPath();
        // Each line holds a document, a kind (cuota or pago), a yyyy-MM-dd date and an amount.
        Files.writeString(dir.resolve("prestamos.txt"), prestamos);
        Files.writeString(dir.resolve("version.json"), version);
        server = portal.PortalServer.start(dir);
        // The port is whichever one the server bound, read back from its address.
        System.setProperty("cliente.portal", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
    /**
     * Tests rely on calls to this address failing when they check the portal-down paths.
     */
    @Override public void close() { server.stop(0); System.setProperty("cliente.portal", "http://127.0.0.1:9/"); }

    static String day(int fromToday) { return LocalDate.now().plusDays(fromToday).toString(); }

    /** Runs r as the bridge's thread would, then lets the UI thread run what it posted. */
    static void offUi(Runnable r) throws InterruptedException {
        Thread t = new Thread(r);
        t.start();
        // Joining first guarantees that everything r posted is queued before idle runs it.
        t.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 5 s for a thread of the app to post a dialog to the UI thread. */
    static AlertDialog awaitDialog() throws InterruptedException {
        // Up to 100 rounds of 50 ms, idling the main looper each time; the result is null if no
        // dialog appeared.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
