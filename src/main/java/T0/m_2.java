package T0;

import androidx.work.C_2;

import com.teldavan.cliente.MainActivity;
import com.teldavan.cliente.RecreateActivityTask;
import com.teldavan.cliente.UpdateCheckTask;

import org.json.JSONObject;

/** 1: consulta la versión del portal (flag: la pidió el usuario). 2: activa o desactiva el refresco por gesto. */
public final class m_2 implements Runnable {
    public final MainActivity activity;
    public final boolean flag;
    public final int kind;
    public m_2(MainActivity a, boolean flag, int kind) { activity = a; this.flag = flag; this.kind = kind; }
    @Override public final void run() {
        if (kind == 2) {
            activity.swipeRefresh.setEnabled(flag);
            return;
        }
        JSONObject info = C_2.api("version");
        if (info != null) activity.runOnUiThread(new UpdateCheckTask(activity, info.optInt("version_code"), info, flag));
        else if (flag) activity.runOnUiThread(new RecreateActivityTask(activity, 0));
    }
}
