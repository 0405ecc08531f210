/*
 * Implements all five TransitionPort listener callbacks for a TransitionBridge owner. Each
 * callback loops over the items list with an empty body, and the constructor starts that list
 * empty.
 */
package unnamed;

import android.support.transition.TransitionPort;

import java.util.ArrayList;

final class ArrayTransitionListener implements TransitionPort.TransitionListener {
  final TransitionBridge owner;
  final ArrayList items;

  ArrayTransitionListener(TransitionBridge owner) {
    this.owner = owner;
    this.items = new ArrayList();
  }

  @Override public final void onTransitionStart(TransitionPort transition) {
    for (Object item : items) {
    }
  }

  @Override public final void onTransitionEnd(TransitionPort transition) {
    for (Object item : items) {
    }
  }

  @Override public final void onTransitionCancel(TransitionPort transition) {
    for (Object item : items) {
    }
  }

  @Override public final void onTransitionPause(TransitionPort transition) {
    for (Object item : items) {
    }
  }

  @Override public final void onTransitionResume(TransitionPort transition) {
    for (Object item : items) {
    }
  }
}
