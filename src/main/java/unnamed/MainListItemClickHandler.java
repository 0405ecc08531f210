/*
 * Turns a clicked row id into a content URI and passes it, with the view holder, to the hosting
 * activity's onItemSelected. Example: id 7 becomes CONTENT_URI + "/7". The activity must implement
 * MainListFragment.Callback, or the cast fails.
 */
package unnamed;

import android.net.Uri;

import com.galmevio.jdroid.packagename.MainListFragment;
import com.galmevio.jdroid.packagename.MyRecyclerAdapter;
import com.galmevio.jdroid.packagename.databse.WeatherContract;

public final class MainListItemClickHandler implements MyRecyclerAdapter.AdapterOnClickHandler {
    final MainListFragment fragment;

    public MainListItemClickHandler(MainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(int id, PackageViewHolder vh) {
        ((MainListFragment.Callback) fragment.getActivity()).onItemSelected(
                Uri.parse(WeatherContract.WeatherEntry.CONTENT_URI
                        + "/" + id), vh);
    }
}
