// Stand-in for AndroidX's MaterialAlertDialogBuilder: builds an android.app.AlertDialog from g.d.
package D1;

import android.app.AlertDialog;
import android.content.Context;

public final class d {
    final Context context;
    public final g.d i = new g.d();
    public d(Context c) { context = c; }
    /**
     * Plain framework dialog, without the Material theme.
     */
    public AlertDialog a() {
        g.d p = i;
        return new AlertDialog.Builder(context).setTitle(p.d).setMessage(p.f).setPositiveButton(p.g, p.h)
                .setNegativeButton(p.i, p.j).setCancelable(p.k).create();
    }
}
