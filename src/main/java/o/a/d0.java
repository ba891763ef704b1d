package o.a;

// Records the denied permissions of a result, then hands on to c0.
public class d0 {

    public final e0 a;

    public final c0 b;

    public d0(e0 helper, c0 handler) {
        a = helper;
        b = handler;
    }

    public void a(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != 0) {
                a.a.a.add(permissions[i]);
            }
        }
        b.a();
    }
}
