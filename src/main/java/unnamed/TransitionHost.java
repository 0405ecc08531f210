/*
 * The three calls a transition host answers: fill TransitionValues for the start and the end
 * scene, then build an Animator from the pair. Callers may pass null for either pair, as
 * TransitionWrapper shows.
 */
package unnamed;

import android.animation.Animator;
import android.support.transition.TransitionValues;
import android.view.ViewGroup;

/**
 * The transition a TransitionImpl works for: it captures the values and makes the animator
 * (TransitionPortAdapter hands the port's calls on to it).
 */
public interface TransitionHost {
    void captureStartValues(TransitionValues transitionValues);

    void captureEndValues(TransitionValues transitionValues);

    Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues);
}
