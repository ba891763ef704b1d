/*
 * Checks permissions through ContextCompat, filters media intents down to the usable ones, and
 * passes one permission answer to a waiting ResultListener.
 */
package o.a;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import zendesk.belvedere.MediaIntent;

public class PermissionsHelper {

    public final PermissionStore store = new PermissionStore();

    public ResultListener pending;

    public boolean hasStorageAccess(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0;
    }

    public List<MediaIntent> usable(Context context, List<MediaIntent> intents) {
        List<MediaIntent> usable = new ArrayList<>();
        for (MediaIntent intent : intents) {
            // Keeps input order; an intent stays only if it is available and needs no permission
            // (null or empty) or the app holds it now, e.g. one needing CAMERA is dropped until
            // CAMERA is granted.
            if (intent.available && (TextUtils.isEmpty(intent.permission) || ContextCompat.checkSelfPermission(context, intent.permission) == 0)) {
                usable.add(intent);
            }
        }
        return usable;
    }

    // Hands a result to the installed listener, once.
    public void onResult(String[] permissions, int[] grantResults) {
        ResultListener listener = pending;
        // Cleared before the call, so a listener that installs a new pending one while running
        // keeps it, and an answer with no listener is dropped.
        pending = null;
        if (listener != null) {
            listener.onResult(permissions, grantResults);
        }
    }
}
