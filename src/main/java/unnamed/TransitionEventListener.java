package unnamed;

/**
 * A listener registered through TransitionImpl.addListener; the implementations keep these in
 * their listener lists.
 */
public interface TransitionEventListener {
}
