package o.a;

import android.widget.PopupWindow;

import b.n.d.l_2;

// The attachment picker's fragment: Y the popup, a0_2 its permission helper.
public class g_2 extends l_2 {

    public PopupWindow Y;

    public final e0 a0_2 = new e0();

    public boolean x0() {
        return Y != null && Y.isShowing();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 9842) {
            a0_2.c(permissions, grantResults);
        }
    }
}
