// Stand-in for AndroidX's ResourcesCompat.FontCallback.
package app.tasks;

import android.graphics.Typeface;

public interface TypefaceCallback { void onTypefaceRetrieved(Typeface typeface); }
