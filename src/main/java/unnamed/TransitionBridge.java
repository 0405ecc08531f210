/*
 * Adapts the TransitionDelegate interface onto a TransitionPort, so callers use the delegate's
 * methods while the state lives in the wrapped port. setAnimatedValue must run first, because
 * every other method reads the transition field it sets. Listeners are not handed to the port one
 * at a time. A single ArrayTransitionListener is registered for the first listener and
 * unregistered after the last one is removed. Most setters return this, so calls can be chained.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.support.annotation.RequiresApi;
import android.support.transition.TransitionPort;
import android.support.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

@TargetApi(14)
@RequiresApi(14)
public class TransitionBridge extends TransitionDelegate {
    /**
     * Created on the first addListener and cleared once its list is empty, so null means no
     * wrapper is registered with the port.
     */
    private ArrayTransitionListener listener;
    TransitionHost host;
    TransitionPort transition;

    @Override
    public void setAnimatedValue(TransitionHost transitionHost, Object obj) {
        this.host = transitionHost;
        // A null object makes a new TransitionPortAdapter built on the host. Otherwise the given
        // object must be a TransitionPort, or the cast fails.
        if (obj == null) {
            this.transition = new TransitionPortAdapter(transitionHost);
        } else {
            this.transition = (TransitionPort) obj;
        }
    }

    @Override
    public final TransitionDelegate addListener(TransitionEventListener transitionListener) {
        // The wrapper is registered with the port only once. Later listeners just join its items
        // list.
        if (this.listener == null) {
            this.listener = new ArrayTransitionListener(this);
            this.transition.a(this.listener);
        }
        this.listener.items.add(transitionListener);
        return this;
    }

    @Override
    public final TransitionDelegate removeListener(TransitionEventListener transitionListener) {
        if (this.listener != null) {
            this.listener.items.remove(transitionListener);
            // When the last listener leaves, the wrapper is taken off the port and dropped, so the
            // next addListener registers a fresh one.
            if (this.listener.items.isEmpty()) {
                this.transition.b(this.listener);
                this.listener = null;
            }
        }
        return this;
    }

    @Override
    public final TransitionDelegate addTarget(View view) {
        this.transition.a(view);
        return this;
    }

    @Override
    public final TransitionDelegate removeTargetId(int i) {
        this.transition.a(i);
        return this;
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        this.transition.b(transitionValues);
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        this.transition.a(transitionValues);
    }

    @Override
    public final Animator createAnimator(ViewGroup viewGroup, TransitionValues transitionValues, TransitionValues transitionValues2) {
        return this.transition.a(viewGroup, transitionValues, transitionValues2);
    }

    @Override
    public final TransitionDelegate excludeTarget(View view, boolean z) {
        // The helper's result is written back to the field instead of the list being changed in
        // place. Exclusions by view, id and type use m, l and n.
        this.transition.m = TransitionPort.a(this.transition.m, view, z);
        return this;
    }

    @Override
    public final TransitionDelegate excludeTargetId(int i, boolean z) {
        this.transition.l = TransitionPort.a(this.transition.l, i, z);
        return this;
    }

    @Override
    public final TransitionDelegate excludeTargetType(Class cls, boolean z) {
        this.transition.n = TransitionPort.a(this.transition.n, cls, z);
        return this;
    }

    @Override
    public final TransitionDelegate removeExcludedTarget(View view, boolean z) {
        // These mirror the exclude methods but write to j, i and k instead of m, l and n.
        this.transition.j = TransitionPort.a(this.transition.j, view, z);
        return this;
    }

    @Override
    public final TransitionDelegate removeExcludedTargetId(int i, boolean z) {
        this.transition.i = TransitionPort.a(this.transition.i, i, z);
        return this;
    }

    @Override
    public final TransitionDelegate removeExcludedTargetType(Class cls, boolean z) {
        this.transition.k = TransitionPort.a(this.transition.k, cls, z);
        return this;
    }

    @Override
    public final long getDuration() {
        return this.transition.e;
    }

    @Override
    public final TransitionDelegate setDuration(long j) {
        this.transition.a(j);
        return this;
    }

    @Override
    public final TimeInterpolator getInterpolator() {
        return this.transition.f;
    }

    @Override
    public final TransitionDelegate setInterpolator(TimeInterpolator timeInterpolator) {
        this.transition.a(timeInterpolator);
        return this;
    }

    @Override
    public final String getName() {
        return this.transition.v;
    }

    @Override
    public final long getStartDelay() {
        return this.transition.d;
    }

    @Override
    public final TransitionDelegate setStartDelay(long j) {
        this.transition.b(j);
        return this;
    }

    @Override
    public final List getTargetIds() {
        return this.transition.g;
    }

    @Override
    public final List getListeners() {
        return this.transition.h;
    }

    @Override
    public final String[] getTransitionProperties() {
        return this.transition.a();
    }

    @Override
    public final TransitionValues getTransitionValues(View view, boolean z) {
        // Values are stored on the outermost transition.
        TransitionPort transitionPort = this.transition;
        while (transitionPort.o != null) {
            transitionPort = transitionPort.o;
        }
        // A true z reads store w, and a false z reads store x.
        TransitionValuesStore valuesStore = z ? transitionPort.w : transitionPort.x;
        TransitionValues transitionValues = (TransitionValues) valuesStore.viewValues.get(view);
        // Lookup goes by view, then by view id, then by list item id, and returns the first match.
        if (transitionValues != null) {
            return transitionValues;
        }
        int id = view.getId();
        // Negative ids are skipped. View.NO_ID is -1, so a view without an id goes straight to the
        // ListView check.
        if (id >= 0) {
            transitionValues = (TransitionValues) valuesStore.idValues.get(id);
        }
        // If nothing is found and the parent is not a ListView, the result is null.
        if (transitionValues != null || !(view.getParent() instanceof ListView)) {
            return transitionValues;
        }
        ListView listView = (ListView) view.getParent();
        // For a ListView child, the view's position gives its adapter item id, which is the key
        // into itemIdValues.
        return (TransitionValues) valuesStore.itemIdValues.get(listView.getItemIdAtPosition(listView.getPositionForView(view)));
    }

    @Override
    public final TransitionDelegate removeTarget(View view) {
        this.transition.b(view);
        return this;
    }

    @Override
    public final TransitionDelegate addTargetId(int i) {
        this.transition.b(i);
        return this;
    }

    @Override
    public String toString() {
        return this.transition.toString();
    }
}
