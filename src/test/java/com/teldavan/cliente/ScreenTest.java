/*
 * Tests how MainActivity's screen is wired: the splash hand-off, the WebView settings and clients,
 * insets, the progress bar and error panel, pull-to-refresh, back navigation, the native buttons,
 * and state kept across recreation. Helpers start an activity, seed two history entries, fake a
 * pull gesture and build minimal WebResourceRequests.
 */
package com.teldavan.cliente;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import java.lang.reflect.Proxy;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    /**
     * setup runs create, start and resume.
     */
    static MainActivity start() { return Robolectric.buildActivity(MainActivity.class).setup().get(); }

    static final String PAGOS = "https://cliente-portal.example/cobranza/pagos.php";

    static MainActivity visit(MainActivity a) {
        // Two entries make canGoBack true exactly once.
        shadowOf(a.webView).pushEntryToHistory(MainActivity.PORTAL_URL);
        shadowOf(a.webView).pushEntryToHistory(PAGOS);
        return a;
    }

    static void pull(MainActivity a) {
        // A down at y 10 followed by an up at y 400 nine ms later makes a downward drag long
        // enough to start a refresh when the WebView is at the top.
        a.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        a.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    static WebResourceRequest request(boolean mainFrame) {
        // Only isForMainFrame gets an answer. Any other boolean method would fail while unboxing
        // null, so this request suits only code that asks that one question.
        return (WebResourceRequest) Proxy.newProxyInstance(ScreenTest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (p, m, args) -> m.getName().equals("isForMainFrame") ? mainFrame : null);
    }

    @Test public void launchOpensThePortal() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the clock by 1200 ms is enough for the splash to start MainActivity and
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(splash.isFinishing());
        // The main screen is built from the intent the splash started.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf(a.webView);
        assertEquals("https://cliente-portal.example/cobranza/cliente_app.php", web.getLastLoadedUrl());
        assertTrue(a.webView.getSettings().getJavaScriptEnabled());
        // The page can recognise the app by this suffix on the user agent.
        assertTrue(a.webView.getSettings().getUserAgentString().endsWith(" TeldavanClienteApp/1.2"));
        assertTrue(web.getJavascriptInterface("AndroidCliente") instanceof JsBridge);
        assertTrue(web.getWebChromeClient() instanceof ClienteChromeClient);
        assertTrue(web.getWebViewClient() instanceof ClienteWebViewClient);
        View root = a.findViewById(R.id.mainRoot);
        // Top and bottom insets of 24 and 48 become the root's padding.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build());
        assertEquals(24, root.getPaddingTop());
        assertEquals(48, root.getPaddingBottom());
    }

    @Test public void progressAndEndOfLoad() {
        MainActivity a = start();
        // The client is called directly; 40 is under 100, so the bar shows.
        shadowOf(a.webView).getWebChromeClient().onProgressChanged(a.webView, 40);
        assertEquals(40, a.progressBar.getProgress());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        a.swipeRefresh.setRefreshing(true);
        a.loadingLayout.setVisibility(View.VISIBLE);
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, MainActivity.PORTAL_URL);
        assertFalse(a.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
    }

    @Test public void mainFrameErrorShowsThePanel() {
        MainActivity a = start();
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        // A subframe error leaves the panel hidden once the load ends.
        client.onReceivedError(a.webView, request(false), null);
        client.onPageFinished(a.webView, MainActivity.PORTAL_URL);
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
        // A new load resets the flag; a main-frame error then keeps the panel up past
        // onPageFinished.
        client.onPageStarted(a.webView, MainActivity.PORTAL_URL, null);
        client.onReceivedError(a.webView, request(true), null);
        client.onPageFinished(a.webView, MainActivity.PORTAL_URL);
        assertEquals(View.VISIBLE, a.loadingLayout.getVisibility());
    }

    @Test public void pullReloadsAtTheTop() {
        MainActivity a = start();
        pull(a);
        assertTrue(a.swipeRefresh.isRefreshing());
        // The pull reloads the WebView exactly once.
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
    }

    @Test public void pullRefusedWhileScrolled() {
        MainActivity a = start();
        // Scrolled down by 300 px, the drag is not taken as a refresh.
        a.webView.scrollTo(0, 300);
        pull(a);
        assertFalse(a.swipeRefresh.isRefreshing());
        assertEquals(0, shadowOf(a.webView).getReloadInvocations());
    }

    @Test public void backWalksHistoryThenLeavesAtTheFirstPage() {
        MainActivity a = visit(start());
        a.onBackPressed();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // At the first page, back does not call goBack again and finishes the activity instead.
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertTrue(a.isFinishing());
    }

    @Test public void nativeButtons() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = visit(c.get());
        // btnReset recreates the activity. After idling, the controller holds a new instance that
        // restored the last page instead of loading the portal.
        a.findViewById(R.id.btnReset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(a, c.get());
        assertEquals(PAGOS, shadowOf(c.get().webView).getLastLoadedUrl());
        a = c.get();
        // btnRegister loads PORTAL_URL.
        a.findViewById(R.id.btnRegister).performClick();
        assertEquals(MainActivity.PORTAL_URL, shadowOf(a.webView).getLastLoadedUrl());
        ((ShadowBiometricManager) Shadow.extract(a.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // Once the device can authenticate, linkView opens a prompt.
        a.findViewById(R.id.linkView).performClick();
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test public void recreatedScreenRestoresInsteadOfLoading() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        visit(c.get());
        c.recreate();
        // The recreated screen restores the saved WebView state, so both the last page and the
        // back history survive.
        assertEquals(PAGOS, shadowOf(c.get().webView).getLastLoadedUrl());
        assertTrue(c.get().webView.canGoBack());
    }
}
