/*
 * Presents plain String items on the leanback main screen as fixed-size colored text cells.
 * onCreateViewHolder builds a focusable 300 by 200 pixel TextView with white centered text, and
 * onBindViewHolder puts the item's string into it. Unbinding needs no cleanup.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.support.v17.leanback.widget.Presenter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.DMainFragment;

public final class TextPresenter extends Presenter {
    final DMainFragment fragment;

    private TextPresenter( DMainFragment dMainFragment ) {
        super();
        this.fragment = dMainFragment;
    }

    /**
     * The public constructor; the byte argument is unused and only picks this overload.
     */
    public TextPresenter( DMainFragment dMainFragment, byte dummy ) {
        this( dMainFragment );
    }

    public final Presenter.ViewHolder onCreateViewHolder( ViewGroup viewGroup ) {
        final TextView view = new TextView( viewGroup.getContext() );
        view.setLayoutParams( new ViewGroup.LayoutParams( 300, 200 ) );
        // Focus lets the cell be selected with D-pad navigation.
        view.setFocusable( true );
        view.setFocusableInTouchMode( true );
        // getColor with a Theme exists from API 23; earlier devices use the one-argument form.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            view.setBackgroundColor( this.fragment.getResources().getColor( R.color.square_button, this.fragment.getActivity().getTheme() ) );
        }
        else {
            view.setBackgroundColor( this.fragment.getResources().getColor( R.color.square_button ) );
        }
        view.setTextColor( Color.WHITE );
        view.setGravity( Gravity.CENTER );
        return new Presenter.ViewHolder( view );
    }

    /**
     * Every item bound here must be a String, or the cast throws ClassCastException.
     */
    public final void onBindViewHolder( Presenter.ViewHolder viewHolder, Object item ) {
        ( ( TextView ) viewHolder.view ).setText( ( String ) item );
    }

    public final void onUnbindViewHolder( Presenter.ViewHolder viewHolder ) {
    }
}
