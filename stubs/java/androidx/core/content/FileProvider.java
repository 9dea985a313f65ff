// Stand-in for AndroidX's FileProvider: content Uris for files in the app's cache folder, and serving them.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {
    /**
     * Any file, bare name only; FileProvider inserts its root's name and rejects files outside it.
     */
    public static Uri getUriForFile(Context c, String authority, File f) { return new Uri.Builder().scheme("content").authority(authority).appendPath(f.getName()).build(); }
    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), new File(uri.getLastPathSegment()).getName()), ParcelFileDescriptor.parseMode(mode));
    }
    @Override public boolean onCreate() { return true; }
    /**
     * Always image/jpeg; FileProvider goes by the file extension.
     */
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
