// Stand-in for AndroidX's FileProvider: gives the app's own files and those on external storage content:// Uris (content://authority/absolute/path) and serves them.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Unlike AndroidX, the roots are fixed rather than read from the provider's XML paths, and the Uri
 * carries the absolute canonical path, not a root name and relative path.
 */
public class FileProvider extends ContentProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(own(context, file).getPath()).build();
    }

    /** The file itself, only if it lies in the app's own folders or on external storage. */
    private static File own(Context context, File file) {
        try {
            String path = file.getCanonicalPath();
            File ext = context.getExternalCacheDir();
            for (File dir : new File[]{context.getFilesDir().getParentFile(), ext == null ? null : ext.getParentFile(),
                    android.os.Environment.getExternalStorageDirectory()}) {
                if (dir != null && path.startsWith(dir.getCanonicalPath() + File.separator)) {
                    return new File(path);
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        throw new IllegalArgumentException("Not an app file: " + file);
    }

    private File file(Uri uri) {
        return own(getContext(), new File(uri.getPath()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * The projection is ignored; AndroidX returns only the requested columns.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        File f = file(uri);
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{f.getName(), f.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // AndroidX deletes the file and returns 1 or 0 instead of throwing.
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
