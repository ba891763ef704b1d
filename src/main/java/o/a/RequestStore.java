/*
 * Hands out request ids and keeps the MediaResult awaited under each id.
 */
package o.a;

import android.util.SparseArray;

import zendesk.belvedere.MediaResult;

public class RequestStore {

    public final SparseArray<MediaResult> pending = new SparseArray<>();

    private int last;

    // 1 to 0xffff, to fit in the lower 16 bits.
    public synchronized int nextId() {
        // E.g. last 0xffff gives 0xffff % 0xffff + 1 = 1, so ids wrap around and are never 0.
        return last = last % 0xffff + 1;
    }
}
