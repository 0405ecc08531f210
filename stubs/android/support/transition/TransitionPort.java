/*
 * Keeps a transition's settings in public fields, changed by setters that return this for
 * chaining. The static list helpers add an item only once, remove it, and turn an emptied list, or
 * a missing one being removed from, into null.
 */
package android.support.transition;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.TransitionValuesStore;

/**
 * Stand-in for the transition port that the transition internals in package unnamed
 * (TransitionBridge, TransitionPortAdapter, ArrayTransitionListener) were built against; the
 * served transition 28.0.0 does not hold it. Compile-only, with just the members they use:
 * a transition's settings kept in fields, and the setters that change them.
 */
public abstract class TransitionPort {
    /** Start delay and duration; -1 until set. */
    public long d = -1;
    public long e = -1;
    public TimeInterpolator f;
    /** Target view ids. */
    public ArrayList g = new ArrayList();
    /** Listeners; null until the first is added. */
    public ArrayList h;
    /** Children excluded, by id, view and type (TransitionBridge's removeExcluded* calls). */
    public ArrayList i;
    public ArrayList j;
    public ArrayList k;
    /** Targets excluded, by id, view and type. */
    public ArrayList l;
    public ArrayList m;
    public ArrayList n;
    /** The transition this one is part of, or null for the outermost. */
    public TransitionPort o;
    public String v = getClass().getName();
    /** Captured start and end values. */
    public TransitionValuesStore w = new TransitionValuesStore();
    public TransitionValuesStore x = new TransitionValuesStore();
    private final ArrayList targets = new ArrayList();

    public interface TransitionListener {
        void onTransitionStart(TransitionPort transition);

        void onTransitionEnd(TransitionPort transition);

        void onTransitionCancel(TransitionPort transition);

        void onTransitionPause(TransitionPort transition);

        void onTransitionResume(TransitionPort transition);
    }

    /** Captures end values. */
    public abstract void a(TransitionValues transitionValues);

    /** Captures start values. */
    public abstract void b(TransitionValues transitionValues);

    public abstract Animator a(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues);

    /** The property names this transition captures; null when it declares none. */
    public String[] a() {
        return null;
    }

    public TransitionPort a(long duration) {
        e = duration;
        return this;
    }

    public TransitionPort b(long startDelay) {
        d = startDelay;
        return this;
    }

    public TransitionPort a(TimeInterpolator interpolator) {
        f = interpolator;
        return this;
    }

    public TransitionPort a(TransitionListener listener) {
        if (h == null) {
            h = new ArrayList();
        }
        h.add(listener);
        return this;
    }

    public TransitionPort b(TransitionListener listener) {
        if (h != null) {
            h.remove(listener);
            if (h.isEmpty()) {
                h = null;
            }
        }
        return this;
    }

    /** Adds a target view. */
    public TransitionPort a(View target) {
        targets.add(target);
        return this;
    }

    /** Removes a target view. */
    public TransitionPort b(View target) {
        targets.remove(target);
        return this;
    }

    /** Removes a target id. */
    public TransitionPort a(int targetId) {
        g.remove(Integer.valueOf(targetId));
        return this;
    }

    /** Adds a target id. */
    public TransitionPort b(int targetId) {
        g.add(targetId);
        return this;
    }

    /** The list with the view added (exclude true) or removed; null once empty. */
    public static ArrayList a(ArrayList list, View view, boolean exclude) {
        return update(list, view, exclude);
    }

    public static ArrayList a(ArrayList list, int id, boolean exclude) {
        return update(list, id, exclude);
    }

    public static ArrayList a(ArrayList list, Class type, boolean exclude) {
        return update(list, type, exclude);
    }

    private static ArrayList update(ArrayList list, Object item, boolean add) {
        if (add) {
            if (list == null) {
                list = new ArrayList();
            }
            if (!list.contains(item)) {
                list.add(item);
            }
        } else if (list != null) {
            list.remove(item);
            if (list.isEmpty()) {
                list = null;
            }
        }
        return list;
    }
}
