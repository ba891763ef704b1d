/*
 * Shows the picker as a popup with one image button per media intent along the bottom of the
 * fragment's activity, or a toast when storage access is refused. Clicking a button closes the
 * popup and starts that button's intent for a result from the activity, using the intent's own
 * request code, so the answer comes back to the activity.
 */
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

public class PickerCallback {

    public final ImageStream fragment;

    public final PickerBuilder builder;

    public PickerCallback(PickerBuilder builder, ImageStream fragment) {
        this.fragment = fragment;
        this.builder = builder;
    }

    // A popup at the bottom of the activity, a button a source.
    public void show(List<MediaIntent> intents) {
        // Captured once and shared by every button's listener; the fragment must be attached here.
        Activity activity = fragment.getActivity();
        LinearLayout sources = new LinearLayout(builder.context);
        for (MediaIntent intent : intents) {
            ImageButton button = new ImageButton(builder.context);
            // Target 2 gets the camera icon, and every other target, documents or none, gets the
            // upload icon.
            button.setImageResource(intent.target == 2 ? android.R.drawable.ic_menu_camera : android.R.drawable.ic_menu_upload);
            button.setOnClickListener(v -> {
                // fragment.popup is read at click time, when it holds the window created below.
                fragment.popup.dismiss();
                activity.startActivityForResult(intent.intent, intent.requestCode);
            });
            sources.addView(button);
        }
        // Full width and as tall as the buttons; it is kept on the fragment so isShowing and the
        // click listeners see it.
        fragment.popup = new PopupWindow(sources, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fragment.popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void showDenied() {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, and then no toast is shown.
        if (activity != null) {
            Toast.makeText(activity, R.string.belvedere_permissions_denied, Toast.LENGTH_SHORT).show();
        }
    }
}
