package unnamed;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.galmevio.jdroid.packagename.MainListFragment;

/**
 * One-shot pre-draw hook that scrolls to the selected or last clicked row once the list has rows.
 */
public final class PreDrawScrollListener implements ViewTreeObserver.OnPreDrawListener {
    final SharedPreferences preferences;
    final MainListFragment fragment;

    public PreDrawScrollListener(MainListFragment fragment, SharedPreferences prefs) {
        this.fragment = fragment;
        this.preferences = prefs;
    }

    // Waits until the list has laid out its children, then scrolls to and selects the current item.
    @Override
    public final boolean onPreDraw() {
        // Returning false cancels this frame and keeps the listener, so the check repeats on the
        // next pre-draw until rows exist. A list with no rows never gets any, so the listener goes
        // and the frame draws.
        if (MainListFragment.getRecyclerView(fragment).getChildCount() <= 0) {
            if (MainListFragment.getAdapter(fragment).getItemCount() == 0) {
                MainListFragment.getRecyclerView(fragment).getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
            return false;
        }
        // The listener is removed before scrolling so that scrolling and selecting happen only
        // once.
        MainListFragment.getRecyclerView(fragment).getViewTreeObserver()
                .removeOnPreDrawListener(this);
        int itemPosition = MainListFragment.getAdapter(fragment).getSelectedItemPosition();
        // If there's no selection move to most recently clicked view
        if (itemPosition == RecyclerView.NO_POSITION &&
                RecyclerView.NO_POSITION != MainListFragment.getSelectedId(fragment)) {
            // If the remembered id is not in the cursor, clickedIndex stays 0 and the first row is
            // used.
            int clickedIndex = 0;
            Cursor data = MainListFragment.getAdapter(fragment).getCursor();
            int count = data.getCount();
            int idColumn = data.getColumnIndex("_id");
            for (int i = 0; i < count; i++) {
                data.moveToPosition(i);
                long dataId = data.getLong(idColumn);
                if (dataId == MainListFragment.getSelectedId(fragment)) {
                    clickedIndex = i;
                    break;
                }
            }
            itemPosition = clickedIndex;
        }
        // The display preference defaults to "1" when it is unset.
        String viewType = preferences.getString(fragment.getString(2131361982),
                "1");
        // With display preference "2" always scroll to the first item.
        if (itemPosition == RecyclerView.NO_POSITION)
            itemPosition = 0;
        int scrollPosition = itemPosition;
        if (viewType.equalsIgnoreCase
                ("2")) {
            scrollPosition = 0;
        }
        MainListFragment.getRecyclerView(fragment).smoothScrollToPosition(scrollPosition);

        // The holder is null when the target row is not laid out yet. In that case nothing is
        // selected.
        RecyclerView.ViewHolder vh = MainListFragment.getRecyclerView(fragment)
                .findViewHolderForAdapterPosition(scrollPosition);
        if (null != vh && MainListFragment.getAutoSelectView(fragment)) {
            MainListFragment.getAdapter(fragment).selectView(vh);
        }
        // Resume the postponed enter transition once the list is ready
        if (MainListFragment.getHoldForTransition(fragment)) {
            fragment.getActivity().supportStartPostponedEnterTransition();
        }

        // Returning true lets this frame draw.
        return true;
    }
}
