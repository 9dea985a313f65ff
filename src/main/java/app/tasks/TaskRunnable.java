/*
 * Runs one of several unrelated deferred actions, chosen by the integer kind given at
 * construction, on whatever thread executes it. Receiver and argument are cast to the types the
 * chosen branch expects, so each creator must pair a kind with matching objects or the cast throws
 * ClassCastException. Kind 5 fetches a loan status and posts a new instance with kind 6 to the
 * activity's UI thread, which formats the JSON reply and opens a share chooser. The other kinds
 * complete, cancel or chain futures, schedule delayed work, or notify listeners.
 */
package app.tasks;

import B0.s_2;
import B0.y_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.List;
import java.util.Random;

import com.teldavan.cliente.PortalApi;

import org.json.JSONObject;

import C0.k_2;
import E0.b_2;
import b0.g_2;
import b0.j_2;
import s0.n_2;
import s0.x_2;
import s1.h;
import t0.d;
import x0.c_2;
import y0.f_2;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run: values 0 to 9 have their own case, and any other value falls to
     * the listener loop in default.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public TaskRunnable(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TypefaceCallback) this.receiver).onTypefaceRetrieved((Typeface) this.argument);
                return;
            case 1:
                y_2 workerWrapper = (y_2) this.receiver;
                k_2 settableFuture = (k_2) this.argument;
                // When the receiver's b.a is a C0.a_2 instance, the future is cancelled with
                // interruption. Otherwise it is handed the receiver's getForegroundInfoAsync
                // result through l.
                if (workerWrapper.b.a instanceof C0.a_2) {
                    settableFuture.cancel(true);
                    return;
                } else {
                    settableFuture.l(workerWrapper.e.getForegroundInfoAsync());
                    return;
                }
            case 2:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.receiver;
                f1.a_2 pendingFuture = (f1.a_2) this.argument;
                h.e(constraintTrackingWorker, "this$0");
                h.e(pendingFuture, "$innerFuture");
                Object obj = constraintTrackingWorker.i;
                // Holding the lock from field i keeps the check of flag j and the completion of k
                // from interleaving with other code that locks the same object.
                synchronized (obj) {
                    if (constraintTrackingWorker.j) {
                        k_2 settableFuture2 = constraintTrackingWorker.k;
                        h.d(settableFuture2, "future");
                        String str = b_2.a;
                        settableFuture2.j(new androidx.work.o_2());
                    } else {
                        constraintTrackingWorker.k.l(pendingFuture);
                    }
                }
                return;
            case 3:
                ((ProfileInstallerInitializer) this.receiver).getClass();
                Handler handler = Build.VERSION.SDK_INT >= 28 ? j_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 and the delay falls between
                // 5000 and 5999 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new g_2((Context) this.argument, 0), 5000 + nextInt);
                return;
            case 4:
                String texto = (String) this.argument;
                com.teldavan.cliente.JsBridge jsBridge = (com.teldavan.cliente.JsBridge) this.receiver;
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", texto);
                    jsBridge.activity.startActivity(Intent.createChooser(intent, "Compartir"));
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 5:
                com.teldavan.cliente.MainActivity mainActivity = (com.teldavan.cliente.MainActivity) this.receiver;
                // The fetch runs on the executing thread. Its result, possibly null, is passed to
                // kind 6 on the UI thread, so the Toast and startActivity there run on that
                // thread.
                JSONObject status = PortalApi.fetchStatus((String) this.argument);
                mainActivity.runOnUiThread(new TaskRunnable(mainActivity, 6, status));
                return;
            case 6:
                com.teldavan.cliente.MainActivity activity = (com.teldavan.cliente.MainActivity) this.receiver;
                JSONObject info = (JSONObject) this.argument;
                // A null reply, a false or missing ok, or a true sin_prestamo each give only the
                // localized toast and no share.
                if (info == null || !info.optBoolean("ok") || info.optBoolean("sin_prestamo")) {
                    Toast.makeText(activity, activity.localize("No se pudo obtener tu estado ahora", "Não foi possível obter seu status agora"), Toast.LENGTH_SHORT).show();
                    return;
                }
                StringBuilder sb = new StringBuilder(activity.localize("📋 Mi estado de préstamo\n", "📋 Meu status do empréstimo\n"));
                // Missing amounts default to 0.0, so a reply with ok true and no other fields
                // still lists a zero balance and zero paid.
                sb.append("Saldo pendiente: " + PortalApi.formatMoney(info.optDouble("saldo_pendiente", 0.0d)) + "\n");
                sb.append("Total pagado: " + PortalApi.formatMoney(info.optDouble("total_pagado", 0.0d)) + "\n");
                JSONObject prox = info.optJSONObject("proxima");
                if (prox != null) {
                    sb.append("Próxima cuota: " + PortalApi.formatMoney(prox.optDouble("valor", 0.0d)) + " el " + PortalApi.formatDate(prox.optString("fecha")) + "\n");
                }
                int vencidas = info.optInt("cuotas_vencidas", 0);
                // A count of zero or a missing field leaves this line out.
                if (vencidas > 0) {
                    sb.append("Cuotas atrasadas: " + vencidas + "\n");
                }
                JSONObject ultimo = info.optJSONObject("ultimo_pago");
                if (ultimo != null) {
                    sb.append("Último pago: " + PortalApi.formatMoney(ultimo.optDouble("valor", 0.0d)) + " (" + PortalApi.formatDate(ultimo.optString("fecha")) + ")");
                }
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("text/plain");
                // trim drops the trailing newline left when no last payment was appended.
                share.putExtra("android.intent.extra.TEXT", sb.toString().trim());
                activity.startActivity(Intent.createChooser(share, "Compartir mi estado"));
                return;
            case 7:
                Runnable runnable = (Runnable) this.argument;
                s_2 resourceHolder = (s_2) this.receiver;
                resourceHolder.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    // c runs in finally, so it is called even when the wrapped runnable throws.
                    resourceHolder.c();
                }
            case 8:
                f1.a_2 pendingFuture2 = (f1.a_2) this.argument;
                x_2 workTask = (x_2) this.receiver;
                // Only the C0.a_2 state leads to cancelling; in any other state the future is left
                // untouched.
                if (workTask.r.a instanceof C0.a_2) {
                    pendingFuture2.cancel(true);
                    return;
                }
                return;
            case 9:
                d tokenRegistry = (d) this.receiver;
                h.e(tokenRegistry, "this$0");
                n_2 startToken = (n_2) this.argument;
                h.e(startToken, "$token");
                // Passes the token together with the constant 3 to h on the receiver's b field.
                tokenRegistry.b.h(startToken, 3);
                return;
            default:
                List<c_2> list = (List) this.receiver;
                h.e(list, "$listenersList");
                f_2 listenersNotifier = (f_2) this.argument;
                h.e(listenersNotifier, "this$0");
                // Each listener receives the same value e from the notifier, in list order.
                for (c_2 listener : list) {
                    listener.a(listenersNotifier.e);
                }
                return;
        }
    }
}
