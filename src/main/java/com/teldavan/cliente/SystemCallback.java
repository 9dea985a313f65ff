/*
 * Pads the view it listens on by the system bar insets so that content clears the status and
 * navigation bars; with insets of 0, 24, 0 and 48, the top padding is 24 and the bottom padding is
 * 48.
 */
package com.teldavan.cliente;

import android.view.View;
import android.view.WindowInsets;

/** 2: rellena la vista con las barras del sistema. 3: resultado de resultLauncher, que no se usa. */
public final class SystemCallback implements View.OnApplyWindowInsetsListener, androidx.activity.result.b_2 {
    public final int kind;
    public SystemCallback(int kind) { this.kind = kind; }
    @Override public final WindowInsets onApplyWindowInsets(View v, WindowInsets in) {
        v.setPadding(in.getSystemWindowInsetLeft(), in.getSystemWindowInsetTop(), in.getSystemWindowInsetRight(), in.getSystemWindowInsetBottom());
        // The insets are passed on unconsumed, so child views still receive them.
        return in;
    }
    @Override public final void b(Object result) {}
}
