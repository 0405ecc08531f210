/*
 * Orders Scope objects by comparing the strings their zzari method returns in natural String
 * order. Both arguments must be Scope instances.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeNameOrderComparator implements Comparator {
    @Override
    public final int compare(Object object1, Object object2) {
        Scope scope = (Scope) object1;
        Scope scope2 = (Scope) object2;
        return scope.zzari().compareTo(scope2.zzari());
    }
}
