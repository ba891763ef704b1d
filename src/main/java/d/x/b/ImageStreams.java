/*
 * Finds the ImageStream fragment already added to an activity, or adds a new one, so every caller
 * on that activity shares one fragment and its popup.
 */
package d.x.b;

import b.b.k.h_2;
import b.n.d.l_2;

import o.a.ImageStream;

public class ImageStreams {

    public static ImageStream install(h_2 activity) {
        for (l_2 fragment : activity.fragments) {
            if (fragment instanceof ImageStream) {
                return (ImageStream) fragment;
            }
        }
        ImageStream fragment = new ImageStream();
        activity.addFragment(fragment);
        return fragment;
    }
}
