/*
 * Loads one category of details for the package in tvNewDetailsActivity.PK_NAME in the background
 * and then shows it in an info dialog. The first parameter, "1" to "6", picks packages info,
 * activities, receivers, providers, permissions or services. doInBackground runs the matching
 * DMainFragment loader and stores the code in choice, and onPostExecute reads choice to pick the
 * dialog title. AsyncTask runs onPostExecute after doInBackground, which lets choice pass between
 * the two.
 */
package unnamed;

import android.os.AsyncTask;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.DMainFragment;
import com.galmevio.jdroid.packagename.droidtv.tvNewDetailsActivity;

public final class MainCategoryTask extends AsyncTask {
    /**
     * Written on the worker thread and read on the UI thread in onPostExecute.
     */
    String choice;
    final DMainFragment fragment;

    private MainCategoryTask(DMainFragment dMainFragment) {
        super();
        this.choice = "";
        fragment = dMainFragment;
    }

    /**
     * For example, params {"3"} runs showReceivers and returns "done". Any other code, such as
     * "7", returns "Executed" and later shows no dialog.
     */
    protected final Object doInBackground( Object[] params ) {
        String s = "Executed";
        // params must hold at least one String; an empty array throws at array[0].
        final String[] array = ( String[] ) params;
        choice = array[ 0 ];
        if ( array[ 0 ].equalsIgnoreCase( "1" ) ) {
            DMainFragment.showPackageInfo( fragment, tvNewDetailsActivity.PK_NAME );
            s = "done";
        }
        else if ( array[ 0 ].equalsIgnoreCase( "2" ) ) {
            DMainFragment.showActivities( fragment, tvNewDetailsActivity.PK_NAME );
            s = "done";
        }
        else if ( array[ 0 ].equalsIgnoreCase( "3" ) ) {
            DMainFragment.showReceivers(fragment,tvNewDetailsActivity.PK_NAME );
            s = "done";
        }
        else if ( array[ 0 ].equalsIgnoreCase( "4" ) ) {
            DMainFragment.showProviders(fragment,tvNewDetailsActivity.PK_NAME );
            s = "done";
        }
        else if ( array[ 0 ].equalsIgnoreCase( "5" ) ) {
            DMainFragment.showPermissions(fragment,tvNewDetailsActivity.PK_NAME);
            s = "done";
        }
        else if ( array[ 0 ].equalsIgnoreCase( "6" ) ) {
            DMainFragment.showServices(fragment,tvNewDetailsActivity.PK_NAME);
            s = "done";
        }
        return s;
    }

    protected final void onPreExecute() {
    }

    protected final void onProgressUpdate( Object[] values ) {
    }

    protected final void onPostExecute( Object o ) {
        // Only "done" leads to a dialog, so unknown codes end without any output.
        if ( ( ( String ) o ).equalsIgnoreCase( "done" ) ) {
            if ( choice.equalsIgnoreCase( "1" ) ) {
                DMainFragment.showInfoDialog(fragment, fragment.getString( R.string.settings_pks ) );
            }
            else if ( choice.equalsIgnoreCase( "2" ) ) {
                DMainFragment.showInfoDialog(fragment,fragment.getString( R.string.pk_activities ) );
            }
            else if ( choice.equalsIgnoreCase( "3" ) ) {
                DMainFragment.showInfoDialog(fragment,fragment.getString( R.string.pk_receivers ) );
            }
            else if ( choice.equalsIgnoreCase( "4" ) ) {
                DMainFragment.showInfoDialog(fragment,fragment.getString( R.string.pk_providers ) );
            }
            else if ( choice.equalsIgnoreCase( "5" ) ) {
                DMainFragment.showInfoDialog(fragment,fragment.getString( R.string.pk_permissions ) );
            }
            else if ( choice.equalsIgnoreCase( "6" ) ) {
                DMainFragment.showInfoDialog(fragment,fragment.getString( R.string.pk_services ) );
            }
        }
    }

    /**
     * The public way to create the task; the byte argument is not used and only selects this
     * overload.
     */
    public MainCategoryTask(DMainFragment dMainFragment , byte dummy) {
        this(dMainFragment);
    }
}
