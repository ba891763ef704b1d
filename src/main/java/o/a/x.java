package o.a;

import android.util.SparseArray;

import zendesk.belvedere.MediaResult;

public class x {

    public final SparseArray<MediaResult> a = new SparseArray<>();

    private int d;

    // 1 to 0xffff, to fit in the lower 16 bits.
    public synchronized int b() {
        return d = d % 0xffff + 1;
    }
}
