/*
 * Immutable picker source: the intent to start and its request code, whether it can be used, the
 * permission it needs and its target.
 */
package zendesk.belvedere;

import android.content.Intent;

public class MediaIntent {

    public final int requestCode;

    public final boolean available;

    public final Intent intent;

    // 2 the camera, 1 documents, -1 none.
    public final int target;

    /**
     * Null or empty means none is needed, and PermissionsHelper.usable then skips the check.
     */
    public final String permission;

    public MediaIntent(int requestCode, Intent intent, String permission, boolean available, int target) {
        this.requestCode = requestCode;
        this.available = available;
        this.intent = intent;
        this.target = target;
        this.permission = permission;
    }
}
