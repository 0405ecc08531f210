/*
 * Turns clicks on the leanback main screen into category loads. A String item is checked against
 * six category names from resources, and the first name it contains starts loading category 1 to
 * 6. Any other text is shown as a toast. Clicks on modeltvApps items only build a string and have
 * no visible effect.
 */
package unnamed;

import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.widget.Toast;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.DMainFragment;
import com.galmevio.jdroid.packagename.droidtv.modeltvApps;

public final class MainItemClickListener implements OnItemViewClickedListener {
    final DMainFragment fragment;

    private MainItemClickListener(DMainFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClicked( Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row ) {
        if ( item instanceof String ) {
            final StringBuilder sb = new StringBuilder();
            sb.append( ( String ) item );
            // Matching is by containment in this fixed order. An item whose text holds the
            // pk_providers name plus a count loads category 4, and an item that contains two names
            // takes the earlier one.
            if ( ( ( String ) item ).indexOf( this.fragment.getString( R.string.settings_pks ) ) >= 0 ) {
                DMainFragment.startLoading( fragment, 1 );
            }
            else if ( ( ( String ) item ).indexOf( this.fragment.getString( R.string.pk_activities ) ) >= 0 ) {
                DMainFragment.startLoading( fragment, 2 );
            }
            else if ( ( ( String ) item ).indexOf( this.fragment.getString( R.string.pk_receivers ) ) >= 0 ) {
                DMainFragment.startLoading( fragment, 3 );
            }
            else if ( ( ( String ) item ).indexOf( this.fragment.getString( R.string.pk_providers ) ) >= 0 ) {
                DMainFragment.startLoading(fragment,4 );
            }
            else if ( ( ( String ) item ).indexOf( this.fragment.getString( R.string.pk_permissions ) ) >= 0 ) {
                DMainFragment.startLoading( fragment, 5 );
            }
            else if ( ( ( String ) item ).indexOf( this.fragment.getString( R.string.pk_services ) ) >= 0 ) {
                DMainFragment.startLoading( fragment, 6 );
            }
            else {
                // Any String that matches no category is echoed back in a short toast.
                Toast.makeText( this.fragment.getActivity(), ( String ) item, Toast.LENGTH_SHORT ).show();
            }
        }
        else if ( item instanceof modeltvApps ) {
            final modeltvApps tvApps = ( modeltvApps ) item;
            final StringBuilder sb2 = new StringBuilder( "Item: " );
            sb2.append( item.toString() ).append( "-->" ).append( tvApps.getName() );
        }
    }

    /**
     * The public entry point; the byte is ignored and only selects this overload.
     */
    public MainItemClickListener(DMainFragment fragment , byte dummy) {
        this(fragment);
    }
}
