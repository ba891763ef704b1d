package o.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import zendesk.belvedere.MediaIntent;
import zendesk.belvedere.MediaResult;

public class d_2 {

    public final Context a;

    public final List<MediaIntent> c = new ArrayList<>();

    public List<MediaResult> d;

    public List<Integer> f;

    public boolean h;

    public d_2(Context context, Object unused) {
        a = context;
    }
}
