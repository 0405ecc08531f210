/*
 * Un-favorites every entry when the reset dialog's positive button is pressed. It writes fav_flag
 * 0 to all rows with fav_flag 1, then notifies content observers and sends the settings update
 * broadcast.
 */
package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;

import com.galmevio.jdroid.packagename.SettingsActivity;
import com.galmevio.jdroid.packagename.databse.WeatherContract;

final class ClearFavoritesListener implements DialogInterface.OnClickListener {
    final ResetPreferenceClickListener owner;

    ClearFavoritesListener(ResetPreferenceClickListener resetPreferenceClickListener) {
        this.owner = resetPreferenceClickListener;
    }

    public final void onClick( DialogInterface dialogInterface, int n ) {
        ContentValues values = new ContentValues();
        values.put( "fav_flag", Integer.valueOf( 0 ) );
        // The selection limits the update to rows that are favorited; the button index n is
        // ignored.
        owner.activity.getContentResolver().update( WeatherContract.WeatherEntry.CONTENT_URI, values, "fav_flag=1", null );
        // Sent after the update, so observers re-query data that has already changed.
        owner.activity.getContentResolver().notifyChange( WeatherContract.WeatherEntry.CONTENT_URI, null );
        SettingsActivity.broadcastUpdate( owner.activity );
    }
}
