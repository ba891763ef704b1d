// Stand-in for the support library's fragment host.
package b.n.d;

public abstract class n_2 {
}
