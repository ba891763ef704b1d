// Stand-in for the support library's compat activity.
package b.b.k;

import b.n.d.d_2;

public class h_2 extends d_2 {
}
