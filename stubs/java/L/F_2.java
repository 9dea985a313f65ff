// Stand-in for AndroidX's ViewCompat: the window-insets listener.
package L;

import android.view.View;

public final class F_2 {
    public static void u(View v, View.OnApplyWindowInsetsListener listener) { v.setOnApplyWindowInsetsListener(listener); }
}
