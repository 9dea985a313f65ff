// Stand-in for AndroidX's AlertController.AlertParams: what the dialog builder D1.d shows.
package g;

import android.content.DialogInterface;

public class d {
    public CharSequence d, f, g, i;
    public DialogInterface.OnClickListener h, j;
    public boolean k = true;
}
