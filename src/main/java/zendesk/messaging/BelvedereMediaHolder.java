/*
 * Mutable list of the media chosen so far, starting empty.
 */
package zendesk.messaging;

import java.util.ArrayList;
import java.util.List;

import zendesk.belvedere.MediaResult;

public class BelvedereMediaHolder {

    public final List<MediaResult> selectedMedia = new ArrayList<>();
}
