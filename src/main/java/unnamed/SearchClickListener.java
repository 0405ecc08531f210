/*
 * Opens SearchActivity from the main fragment when the bound view is clicked, using the fragment's
 * host activity as the intent context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmevio.jdroid.packagename.droidtv.DMainFragment;
import com.galmevio.jdroid.packagename.droidtv.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    final DMainFragment fragment;

    public SearchClickListener( DMainFragment fragment ) {
        this.fragment = fragment;
    }

    public final void onClick( View view ) {
        final Intent intent = new Intent( fragment.getActivity(), SearchActivity.class );
        fragment.startActivity( intent );
    }
}
