package o.a;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import zendesk.belvedere.MediaIntent;

// The picker's permissions: a the denied ones, b_4 the pending request's handler.
public class e0 {

    public final f0 a = new f0();

    public d0 b_4;

    public boolean a(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0;
    }

    public List<MediaIntent> b(Context context, List<MediaIntent> intents) {
        List<MediaIntent> usable = new ArrayList<>();
        for (MediaIntent intent : intents) {
            if (intent.b && (TextUtils.isEmpty(intent.e) || ContextCompat.checkSelfPermission(context, intent.e) == 0)) {
                usable.add(intent);
            }
        }
        return usable;
    }

    // Hands a result to the installed handler, once.
    public void c(String[] permissions, int[] grantResults) {
        d0 handler = b_4;
        b_4 = null;
        if (handler != null) {
            handler.a(permissions, grantResults);
        }
    }
}
