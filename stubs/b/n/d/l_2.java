// Stand-in for the support library's fragment, without views.
package b.n.d;

import android.content.Context;

public class l_2 {

    public n_2 mHost;

    public final d_2 getActivity() {
        // A host that is not a d_2.HostCallbacks throws ClassCastException here, unlike the
        // support library, which asks any host for its activity.
        return mHost == null ? null : ((d_2.HostCallbacks) mHost).this$0;
    }

    public Context getContext() {
        return getActivity();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
