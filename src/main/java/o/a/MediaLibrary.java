/*
 * Singleton per application that holds the request store and a MediaSource built on the
 * application context.
 */
package o.a;

import android.content.Context;

public class MediaLibrary {

    private static MediaLibrary instance;

    public final RequestStore requests = new RequestStore();

    public final MediaSource source;

    private MediaLibrary(Context context) {
        source = new MediaSource(context, new FileStorage());
    }

    // A new application (as in each Robolectric test) gets a new instance.
    public static synchronized MediaLibrary from(Context context) {
        Context application = context.getApplicationContext();
        // The check is by identity; a new instance also starts with an empty RequestStore, so
        // pending requests are dropped.
        if (instance == null || instance.source.context != application) {
            instance = new MediaLibrary(application);
        }
        return instance;
    }
}
