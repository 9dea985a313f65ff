/*
 * Calls each JsBridge method the way the page would, through the instance registered as
 * AndroidCliente on a freshly started MainActivity. JUnit builds a new test object for every test,
 * so each test gets its own activity, bridge and prefs. Shared text is read back from the chooser
 * the app starts, scheduling is read from the unique-work map, and network calls go through
 * Portal.offUi.
 */
package com.teldavan.cliente;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import app.tasks.TaskRunnable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    @Rule public final TemporaryFolder tmp = new TemporaryFolder();
    final MainActivity a = ScreenTest.start();
    final JsBridge bridge = (JsBridge) shadowOf(a.webView).getJavascriptInterface("AndroidCliente");
    final SharedPreferences prefs = a.getSharedPreferences("cliente_prefs", 0);

    /**
     * Gives dates in the dd/MM/yyyy form that the shared summary prints.
     */
    static String fecha(int fromToday) { return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")); }

    String shared() {
        // Takes the next started activity off Robolectric's queue, so each share can be read only
        // once.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text sits on the intent wrapped inside the chooser.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * True while work named recordatorio_cliente is registered in the map held under unique.
     */
    boolean scheduled() { return s0.u_2.U(a).unique.containsKey("recordatorio_cliente"); }

    @Test public void esApk() { assertTrue(bridge.esApk()); }

    /** Records print jobs: Robolectric's PrintManager has no print service. */
    @Implements(PrintManager.class)
    public static class PrintRecorder {
        static String job;
        @Implementation protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attrs) { job = name; return null; }
    }

    @Config(shadows = PrintRecorder.class)
    @Test public void imprimirPrintsTheWebViewPage() {
        bridge.imprimir();
        assertEquals("Prestia Cliente", PrintRecorder.job);
    }

    @Test public void compartirTextoOpensTheShareSheet() {
        bridge.compartirTexto("Hola");
        assertEquals("Hola", shared());
    }

    @Test public void setIdiomaSwitchesTheLanguage() {
        bridge.setIdioma("pt");
        // After pt, localize returns its second argument; after en, it returns its first.
        assertEquals("pt", a.localize("es", "pt"));
        bridge.setIdioma("en");
        assertEquals("es", a.localize("es", "pt"));
    }

    @Test public void setRefrescarTurnsThePullOffAndOn() {
        bridge.setRefrescar(false);
        assertFalse(a.swipeRefresh.isEnabled());
        bridge.setRefrescar(true);
        assertTrue(a.swipeRefresh.isEnabled());
    }

    @Test public void setDocSchedulesAndCerrarSesionLogsOut() {
        bridge.setDoc("123");
        assertEquals("123", prefs.getString("doc", ""));
        assertTrue(scheduled());
        bridge.cerrarSesion();
        assertFalse(prefs.contains("doc"));
        // Logout sets the payment baseline to -1 instead of removing it; the default of 0 in
        // getLong shows that -1 was actually written.
        assertEquals(-1, prefs.getLong("last_pagado_cent", 0));
        assertFalse(scheduled());
    }

    @Test public void setBloqueoAndSetRecordarStoreTheirPrefs() {
        bridge.setBloqueo(true);
        assertTrue(prefs.getBoolean("lock", false));
        bridge.setRecordar(false);
        assertFalse(prefs.getBoolean("recordar", true));
        // With reminders off, no work is scheduled, even once a document is set.
        assertFalse(scheduled());
        bridge.setDoc("123");
        assertFalse(scheduled());
        bridge.setRecordar(true);
        // Turning reminders back on while a document is stored schedules the work.
        assertTrue(scheduled());
    }

    @Test public void compartirEstadoSharesTheStatusFromThePortal() throws Exception {
        // Three installments of 100000, at -10, +5 and +35 days, and one payment of 50000 made 20
        // days ago.
        try (Portal p = new Portal(tmp, "123 cuota " + Portal.day(-10) + " 100000\n123 cuota " + Portal.day(5) + " 100000\n"
                + "123 cuota " + Portal.day(35) + " 100000\n123 pago " + Portal.day(-20) + " 50000\n", "{}")) {
            bridge.setDoc("123");
            Portal.offUi(bridge::compartirEstado);
            // 300000 owed minus 50000 paid leaves 250000. The past installment is only half paid,
            // so one installment is overdue. The next installment is the one due in 5 days.
            // Amounts use formatMoney's dot grouping.
            assertEquals("\ud83d\udccb Mi estado de pr\u00e9stamo\nSaldo pendiente: $250.000\nTotal pagado: $50.000\n"
                    + "Pr\u00f3xima cuota: $100.000 el " + fecha(5) + "\nCuotas atrasadas: 1\n\u00daltimo pago: $50.000 (" + fecha(-20) + ")", shared());
        }
        // With the server stopped, a toast replaces the share and no chooser starts.
        Portal.offUi(bridge::compartirEstado);
        assertEquals("No se pudo obtener tu estado ahora", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test public void summaryLeavesOutMissingLinesAndRefusesWithoutALoan() throws Exception {
        // TaskRunnable kind 6 builds the share text from a status object. With no proxima or
        // ultimo_pago and zero overdue installments, those lines are left out.
        new TaskRunnable(a, 6, new JSONObject("{\"ok\":true,\"saldo_pendiente\":10,\"total_pagado\":5,\"cuotas_vencidas\":0}")).run();
        assertEquals("\ud83d\udccb Mi estado de pr\u00e9stamo\nSaldo pendiente: $10\nTotal pagado: $5", shared());
        new TaskRunnable(a, 6, new JSONObject("{\"ok\":false}")).run();
        new TaskRunnable(a, 6, new JSONObject("{\"ok\":true,\"sin_prestamo\":true}")).run();
        // ok false and sin_prestamo each show a toast instead of sharing.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test public void buscarActualizacionConfirmsAnUpToDateApp() throws Exception {
        try (Portal p = new Portal(tmp, "", "{\"version_code\":5}")) {
            Portal.offUi(bridge::buscarActualizacion);
        }
        // version_code 5 counts as current here, as it does in ApiTest.
        assertEquals("Ya tienes la \u00faltima versi\u00f3n \u2705", ShadowToast.getTextOfLatestToast());
    }
}
