/*
 * Holds the values captured in one pass. The same TransitionValues can be reached through three
 * public, final but mutable maps, keyed by View, by int view id, or by long item id.
 */
package unnamed;

import android.support.transition.TransitionValues;
import android.util.ArrayMap;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

/**
 * Captured transition values of one pass (start or end), found by view, by view id, or by the
 * item id of a ListView row.
 */
public class TransitionValuesStore {
    public final ArrayMap<View, TransitionValues> viewValues = new ArrayMap<>();
    public final SparseArray<TransitionValues> idValues = new SparseArray<>();
    public final LongSparseArray<TransitionValues> itemIdValues = new LongSparseArray<>();
}
