/*
 * Sits between PermissionsHelper, which calls it once per answer, and ResultHandler, which acts on
 * the app's grant state.
 */
package o.a;

// Records the denied permissions of a result, then hands on to the handler.
public class ResultListener {

    public final PermissionsHelper helper;

    public final ResultHandler handler;

    public ResultListener(PermissionsHelper helper, ResultHandler handler) {
        this.helper = helper;
        this.handler = handler;
    }

    public void onResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // Any nonzero result counts as denied, e.g. {0, -1} for {STORAGE, CAMERA} adds CAMERA;
            // the arrays are read by one index, so grantResults must be at least as long.
            if (grantResults[i] != 0) {
                helper.store.denied.add(permissions[i]);
            }
        }
        // The handler runs even when everything was denied.
        handler.handle();
    }
}
