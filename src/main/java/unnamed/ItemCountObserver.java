/*
 * Keeps an ItemChoiceManager's checked states in step with its adapter by recomputing them from
 * the new item count whenever the adapter reports a data change.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.galmevio.jdroid.packagename.New.ItemChoiceManager;

public final class ItemCountObserver extends RecyclerView.AdapterDataObserver {
    final ItemChoiceManager manager;

    public ItemCountObserver( ItemChoiceManager manager ) {
        super();
        this.manager = manager;
    }

    public final void onChanged() {
        super.onChanged();
        // If there is no adapter, or its ids are not stable, the checked states are left
        // untouched.
        if ( ItemChoiceManager.getAdapter( manager ) != null && ItemChoiceManager.getAdapter( manager ).hasStableIds() ) {
            ItemChoiceManager.updateCheckedStates( manager, ItemChoiceManager.getAdapter( manager ).getItemCount() );
        }
    }
}
