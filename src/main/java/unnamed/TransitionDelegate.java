/*
 * Bridges TransitionImpl's three abstract calls that take TransitionProperty or TransitionCallback
 * onto new abstract forms that take the wider TransitionHost and TransitionEventListener.
 * Subclasses then implement only the wider forms. The bridging methods are final, so no subclass
 * can break the hand-off.
 */
package unnamed;

/**
 * TransitionImpl under the names TransitionBridge uses: a TransitionHost and TransitionEventListeners.
 * TransitionImpl's TransitionProperty and TransitionCallback are the same two under other names
 * (each extends its twin); calls made with them are handed on here.
 */
public abstract class TransitionDelegate extends TransitionImpl {
    public abstract void setAnimatedValue(TransitionHost transitionHost, Object object);

    public abstract TransitionDelegate addListener(TransitionEventListener transitionListener);

    public abstract TransitionDelegate removeListener(TransitionEventListener transitionListener);

    @Override
    public final void setAnimatedValue(TransitionProperty transitionProperty, Object object) {
        // The cast selects the TransitionHost overload. Without it, the call would resolve to this
        // same, more specific method and recurse without end.
        setAnimatedValue((TransitionHost) transitionProperty, object);
    }

    @Override
    public final TransitionImpl addListener(TransitionCallback transitionListener) {
        return addListener((TransitionEventListener) transitionListener);
    }

    @Override
    public final TransitionImpl removeListener(TransitionCallback transitionListener) {
        return removeListener((TransitionEventListener) transitionListener);
    }
}
