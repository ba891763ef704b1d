package zendesk.belvedere;

import android.content.Intent;

public class MediaIntent {

    public final int a;

    public final boolean b;

    public final Intent c;

    // The target: 2 the camera, 1 documents, -1 none.
    public final int d;

    public final String e;

    public MediaIntent(int requestCode, Intent intent, String permission, boolean available, int target) {
        a = requestCode;
        b = available;
        c = intent;
        d = target;
        e = permission;
    }
}
