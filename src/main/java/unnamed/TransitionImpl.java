/*
 * Declares, as abstract methods only, the operations of a view transition. These cover duration,
 * start delay and interpolator; targets chosen by id, view or class; listeners; capturing start
 * and end values; and building the Animator. The constructor is package-private, so only classes
 * in the unnamed package can extend it. The add, exclude, remove and set methods return a
 * TransitionImpl, so calls can be chained.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.support.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class TransitionImpl {
    TransitionImpl() {
    }

    public abstract long getDuration();

    public abstract Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues);

    public abstract TransitionImpl addTargetId(int targetId);

    public abstract TransitionImpl excludeTargetId(int targetId, boolean exclude);

    public abstract TransitionImpl setDuration(long duration);

    public abstract TransitionImpl setInterpolator(TimeInterpolator timeInterpolator);

    public abstract TransitionImpl addTarget(View view);

    public abstract TransitionImpl excludeTarget(View view, boolean exclude);

    public abstract TransitionImpl addListener(TransitionCallback transitionListener);

    public abstract TransitionImpl excludeTargetType(Class cls, boolean exclude);

    public abstract void setAnimatedValue(TransitionProperty transitionProperty, Object object);

    public abstract TimeInterpolator getInterpolator();

    public abstract TransitionImpl removeTargetId(int targetId);

    public abstract TransitionImpl removeExcludedTargetId(int targetId, boolean exclude);

    public abstract TransitionImpl setStartDelay(long startDelay);

    public abstract TransitionImpl removeTarget(View view);

    public abstract TransitionImpl removeExcludedTarget(View view, boolean exclude);

    public abstract TransitionImpl removeListener(TransitionCallback transitionListener);

    public abstract TransitionImpl removeExcludedTargetType(Class cls, boolean exclude);

    public abstract void captureStartValues(TransitionValues transitionValues);

    /**
     * Returns the TransitionValues held for the given view, with the start flag choosing which
     * captured set is looked up.
     */
    public abstract TransitionValues getTransitionValues(View view, boolean start);

    public abstract String getName();

    public abstract void captureEndValues(TransitionValues transitionValues);

    public abstract long getStartDelay();

    public abstract List getTargetIds();

    public abstract List getListeners();

    public abstract String[] getTransitionProperties();
}
