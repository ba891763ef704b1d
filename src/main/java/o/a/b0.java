package o.a;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public class b0 {

    public final i0 a;

    public final Context c;

    public b0(Context context, i0 storage) {
        a = storage;
        c = context;
    }

    public Intent a(String type, boolean allowMultiple, List<String> extraTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        if (!extraTypes.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, extraTypes.toArray(new String[0]));
        }
        return intent;
    }
}
