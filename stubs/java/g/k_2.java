// Stand-in for AndroidX's ComponentActivity: activity result launchers and the Back dispatcher.
package g;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.a_2;
import androidx.activity.result.b_2;
import androidx.activity.result.c_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class k_2 extends Activity {
    final List<c_2> launchers = new ArrayList<>();
    final List<Runnable> backCallbacks = new ArrayList<>();
    /**
     * Request code is the list index from 0; AndroidX draws random codes.
     */
    public final c_2 o(androidx.fragment.app.C_2 contract, b_2 callback) { c_2 l = new c_2(this, launchers.size(), contract.a, callback); launchers.add(l); return l; }
    public final k_2 n() { return this; }
    /**
     * Owner ignored; AndroidX skips disabled callbacks and unstarted owners.
     */
    public final void a(Object owner, Runnable callback) { backCallbacks.add(callback); }
    @Override public void onBackPressed() { if (backCallbacks.isEmpty()) super.onBackPressed(); else backCallbacks.get(backCallbacks.size() - 1).run(); }
    @Override protected void onActivityResult(int code, int result, Intent data) { launchers.get(code).callback.b(new a_2(result, data)); }
    @Override public void onRequestPermissionsResult(int code, String[] permissions, int[] grants) {
        Map<String, Boolean> map = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) map.put(permissions[i], grants[i] == 0);
        c_2 l = launchers.get(code);
        l.callback.b(l.kind == 1 ? map : (Object) (grants.length > 0 && grants[0] == 0));
    }
}
