// Stand-in for the support library's fragment activity: holds its fragments and hands each on its
// permission results.
package b.n.d;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class d_2 extends Activity {

    public static class HostCallbacks extends n_2 {

        public final d_2 this$0;

        public HostCallbacks(d_2 activity) {
            this$0 = activity;
        }
    }

    public final List<l_2> fragments = new ArrayList<>();

    public boolean mRequestedPermissionsFromFragment;

    public void addFragment(l_2 fragment) {
        fragment.mHost = new HostCallbacks(this);
        fragments.add(fragment);
    }

    public static void checkForValidRequestCode(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    /**
     * Returns the fragment's list position, or -1 if it was never added; the support library's
     * fragment activity instead issues a fresh index for each request.
     */
    public int allocateRequestIndex(l_2 fragment) {
        return fragments.indexOf(fragment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < fragments.size()) {
            fragments.get(index).onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
        }
    }
}
