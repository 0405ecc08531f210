/*
 * Click handler that opens the search screen from a MainFragment. The fragment both starts the
 * activity and supplies the context, so it must be attached to an activity when the click arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmevio.jdroid.packagename.droidtv.MainFragment;
import com.galmevio.jdroid.packagename.droidtv.SearchActivity;

public final class BrowseSearchClickListener implements View.OnClickListener {
    final MainFragment fragment;

    public BrowseSearchClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        // Opens SearchActivity with no extras on each click.
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), SearchActivity.class));
    }
}
