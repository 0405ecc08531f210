package unnamed;

/**
 * TransitionEventListener under the name TransitionImpl uses.
 */
public interface TransitionCallback extends TransitionEventListener {
}
