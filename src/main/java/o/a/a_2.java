package o.a;

import android.content.Context;

public class a_2 {

    private static a_2 b;

    public final x c = new x();

    public final b0 d_5;

    private a_2(Context context) {
        d_5 = new b0(context, new i0());
    }

    // A new application (as in each Robolectric test) gets a new instance.
    public static synchronized a_2 a(Context context) {
        Context application = context.getApplicationContext();
        if (b == null || b.d_5.c != application) {
            b = new a_2(application);
        }
        return b;
    }
}
