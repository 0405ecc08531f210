package unnamed;

/**
 * TransitionHost under the name TransitionImpl uses.
 */
public interface TransitionProperty extends TransitionHost {
}
