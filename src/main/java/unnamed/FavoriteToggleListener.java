/*
 * On click, flips the fav_flag of the fragment's current record through the content resolver. If a
 * row changed, it marks favorites as updated for the main list and asks the fragment's updater to
 * refresh widget data.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;

import com.galmevio.jdroid.packagename.DetailFragment;
import com.galmevio.jdroid.packagename.MainListFragment;
import com.galmevio.jdroid.packagename.databse.WeatherContract;

public final class FavoriteToggleListener implements View.OnClickListener {
    final DetailFragment fragment;

    /**
     * <p>Called when a view has been clicked.</p>
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        ContentValues favoriteContent = new ContentValues();
        // A stored 0 becomes 1; any other value is treated as set and becomes 0.
        if (DetailFragment
                .getFavFlag(fragment) == 0) {
            favoriteContent.put("fav_flag", 1);
        } else {
            favoriteContent.put("fav_flag", 0);
        }
        // Matches one row by _id. Example: record id 42 gives the selection "_id = 42".
        String selection = "_id" + " = "
                + DetailFragment
                .getRecordId(fragment);
        int responce = fragment
                .getActivity()
                .getContentResolver()
                .update(
                        WeatherContract.WeatherEntry.CONTENT_URI,
                        favoriteContent,
                        selection, null
                );
        // update returns the count of changed rows. Zero means no record matched, so no flag is
        // set and no refresh is requested.
        if (responce > 0) {
            MainListFragment.isFavDataUpdate = true;
            DetailFragment
                    .getUpdater(fragment)
                    .onUpdateWidgetData();
        }
    }

    public FavoriteToggleListener(DetailFragment fragment) {
        this.fragment = fragment;
    }
}
