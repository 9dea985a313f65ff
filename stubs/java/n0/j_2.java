// Stand-in for AndroidX's SwipeRefreshLayout.OnRefreshListener.
package n0;

public interface j_2 { void onRefresh(); }
