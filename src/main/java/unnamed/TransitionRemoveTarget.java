package unnamed;

import android.annotation.TargetApi;
import android.support.annotation.RequiresApi;

/**
 * Usable only from API 23. Forwards to the wrapped transition and returns this wrapper so calls
 * can be chained.
 */
@TargetApi(23)
@RequiresApi(23)
public final class TransitionRemoveTarget extends TransitionWrapper {
    /**
     * Removes the given target from the set of targeted views.
     *
     * @param targetType The id of a target to be removed from the transition.
     * @return This Transition object.
     */
    @Override
    public final TransitionImpl removeTarget(int targetType) {
        transition.removeTarget(targetType);
        return this;
    }
}
