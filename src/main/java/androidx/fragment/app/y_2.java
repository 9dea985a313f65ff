package androidx.fragment.app;

import com.teldavan.cliente.MainActivity;

/** Atrás: retrocede en el historial del WebView; si no hay, sale de la app. */
public final class y_2 implements Runnable {
    public final MainActivity activity;
    public y_2(MainActivity a) { activity = a; }
    @Override public final void run() {
        if (activity.webView.canGoBack()) activity.webView.goBack();
        else activity.finish();
    }
}
