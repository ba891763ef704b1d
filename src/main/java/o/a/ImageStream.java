/*
 * Fragment holding the attachment picker popup and the PermissionsHelper whose pending listener
 * receives permission answers sent with request code 9842.
 */
package o.a;

import android.widget.PopupWindow;

import b.n.d.l_2;

public class ImageStream extends l_2 {

    public PopupWindow popup;

    public final PermissionsHelper permissions = new PermissionsHelper();

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 9842) {
            // this. is needed because the parameter named permissions hides the field.
            this.permissions.onResult(permissions, grantResults);
        }
    }
}
