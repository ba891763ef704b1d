/*
 * Holds the application context and file storage, and builds the GET_CONTENT intent used to pick
 * documents.
 */
package o.a;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public class MediaSource {

    public final FileStorage storage;

    public final Context context;

    public MediaSource(Context context, FileStorage storage) {
        this.storage = storage;
        this.context = context;
    }

    public Intent documentIntent(String type, boolean allowMultiple, List<String> extraTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        // An empty list adds no EXTRA_MIME_TYPES, leaving type as the only filter; a null list
        // throws NullPointerException here.
        if (!extraTypes.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, extraTypes.toArray(new String[0]));
        }
        return intent;
    }
}
