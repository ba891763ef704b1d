// Stand-in for the support library's fragment, without views.
package b.n.d;

import android.content.Context;

public class l_2 {

    public n_2 t;

    public final d_2 g() {
        return t == null ? null : ((d_2.a_2) t).this$0;
    }

    public Context j() {
        return g();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
