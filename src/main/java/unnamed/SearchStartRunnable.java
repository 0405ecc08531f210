/*
 * Wraps SearchFragment.performSearch for one fragment in a Runnable; run delegates straight to it
 * and holds no other state.
 */
package unnamed;

import com.galmevio.jdroid.packagename.droidtv.SearchFragment;

/**
 * Runs the search of the given fragment
 */
public final class SearchStartRunnable implements Runnable {
  final SearchFragment fragment;

  public SearchStartRunnable(SearchFragment args0) {
    fragment = args0;
  }

  @Override public final void run() {
    SearchFragment.performSearch(fragment);
  }
}
