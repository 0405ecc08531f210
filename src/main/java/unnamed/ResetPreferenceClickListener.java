/*
 * Asks for confirmation before clearing favorites: clicking the preference shows a Yes/No dialog
 * whose Yes button runs ClearFavoritesListener.
 */
package unnamed;

import android.preference.Preference;
import android.support.v7.app.AlertDialog;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.SettingsActivity;

public final class ResetPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    public ResetPreferenceClickListener( SettingsActivity activity ) {
        this.activity = activity;
    }

    public final boolean onPreferenceClick( Preference preference ) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder( activity, R.style.CustomDialogTheme );

        alertDialog.setMessage( "" + activity.getString( R.string.settings_reset_favs ) + "?" );
        alertDialog.setPositiveButton( "Yes", new ClearFavoritesListener(this) );
        // A null listener makes No simply close the dialog.
        alertDialog.setNegativeButton( "No", null );
        alertDialog.show();
        // Returning false tells the preference framework that the click was not handled, so
        // default handling still runs.
        return false;
    }
}
