package o.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.util.List;

import zendesk.belvedere.MediaIntent;
import zendesk.messaging.R;

public class c_2 {

    public final g_2 a;

    public final d_2 b;

    public c_2(d_2 builder, g_2 fragment) {
        a = fragment;
        b = builder;
    }

    // A popup at the bottom of the activity, a button a source.
    public void a(List<MediaIntent> intents) {
        Activity activity = a.g();
        LinearLayout sources = new LinearLayout(b.a);
        for (MediaIntent intent : intents) {
            ImageButton button = new ImageButton(b.a);
            button.setImageResource(intent.d == 2 ? android.R.drawable.ic_menu_camera : android.R.drawable.ic_menu_upload);
            button.setOnClickListener(v -> {
                a.Y.dismiss();
                activity.startActivityForResult(intent.c, intent.a);
            });
            sources.addView(button);
        }
        a.Y = new PopupWindow(sources, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        a.Y.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void b() {
        Activity activity = a.g();
        if (activity != null) {
            Toast.makeText(activity, R.string.belvedere_permissions_denied, Toast.LENGTH_SHORT).show();
        }
    }
}
