/*
 * Adapts a TransitionPort to a TransitionHost. Each of the port's three overridden methods makes
 * one call on the host and returns its result, and no state is kept beyond the host given at
 * construction. The one-argument a hands its values to captureEndValues, and b hands them to
 * captureStartValues.
 */
package unnamed;

import android.animation.Animator;
import android.support.transition.TransitionPort;
import android.support.transition.TransitionValues;
import android.view.ViewGroup;

/**
 * A TransitionPort that hands capturing and animating to a TransitionHost.
 */
final class TransitionPortAdapter extends TransitionPort {
    private final TransitionHost host;

    TransitionPortAdapter(TransitionHost host) {
        this.host = host;
    }

    @Override
    public void a(TransitionValues transitionValues) {
        host.captureEndValues(transitionValues);
    }

    @Override
    public void b(TransitionValues transitionValues) {
        host.captureStartValues(transitionValues);
    }

    @Override
    public Animator a(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        return host.createAnimator(sceneRoot, startValues, endValues);
    }
}
