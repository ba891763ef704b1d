/*
 * File helpers around the app cache and its content provider: make a cache subdirectory, create a
 * file in it, turn a file into a content uri under the package's .attachments authority, and read
 * a uri's size and type into a MediaResult. Failures in the first three come back as null, not as
 * exceptions.
 */
package o.a;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import zendesk.belvedere.MediaResult;

public class FileStorage {

    public File cacheDirectory(Context context, String name) {
        File directory = new File(context.getCacheDir(), name);
        // An existing directory is reused; if the path is a plain file, isDirectory and mkdirs
        // both fail and the caller gets null.
        return directory.isDirectory() || directory.mkdirs() ? directory : null;
    }

    public File createFile(File directory, String name, String suffix) {
        File file = new File(directory, name + suffix);
        try {
            // createNewFile returns false for a file that already exists; that result is not
            // checked, so the existing file is returned as is.
            file.createNewFile();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public Uri uriFor(Context context, File file) {
        try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured roots, and that case gives null.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".attachments", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static MediaResult query(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        long size = -1;
        // try-with-resources accepts a null cursor and just skips closing it.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                size = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
            }
        }
        // size stays -1 when there is no row; width and height are always -1.
        return new MediaResult(null, uri, uri, null, resolver.getType(uri), size, -1, -1);
    }
}
