/*
 * Wraps a platform Transition so that it can be driven through TransitionImpl. setAnimatedValue
 * stores the Transition, and every later call reads it, so that call must come first or the others
 * throw NullPointerException. Capture and createAnimator copy each support TransitionValues into a
 * new platform one, run the platform method, and copy entries back. Target, exclusion and timing
 * calls go straight to the platform and return this for chaining. Listeners are kept in a local
 * list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.support.transition.TransitionValues;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A TransitionDelegate over a platform android.transition.Transition, which setAnimatedValue hands in;
 * values pass between the support and platform TransitionValues by view and map.
 */
public class TransitionWrapper extends TransitionDelegate {
    Transition transition;
    /**
     * Raw list of registered listeners. add allows duplicates, and remove drops only the first
     * equal entry.
     */
    private final ArrayList listeners = new ArrayList();

    @Override
    public void setAnimatedValue(TransitionHost transitionHost, Object object) {
        // The host argument is ignored. The object must be a platform Transition, or the cast
        // throws ClassCastException.
        transition = (Transition) object;
    }

    /**
     * Builds a fresh platform object that shares the caller's view and copies its entries. The
     * platform side can then add entries without touching the caller's map until they are merged
     * back.
     */
    private static android.transition.TransitionValues toPlatform(TransitionValues values) {
        android.transition.TransitionValues platform = new android.transition.TransitionValues();
        platform.view = values.view;
        platform.values.putAll(values.values);
        return platform;
    }

    private static TransitionValues toSupport(android.transition.TransitionValues values) {
        // Null passes straight through, because the platform's getTransitionValues returns null
        // for a view it has no values for.
        if (values == null) {
            return null;
        }
        TransitionValues support = new TransitionValues();
        support.view = values.view;
        support.values.putAll(values.values);
        return support;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        android.transition.TransitionValues platform = toPlatform(transitionValues);
        transition.captureStartValues(platform);
        // Merging back is what makes the captured entries visible to the caller; without it, the
        // support object would keep only what it had before the capture.
        transitionValues.values.putAll(platform.values);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        android.transition.TransitionValues platform = toPlatform(transitionValues);
        transition.captureEndValues(platform);
        transitionValues.values.putAll(platform.values);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // Null start or end values stay null rather than being converted, since toPlatform reads
        // the view of its argument and would throw on null.
        return transition.createAnimator(sceneRoot, startValues == null ? null : toPlatform(startValues),
                endValues == null ? null : toPlatform(endValues));
    }

    @Override
    public TransitionValues getTransitionValues(View view, boolean start) {
        // The result is a copy, so entries added to it never reach the values the platform
        // transition stores.
        return toSupport(transition.getTransitionValues(view, start));
    }

    @Override
    public TransitionDelegate addListener(TransitionEventListener transitionListener) {
        listeners.add(transitionListener);
        return this;
    }

    @Override
    public TransitionDelegate removeListener(TransitionEventListener transitionListener) {
        listeners.remove(transitionListener);
        return this;
    }

    @Override
    public List getListeners() {
        // Returns the live list itself, so a caller that changes it changes this wrapper's
        // listeners.
        return listeners;
    }

    @Override
    public TransitionImpl addTarget(View view) {
        transition.addTarget(view);
        return this;
    }

    @Override
    public TransitionImpl removeTarget(View view) {
        transition.removeTarget(view);
        return this;
    }

    @Override
    public TransitionImpl addTargetId(int targetId) {
        transition.addTarget(targetId);
        return this;
    }

    /**
     * This is not an override; removeTargetId reaches the platform through it.
     */
    public TransitionImpl removeTarget(int targetId) {
        transition.removeTarget(targetId);
        return this;
    }

    @Override
    public TransitionImpl removeTargetId(int targetId) {
        return removeTarget(targetId);
    }

    @Override
    public List getTargetIds() {
        return transition.getTargetIds();
    }

    @Override
    public TransitionImpl excludeTarget(View view, boolean exclude) {
        transition.excludeTarget(view, exclude);
        return this;
    }

    @Override
    public TransitionImpl excludeTargetId(int targetId, boolean exclude) {
        transition.excludeTarget(targetId, exclude);
        return this;
    }

    @Override
    public TransitionImpl excludeTargetType(Class cls, boolean exclude) {
        transition.excludeTarget(cls, exclude);
        return this;
    }

    @Override
    public TransitionImpl removeExcludedTarget(View view, boolean exclude) {
        transition.excludeChildren(view, exclude);
        return this;
    }

    @Override
    public TransitionImpl removeExcludedTargetId(int targetId, boolean exclude) {
        transition.excludeChildren(targetId, exclude);
        return this;
    }

    @Override
    public TransitionImpl removeExcludedTargetType(Class cls, boolean exclude) {
        transition.excludeChildren(cls, exclude);
        return this;
    }

    @Override
    public long getDuration() {
        return transition.getDuration();
    }

    @Override
    public TransitionImpl setDuration(long duration) {
        transition.setDuration(duration);
        return this;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return transition.getInterpolator();
    }

    @Override
    public TransitionImpl setInterpolator(TimeInterpolator timeInterpolator) {
        transition.setInterpolator(timeInterpolator);
        return this;
    }

    @Override
    public long getStartDelay() {
        return transition.getStartDelay();
    }

    @Override
    public TransitionImpl setStartDelay(long startDelay) {
        transition.setStartDelay(startDelay);
        return this;
    }

    @Override
    public String getName() {
        return transition.getName();
    }

    @Override
    public String[] getTransitionProperties() {
        return transition.getTransitionProperties();
    }

    @Override
    public String toString() {
        return transition.toString();
    }
}
