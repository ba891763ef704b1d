// Stand-in for the support library's pair.
package b.i.m;

public class b_2<F, S> {

    public final F a;

    public final S b;

    public b_2(F first, S second) {
        a = first;
        b = second;
    }
}
