// Stand-in for AndroidX's HandlerExecutor: runs each task through a Handler.
package H;

import android.os.Handler;
import java.util.concurrent.Executor;

public final class d implements Executor {
    final Handler handler;
    public d(int kind, Handler h) { handler = h; }
    /**
     * A failed post is dropped; HandlerExecutor throws RejectedExecutionException.
     */
    @Override public void execute(Runnable r) { handler.post(r); }
}
