/*
 * Decides what follows a permission answer: with storage read access it shows the picker with only
 * the intents the helper finds usable, and otherwise it shows the denied toast.
 */
package o.a;

import android.content.Context;

import java.util.List;

import zendesk.belvedere.MediaIntent;

public class ResultHandler {

    public final PermissionsHelper helper;

    public final Context context;

    public final List<MediaIntent> intents;

    public final PickerCallback callback;

    public ResultHandler(PermissionsHelper helper, Context context, List<MediaIntent> intents, PickerCallback callback) {
        this.helper = helper;
        this.context = context;
        this.intents = intents;
        this.callback = callback;
    }

    public void handle() {
        // This checks the app's current grant state, not the answer's array, so storage granted
        // some other way still counts.
        if (helper.hasStorageAccess(context)) {
            callback.show(helper.usable(context, intents));
        } else {
            callback.showDenied();
        }
    }
}
