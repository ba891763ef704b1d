/*
 * Holds picker settings: the context that views are built with, the intents to offer, the selected
 * media and touchable ids. intents starts empty, while selectedMedia and touchableIds stay null
 * until assigned.
 */
package o.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import zendesk.belvedere.MediaIntent;
import zendesk.belvedere.MediaResult;

public class PickerBuilder {

    public final Context context;

    public final List<MediaIntent> intents = new ArrayList<>();

    public List<MediaResult> selectedMedia;

    public List<Integer> touchableIds;

    public boolean h;

    public PickerBuilder(Context context, Object unused) {
        this.context = context;
    }
}
