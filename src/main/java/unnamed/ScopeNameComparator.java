/*
 * Orders Scope objects by the string their zzari method returns, using natural String order.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeNameComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ((Scope) o1).zzari().compareTo(((Scope) o2).zzari());
    }
}
