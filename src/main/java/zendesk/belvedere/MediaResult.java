package zendesk.belvedere;

import android.net.Uri;

import java.io.File;

public class MediaResult {

    public final Uri b;

    public final String f;

    public final long g;

    public final long h;

    public final long i;

    public MediaResult(File file, Uri uri, Uri originalUri, String name, String mimeType, long size, long width,
            long height) {
        b = uri;
        f = mimeType;
        g = size;
        h = width;
        i = height;
    }
}
