package o.a;

import android.content.Context;

import java.util.List;

import zendesk.belvedere.MediaIntent;

public class c0 {

    public final e0 a;

    public final Context b;

    public final List<MediaIntent> c;

    public final c_2 d;

    public c0(e0 helper, Context context, List<MediaIntent> intents, c_2 callback) {
        a = helper;
        b = context;
        c = intents;
        d = callback;
    }

    public void a() {
        if (a.a(b)) {
            d.a(a.b(b, c));
        } else {
            d.b();
        }
    }
}
