/*
 * Tests how RecordatorioWorker is scheduled and which notifications it posts. The worker runs
 * directly against a local portal, and the local hour is forced by changing the default time zone.
 * at() picks an offset from -12 to +11 hours; for example, wanting 10 when it is 14 in UTC gives
 * (10-14+36)%24-12 = -4. Results are read as the titles of the posted notifications, in order.
 */
package com.teldavan.cliente;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import androidx.work.WorkerParameters;
import androidx.work.z_2;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    @Rule public final TemporaryFolder tmp = new TemporaryFolder();
    final android.app.Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("cliente_prefs", 0);
    final NotificationManager nm = app.getSystemService(NotificationManager.class);

    /**
     * Restores the system time zone so that at() does not leak into other tests.
     */
    @After public void systemZone() { TimeZone.setDefault(null); }

    /** Sets the default time zone so that the local hour is now the given one. */
    static void at(int hour) { TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 36) % 24 - 12))); }

    /** Runs the worker as WorkManager would, and gives the titles it posted. */
    String run() {
        // Cleared first so that only this run's notifications are listed.
        nm.cancelAll();
        // Called synchronously, with parameters built directly rather than by WorkManager.
        new RecordatorioWorker(app, new WorkerParameters()).doWork();
        StringBuilder titles = new StringBuilder();
        for (Notification n : shadowOf(nm).getAllNotifications()) titles.append(n.extras.getString(Notification.EXTRA_TITLE)).append('|');
        return titles.toString();
    }

    Portal portal(int dueFromToday) throws Exception {
        // Doc 1 has installments of 100 three days ago and on dueFromToday, and paid 80 yesterday,
        // which leaves 20 overdue. Doc 2 paid its installment in full.
        return new Portal(tmp, "1 cuota " + Portal.day(-3) + " 100\n1 cuota " + Portal.day(dueFromToday) + " 100\n1 pago " + Portal.day(-1) + " 80\n"
                + "2 cuota " + Portal.day(-3) + " 100\n2 pago " + Portal.day(-1) + " 100\n", "{}");
    }

    @Test public void startSchedulesOneNetworkJobEveryThreeHours() {
        prefs.edit().putString("doc", "1").apply();
        MainActivity a = ScreenTest.start();
        List<?> work = s0.u_2.U(app).unique.get("recordatorio_cliente");
        A0.p_2 spec = ((z_2) work.get(0)).a;
        assertEquals(RecordatorioWorker.class.getName(), spec.a);
        // Both values equal three hours in milliseconds, 10800000.
        assertEquals(3 * 3600000L, spec.h_2);
        assertEquals(3 * 3600000L, spec.i);
        assertEquals(2, spec.j.a);
        // Scheduling again keeps the existing entry, so the same list object remains and no second
        // name appears.
        RecordatorioWorker.programar(a);
        assertSame(work, s0.u_2.U(app).unique.get("recordatorio_cliente"));
        assertEquals(1, s0.u_2.U(app).unique.size());
        // Starting the screen asks for the notification permission.
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
    }

    @Test public void runPostsPaymentOverdueAndDueToday() throws Exception {
        at(10);
        // A stored baseline of 5000 cents against 80 paid on the portal means a new payment of 30.
        prefs.edit().putString("doc", "1").putLong("last_pagado_cent", 5000).apply();
        try (Portal p = portal(0)) {
            assertEquals("\u2705 Pago registrado|\u26a0\ufe0f Tienes cuotas atrasadas|\ud83d\udcc5 Hoy vence tu cuota|", run());
        }
        Notification paid = shadowOf(nm).getNotification(1001);
        // 200 owed minus 80 paid leaves 120.
        assertEquals("Recibimos tu pago de $30. Saldo pendiente: $120.", paid.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(paid.contentIntent).getSavedIntent().getComponent().getClassName());
        // The installment from three days ago is 100 with 80 paid, so 20 is overdue; today's
        // installment is not counted.
        assertEquals("1 cuota atrasada por $20. Ponte al d\u00eda y evita cargos extra.", shadowOf(nm).getNotification(1002).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test public void runPostsNothingWhenItShouldNot() throws Exception {
        try (Portal p = portal(0)) {
            // At 21 h nothing is posted, even with a document set.
            at(21);
            prefs.edit().putString("doc", "1").apply();
            assertEquals("", run());
            at(10);
            prefs.edit().putBoolean("recordar", false).apply();
            assertEquals("", run());
            prefs.edit().putBoolean("recordar", true).putString("doc", "2").apply();
            // The message argument names the case: doc 2 has no loan left, and doc 3 is unknown to
            // the portal.
            assertEquals("sin_prestamo", "", run());
            prefs.edit().putString("doc", "3").apply();
            assertEquals("ok:false", "", run());
            prefs.edit().remove("doc").apply();
            assertEquals("", run());
        }
    }

    @Test public void baselineRules() throws Exception {
        at(10);
        // -1 means there is no baseline yet; the first run records the portal's 80 as 8000 cents
        // without a payment notice.
        prefs.edit().putString("doc", "1").putLong("last_pagado_cent", -1).apply();
        try (Portal p = portal(30)) {
            run();
            assertEquals(8000, prefs.getLong("last_pagado_cent", 0));
            // A second run on the same data posts nothing: the baseline matches, and the overdue
            // notice was already posted today.
            assertEquals("", run());
            // A baseline above the portal's total is reset down to it, again without a notice.
            prefs.edit().putLong("last_pagado_cent", 9000).apply();
            run();
            assertEquals(8000, prefs.getLong("last_pagado_cent", 0));
        }
        // None of the runs posted a payment notification.
        assertNull(shadowOf(nm).getNotification(1001));
    }

    @Test public void dueTomorrowAndOnceADayMarkers() throws Exception {
        at(10);
        prefs.edit().putString("doc", "1").apply();
        try (Portal p = portal(1)) {
            // An installment due tomorrow gives the overdue and tomorrow notices; repeating the
            // run on the same day gives none.
            assertEquals("\u26a0\ufe0f Tienes cuotas atrasadas|\ud83d\udcc5 Ma\u00f1ana vence tu cuota|", run());
            assertEquals("", run());
        }
        try (Portal p = portal(0)) {
            // The due-today notice has its own daily marker, so it still posts after the tomorrow
            // notice, while the overdue notice stays silent.
            assertEquals("\ud83d\udcc5 Hoy vence tu cuota|", run());
            assertEquals("", run());
        }
    }
}
