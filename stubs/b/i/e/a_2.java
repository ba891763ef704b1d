// Stand-in for the support library's activity helper.
package b.i.e;

import android.app.Activity;

import b.n.d.d_2;

public class a_2 {

    // A fragment's request code carries its index in the upper 16 bits.
    public static void n(Activity activity, String[] permissions, int requestCode) {
        if (!(activity instanceof d_2 && ((d_2) activity).mRequestedPermissionsFromFragment)) {
            d_2.checkForValidRequestCode(requestCode);
        }
        activity.requestPermissions(permissions, requestCode);
    }
}
