/*
 * Checks PortalApi against a local portal server, and checks the version check that
 * MainActivityTask runs. Background work is driven with Portal.offUi, and dialogs and toasts are
 * read from Robolectric shadows. Calls made while a Portal is open get its data; calls after close
 * reach an address where nothing answers, which the tests treat as the portal being down.
 */
package com.teldavan.cliente;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    @Rule public final TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Left without its closing brace so that each test appends either "}" or the obligatoria
     * field; version_code 6 counts as newer, since 5 shows no dialog.
     */
    static final String NUEVA = "{\"version_code\":6,\"url_descarga\":\"https://cliente-portal.example/c.apk\",\"novedades\":\"Mejoras\"";

    /**
     * Kind 1 is the version check, and asked is passed as its flag.
     */
    static void check(MainActivity a, boolean asked) throws InterruptedException { Portal.offUi(new MainActivityTask(a, asked, 1)); }

    @Test public void statusComesFromThePortal() throws Exception {
        // Doc 1 owes four installments of 100: two before today, one today and one in 30 days. It
        // has paid 50 and then 80.
        try (Portal p = new Portal(tmp, "1 cuota " + Portal.day(-40) + " 100\n1 cuota " + Portal.day(-10) + " 100\n1 cuota " + Portal.day(0) + " 100\n"
                + "1 cuota " + Portal.day(30) + " 100\n1 pago " + Portal.day(-45) + " 50\n1 pago " + Portal.day(-30) + " 80\n"
                + "2 cuota " + Portal.day(-5) + " 100\n2 pago " + Portal.day(-6) + " 100\n", "<html>")) {
            JSONObject s = PortalApi.fetchStatus("1");
            // 400 owed minus 130 paid leaves 270. The two past installments total 200, so 70 is
            // overdue. Because 130 covers the first installment fully, only one installment counts
            // as overdue. Today's installment is the next one, not an overdue one.
            assertEquals(new JSONObject().put("ok", true).put("sin_prestamo", false).put("saldo_pendiente", 270.0).put("total_pagado", 130.0)
                    .put("cuotas_vencidas", 1).put("monto_vencido", 70.0).put("proxima", new JSONObject().put("fecha", Portal.day(0)).put("valor", 100.0))
                    .put("ultimo_pago", new JSONObject().put("fecha", Portal.day(-30)).put("valor", 80.0)).toString(), s.toString());
            // A document with no lines gives ok false, even though the space is sent encoded.
            assertFalse(PortalApi.fetchStatus("9 9").optBoolean("ok"));
            // Doc 2 paid its only installment in full, so it reports no loan.
            assertTrue(PortalApi.fetchStatus("2").optBoolean("sin_prestamo"));
            // version.json holds "<html>" here, so parsing fails and api returns null.
            assertNull("a reply that isn't JSON", PortalApi.api("version"));
        }
        assertNull("the portal down", PortalApi.fetchStatus("1"));
    }

    @Test public void formats() {
        assertEquals("$1.234.567,5", PortalApi.formatMoney(1234567.5));
        assertEquals("05/03/2027", PortalApi.formatDate("2027-03-05"));
    }

    @Test public void startShowsANewerVersion() throws Exception {
        try (Portal p = new Portal(tmp, "", NUEVA + "}")) {
            MainActivity a = ScreenTest.start();
            // The version check started by the launch runs on its own thread, so the test waits
            // for the dialog.
            AlertDialog d = Portal.awaitDialog();
            assertEquals("Nueva versi\u00f3n disponible", shadowOf(d).getTitle());
            assertEquals("Mejoras", shadowOf(d).getMessage());
            assertEquals("Despu\u00e9s", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
            // The positive button opens url_descarga as the data of a started activity.
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent open = shadowOf(a).getNextStartedActivity();
            assertEquals("https://cliente-portal.example/c.apk", open.getDataString());
        }
    }

    @Test public void startStaysQuietWhenUpToDateOrDown() throws Exception {
        MainActivity a = ScreenTest.start();
        try (Portal p = new Portal(tmp, "", "{\"version_code\":5}")) {
            // An equal version code shows no dialog.
            check(a, false);
        }
        // With the portal down and asked false, no toast appears either.
        check(a, false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test public void askedCheckReportsAPortalDown() throws Exception {
        check(ScreenTest.start(), true);
        assertEquals("No se pudo verificar la versi\u00f3n", ShadowToast.getTextOfLatestToast());
    }

    @Test public void mandatoryUpdateHasNoLater() throws Exception {
        try (Portal p = new Portal(tmp, "", NUEVA + ",\"obligatoria\":true}")) {
            check(ScreenTest.start(), true);
        }
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // A mandatory update offers no later option and cannot be dismissed.
        assertTrue(d.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
        assertFalse(d.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(d).isCancelable());
    }
}
