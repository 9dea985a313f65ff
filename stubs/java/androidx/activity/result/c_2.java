// Stand-in for AndroidX's ActivityResultLauncher: starts the request of its contract.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class c_2 {
    final Activity activity;
    final int code;
    public final int kind;
    public final b_2 callback;
    public c_2(Activity a, int requestCode, int contractKind, b_2 cb) { activity = a; code = requestCode; kind = contractKind; callback = cb; }
    public void a(Object input) {
        // Always asks; AndroidX answers already granted permissions at once.
        if (kind == 3) activity.startActivityForResult((Intent) input, code);
        else activity.requestPermissions(kind == 1 ? (String[]) input : new String[]{(String) input}, code);
    }
}
