// Stand-in for AndroidX's SwipeRefreshLayout: a downward pull refreshes while enabled and the child is at its top.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    n0.j_2 listener;
    n0.i_2 scrollUp;
    boolean refreshing;
    float downY;
    public SwipeRefreshLayout(Context c, AttributeSet attrs) { super(c, attrs); }
    public void setColorSchemeResources(int... colors) {}
    public void setProgressBackgroundColorSchemeResource(int color) {}
    public void setOnRefreshListener(n0.j_2 l) { listener = l; }
    public void setOnChildScrollUpCallback(n0.i_2 c) { scrollUp = c; }
    public void setRefreshing(boolean r) { refreshing = r; }
    public boolean isRefreshing() { return refreshing; }
    @Override public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        // Fires on release after more than 100 pixels down; the library uses a density-based
        // distance and tracks the pull as it moves.
        if (e.getActionMasked() == MotionEvent.ACTION_UP && e.getY() - downY > 100 && isEnabled() && !refreshing
                && (scrollUp == null || !scrollUp.canChildScrollUp(this, getChildAt(0)))) {
            refreshing = true;
            if (listener != null) listener.onRefresh();
            return true;
        }
        return super.dispatchTouchEvent(e);
    }
}
