package d.x.b;

import b.b.k.h_2;
import b.n.d.l_2;

import o.a.g_2;

public class a_2 {

    public static g_2 O(h_2 activity) {
        for (l_2 fragment : activity.fragments) {
            if (fragment instanceof g_2) {
                return (g_2) fragment;
            }
        }
        g_2 fragment = new g_2();
        activity.addFragment(fragment);
        return fragment;
    }
}
