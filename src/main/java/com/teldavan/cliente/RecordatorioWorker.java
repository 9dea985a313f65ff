/*
 * Schedules, cancels and runs a periodic background check that fetches the client's loan status
 * for the saved document. It posts local notifications for a newly received payment, overdue
 * installments, and an installment due today or tomorrow. programar and cancelar share the UNIQUE
 * work name, so scheduling again targets the same work and cancelling stops it. doWork keeps its
 * memory in cliente_prefs: last_pagado_cent holds the payment baseline, and n_atraso, n_hoy and
 * n_manana hold the date each dated notice last went out.
 */
package com.teldavan.cliente;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.work.D_2;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.q_2;
import androidx.work.s_2;
import androidx.work.t_2;
import androidx.work.z_2;

import h1.p_2;
import h1.r_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import s0.o_2;
import s0.u_2;

public class RecordatorioWorker extends Worker {
    static final String UNIQUE = "recordatorio_cliente";
    public RecordatorioWorker(Context c, WorkerParameters p) { super(c, p); }

    /** Programa un trabajo periódico único cada 3 horas que requiere red. */
    public static void programar(Context c) {
        // triggers starts empty and nothing is ever added, so size is 0 and contentUriTriggers
        // stays p_2.b on every SDK level; the copy and singleton branches never run here.
        LinkedHashSet triggers = new LinkedHashSet<>();
        Set contentUriTriggers;
        if (Build.VERSION.SDK_INT >= 24) {
            contentUriTriggers = p_2.b;
            int size = triggers.size();
            if (size != 0) {
                if (size != 1) {
                    int capacity = r_2.u0(triggers.size());
                    LinkedHashSet copy = new LinkedHashSet<>(capacity);
                    contentUriTriggers = copy;
                    h1.f_2.p0(triggers, copy);
                } else {
                    contentUriTriggers = Collections.singleton(triggers instanceof List
                            ? ((List) triggers).get(0) : triggers.iterator().next());
                }
            }
        } else {
            contentUriTriggers = p_2.b;
        }
        androidx.work.d con = new androidx.work.d(2, false, false, false, false, -1L, -1L, contentUriTriggers);
        TimeUnit unit = TimeUnit.HOURS;
        D_2 builder = new t_2(1, RecordatorioWorker.class);
        A0.p_2 spec = builder.b;
        // 3 hours is 10,800,000 ms, above the 900,000 floor, so none of the interval warnings fire
        // and interval stays 10,800,000.
        long periodMillis = unit.toMillis(3L);
        String tag = A0.p_2.x;
        long minInterval = 900000L;
        if (periodMillis < 900000L) {
            s_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        long interval;
        if (periodMillis < 900000L) {
            interval = 900000L;
        } else {
            interval = periodMillis;
        }
        if (periodMillis < 900000L) {
            periodMillis = 900000L;
        }
        if (interval < 900000L) {
            s_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        spec.h_2 = interval >= 900000L ? interval : minInterval;
        // La flexibilidad es igual al intervalo, acotada a [300000, intervalo].
        if (periodMillis < 300000L) {
            s_2.d().g(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }
        // periodMillis is reused as the flex value: 10,800,000 is neither below 300,000 nor above
        // spec.h_2 (also 10,800,000), so spec.i ends up equal to the interval.
        if (periodMillis > spec.h_2) {
            s_2.d().g(tag, "Flex duration greater than interval duration; Changed to " + interval);
        }
        long maxFlex = spec.h_2;
        // spec.h_2 is at least 900,000 after the assignment above, so this range check cannot
        // throw with these inputs.
        if (300000L > maxFlex) {
            String msg = "Cannot coerce value to an empty range: maximum " + maxFlex + " is less than minimum 300000.";
            throw new IllegalArgumentException(msg);
        }
        if (periodMillis < 300000L) {
            periodMillis = 300000L;
        } else if (periodMillis > maxFlex) {
            periodMillis = maxFlex;
        }
        spec.i = periodMillis;
        builder.b.j = con;
        z_2 req = (z_2) builder.b();
        u_2 workManager = u_2.U(c);
        // The single request is enqueued under UNIQUE, the same name cancelar uses.
        new o_2(workManager, UNIQUE, 2, Collections.singletonList(req)).u0();
    }
    public static void cancelar(Context c) {
        u_2 workManager = u_2.U(c);
        B0.c_2 cancelTask = new B0.c_2(workManager, UNIQUE, true);
        workManager.h.c(cancelTask);
    }

    /**
     * Every exit returns the same result built from androidx.work.h.c, whether or not anything was
     * notified.
     */
    @Override public q_2 doWork() {
        Context c = getApplicationContext();
        SharedPreferences sp = c.getSharedPreferences("cliente_prefs", Context.MODE_PRIVATE);
        String doc = sp.getString("doc","");
        // A missing doc (logout removes it) or reminders turned off ends the run early; recordar
        // defaults to true here, as in JsBridge and MainActivity.
        if (doc.isEmpty() || !sp.getBoolean("recordar", true))
            return new androidx.work.p_2(androidx.work.h.c);
        // A null, not-ok or no-loan response stops before last_pagado_cent is touched, so the
        // baseline survives failed fetches.
        JSONObject info = PortalApi.fetchStatus(doc);
        if (info == null || !info.optBoolean("ok") || info.optBoolean("sin_prestamo"))
            return new androidx.work.p_2(androidx.work.h.c);

        // Solo se notifica entre las 7 y las 21 h.
        Calendar cal = Calendar.getInstance();
        int hora = cal.get(Calendar.HOUR_OF_DAY);
        // Runs from 21:00 to 06:59 exit here before the baseline is updated. A payment seen at
        // night is therefore reported, with the full difference, on the first daytime run.
        if (hora < 7 || hora >= 21) return new androidx.work.p_2(androidx.work.h.c);

        // Locale.US keeps the yyyy-MM-dd text in ASCII digits, so it compares correctly with the
        // portal's fecha string and with the stored n_* dates.
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String hoy = fmt.format(cal.getTime());
        Calendar man = (Calendar) cal.clone();
        // Tomorrow is computed on a clone, and add rolls over month and year, e.g. the last day of
        // a month becomes the 1st of the next.
        man.add(Calendar.DAY_OF_YEAR, 1);
        String manana = fmt.format(man.getTime());

        double saldo = info.optDouble("saldo_pendiente", 0);
        double pagado = info.optDouble("total_pagado", 0);
        // Amounts are compared in whole cents to avoid floating-point equality, e.g. total_pagado
        // 150.25 becomes 15025.
        long pagadoCent = Math.round(pagado * 100.0);
        long lastPagado = sp.getLong("last_pagado_cent",-1);

        // ── 🔔 Nuevo pago recibido ──────────────────────────────
        if (lastPagado >= 0 && pagadoCent > lastPagado) {
            double nuevo = (pagadoCent - lastPagado) / 100.0;
            Notifications.show(c, 1001,
                "\u2705 Pago registrado",
                "Recibimos tu pago de " + PortalApi.formatMoney(nuevo)
                + ". Saldo pendiente: " + PortalApi.formatMoney(saldo) + ".");
        }
        // The baseline is written on any change, so a lower total is stored without a notice and
        // the next increase is measured from it.
        if (lastPagado != pagadoCent)
            sp.edit().putLong("last_pagado_cent", pagadoCent).apply();

        // ── ⚠️ Aviso de cuotas vencidas ───────────────────────────
        int vencidas = info.optInt("cuotas_vencidas", 0);
        // n_atraso holds the date of the last overdue notice, so this fires at most once per
        // calendar day although the work runs every few hours.
        if (vencidas > 0 && !hoy.equals(sp.getString("n_atraso",""))) {
            Notifications.show(c, 1002, "\u26a0\ufe0f Tienes cuotas atrasadas",
                vencidas + (vencidas == 1 ? " cuota atrasada" : " cuotas atrasadas")
                + " por " + PortalApi.formatMoney(info.optDouble("monto_vencido", 0))
                + ". Ponte al d\u00eda y evita cargos extra.");
            sp.edit().putString("n_atraso", hoy).apply();
        }

        // ── 📅 Recordatorio de cuota próxima ────────────────────
        JSONObject prox = info.optJSONObject("proxima");
        if (prox != null) {
            String fecha = prox.optString("fecha","");
            String valor = PortalApi.formatMoney(prox.optDouble("valor", 0));
            // Due today takes precedence over due tomorrow. n_hoy and n_manana each store the day
            // their notice went out, so each repeats at most once a day. An empty fecha, or one
            // matching neither date, sends nothing.
            if (fecha.equals(hoy) && !hoy.equals(sp.getString("n_hoy",""))) {
                Notifications.show(c, 1003, "\ud83d\udcc5 Hoy vence tu cuota",
                    "Tu cuota de " + valor + " vence hoy. Tu cobrador pasar\u00e1 por ella.");
                sp.edit().putString("n_hoy", hoy).apply();
            } else if (fecha.equals(manana) && !hoy.equals(sp.getString("n_manana",""))) {
                Notifications.show(c, 1004, "\ud83d\udcc5 Ma\u00f1ana vence tu cuota",
                    "Ten listos " + valor + " para ma\u00f1ana.");
                sp.edit().putString("n_manana", hoy).apply();
            }
        }
        return new androidx.work.p_2(androidx.work.h.c);
    }
}
