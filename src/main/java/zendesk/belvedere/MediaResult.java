/*
 * Immutable record of a picked or awaited media item: uri, mime type, size and dimensions, with -1
 * where FileStorage.query knows no value.
 */
package zendesk.belvedere;

import android.net.Uri;

import java.io.File;

public class MediaResult {

    public final Uri uri;

    public final String mimeType;

    public final long size;

    public final long width;

    public final long height;

    public MediaResult(File file, Uri uri, Uri originalUri, String name, String mimeType, long size, long width,
            long height) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
        this.width = width;
        this.height = height;
    }
}
