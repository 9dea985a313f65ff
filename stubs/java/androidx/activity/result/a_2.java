// Stand-in for AndroidX's ActivityResult: the result code and data of a started activity.
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {
    public final int b;
    public final Intent c;
    public a_2(int resultCode, Intent data) { b = resultCode; c = data; }
}
