package com.teldavan.cliente;

import L.F_2;

import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager.Authenticators;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.biometric.q_2;
import androidx.biometric.r_2;
import androidx.fragment.app.C_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * Pantalla principal: muestra el portal del cliente en un WebView, con
 * bloqueo opcional por huella/PIN y recordatorios locales.
 */
public class MainActivity extends g.k_2 {
    /** Entrada del portal: la carga inicial y el botón de registro. */
    public static final String PORTAL_URL = "https://cliente-portal.example/cobranza/cliente_app.php";

    public WebView webView;
    public ProgressBar progressBar;
    public LinearLayout loadingLayout;
    public SwipeRefreshLayout swipeRefresh;
    public SharedPreferences prefs;
    public androidx.activity.result.c_2 resultLauncher;
    public androidx.activity.result.c_2 locationPermissionLauncher;
    public GeolocationPermissions.Callback geoCallback;
    public String geoOrigin;
    public androidx.activity.result.c_2 fileChooserLauncher;
    public ValueCallback<Uri[]> filePathCallback;
    public File cameraFile;   // archivo temporal que recibe la foto capturada por la cámara
    public Uri cameraUri;

    // ── Bloqueo de app con huella/PIN ─────────────
    public LinearLayout lockLayout;
    public TextView linkView;
    public boolean lockBypassed = false;  // se salta tras autenticar en esta sesión
    public boolean authInProgress = false; // evita abrir dos prompts a la vez
    public long lastStopTime = 0L;        // momento del último onStop, para la tolerancia de 20 s

    /**
     * Setting last_pagado_cent to -1 instead of removing it makes the worker treat the next total
     * it sees as a new baseline. It will not announce that total as a new payment.
     */
    public final void logout() {
        // Borra el doc guardado y cancela los recordatorios locales.
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove("doc"); ed.putLong("last_pagado_cent", -1);
        ed.apply();
        RecordatorioWorker.cancelar(this);
    }

    // ── helpers ─────────────────────────────────────────────────────
    /** Texto según el idioma activo (el guardado o, si no hay, el del
     *  sistema): "pt" usa el texto en portugués, lo demás cae a español. */
    public final String localize(String es, String pt) {
        // Reads the preference through the Context instead of the prefs field. This way a value
        // just written by setIdioma is seen, and the field need not be assigned yet.
        String lang = getSharedPreferences("cliente_prefs", MODE_PRIVATE).getString("idioma", "");
        if (lang == null || lang.isEmpty()) lang = Locale.getDefault().getLanguage();
        // Only an empty stored value falls back to the system language. For example, a stored "es"
        // on a Portuguese system still returns the Spanish text.
        return "pt".equals(lang) ? pt : es;
    }

    @android.annotation.SuppressLint({"SetJavaScriptEnabled"})
    @Override public final void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.activity_main);

        prefs = getSharedPreferences("cliente_prefs", MODE_PRIVATE);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        loadingLayout = findViewById(R.id.loadingLayout);
        lockLayout = findViewById(R.id.lockLayout);
        linkView = findViewById(R.id.linkView);
        Button btnRegister = findViewById(R.id.btnRegister);
        Button btnReset = findViewById(R.id.btnReset);
        F_2.u(findViewById(R.id.mainRoot), new SystemCallback(2));

        // Los launchers se registran aquí, antes de que la activity pase a STARTED.
        resultLauncher = o(new C_2(2), new SystemCallback(3));

        // Permisos de ubicación pedidos por la página.
        locationPermissionLauncher = o(new C_2(1), new ActivityResultHandler(this, 0));

        // Selector de archivos que el portal dispara via <input type=file>.
        fileChooserLauncher = o(new C_2(3), new ActivityResultHandler(this, 1));

        // ── WebView config — hardened ───────────────────────
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // Page content cannot read local files or content providers. With
        // MIXED_CONTENT_NEVER_ALLOW, http subresources on the https portal are blocked.
        s.setAllowFileAccess(false);
        s.setAllowContentAccess(false);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        s.setSupportZoom(false);
        // Appends to the WebView's own user agent instead of replacing it.
        s.setUserAgentString(s.getUserAgentString() + " TeldavanClienteApp/1.2");

        // The bridge is exposed as AndroidCliente to every page this WebView loads. onDestroy
        // removes it under the same name.
        webView.addJavascriptInterface(new JsBridge(this, webView), "AndroidCliente");

        webView.setWebChromeClient(new ClienteChromeClient(this));

        webView.setWebViewClient(new ClienteWebViewClient(this));

        // Pull-to-refresh nativo
        swipeRefresh.setColorSchemeResources(R.color.teldavan_red);
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefresh.setOnRefreshListener(new ActivityResultHandler(this, 2));
        swipeRefresh.setOnChildScrollUpCallback(new ActivityResultHandler(this, 3));

        // ── BACK nativo ────────
        n().a(this, new BackCallback(this));

        // ── Botones nativos ─
        btnRegister.setOnClickListener(new ButtonClickListener(this, 0));
        btnReset.setOnClickListener(new ButtonClickListener(this, 1));
        linkView.setOnClickListener(new ButtonClickListener(this, 2));

        // ── Carga inicial ───────────────────────────────────
        if (saved != null) {
            // Recreation restores history and the current page. The initial URL and the startup
            // thread therefore run only on a fresh start.
            webView.restoreState(saved);
        } else {
            loadingLayout.setVisibility(View.GONE);
            webView.loadUrl(PORTAL_URL);
            // Tarea de arranque en segundo plano.
            new Thread(new MainActivityTask(this, false, 1)).start();
        }

        // Programa recordatorios SI hay sesión con doc guardado y están activados.
        if (!TextUtils.isEmpty(prefs.getString("doc","")) && prefs.getBoolean("recordar", true)) {
            RecordatorioWorker.programar(this);
            if (Build.VERSION.SDK_INT >= 33) resultLauncher.a("android.permission.POST_NOTIFICATIONS");
        }
    }

    @Override
    public final void onDestroy() {
        // The interface is removed before destroy(). The null check covers a WebView that was
        // never assigned.
        if (webView != null) { webView.removeJavascriptInterface("AndroidCliente"); webView.destroy(); }
        super.onDestroy();
    }

    @Override public final void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Pairs with restoreState in onCreate. Without it, a recreated activity would open with an
        // empty WebView.
        webView.saveState(out);
    }

    @Override public final void onStart() {
        super.onStart();
        // Bloqueo con huella/PIN: solo pide autenticación si está activo
        // y no se saltó en esta sesión; tras más de 20 s fuera se vuelve a pedir.
        if (prefs.getBoolean("lock", false)) {
            // A lastStopTime of 0 means no stop yet. The first start after launch then depends
            // only on lockBypassed, which starts false. Example: coming back 25 s after onStop
            // clears the bypass, while coming back after 15 s keeps it.
            if (lastStopTime > 0
                    && System.currentTimeMillis() - lastStopTime > 20000L) {
                lockBypassed = false;
            }
            if (!lockBypassed) {
                lockLayout.setVisibility(View.VISIBLE);
                authenticateUser();
            }
        }
    }

    @Override public final void onStop() {
        super.onStop();
        lastStopTime = System.currentTimeMillis();
    }

    /** Prompt biométrico. Si el teléfono no tiene huella ni PIN,
     *  desactiva el bloqueo para que la app no quede bloqueada. */
    public final void authenticateUser() {
        // Si ya hay un prompt abierto, se ignora el segundo intento.
        if (authInProgress) return;
        try {
            if (new C1.d(new E.d(this, 1)).i(Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL) != 0) {
                // No hay cómo asegurar este móvil: no se bloquea.
                prefs.edit().putBoolean("lock", false).apply();
                lockLayout.setVisibility(View.GONE);
                lockBypassed = true;
                return;
            }
            // BiometricCallback resets this when the prompt ends, and the catch when it fails.
            // Until it is cleared, later calls return without prompting.
            authInProgress = true;
            Executor ex;
            // Below API 28, a Handler on the main looper backs the executor.
            if (Build.VERSION.SDK_INT >= 28) {
                ex = A.e_2.a(this);
            } else {
                ex = new H.d(0, new Handler(getMainLooper()));
            }
            r_2 prompt = new r_2(this, ex, new BiometricCallback(this));
            q_2 info = new q_2();
            info.a_3 = "Prestia Cliente";
            info.b = localize("Confirma que eres t\u00fa para ver tu pr\u00e9stamo",
                    "Confirme que \u00e9 voc\u00ea para ver seu empr\u00e9stimo");
            info.c = Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL;
            prompt.a(info.a());
        } catch (Exception e) {
            authInProgress = false;
            prefs.edit().putBoolean("lock", false).apply();
            lockLayout.setVisibility(View.GONE);
            lockBypassed = true;
        }
    }

}
