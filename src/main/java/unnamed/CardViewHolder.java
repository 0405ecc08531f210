/*
 * Holds one leanback ImageCardView, an image target bound to it and a default drawable loaded once
 * per holder. The presenter's context supplies the resources, and the static getCardView lets code
 * outside the holder reach the private card view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.CardPresenter;
import com.galmevio.jdroid.packagename.droidtv.modeltvApps;

public final class CardViewHolder extends Presenter.ViewHolder {
    private ImageCardView cardView;
    /**
     * Set by callers, not by the constructor, so it is null until assigned.
     */
    public modeltvApps app;
    private Drawable defaultImage;
    final CardPresenter presenter;
    private CardPresenter.PicassoImageCardViewTarget picassoTarget;

    public static ImageCardView getCardView( CardViewHolder viewHolder ) {
        return viewHolder.cardView;
    }

    public CardViewHolder( CardPresenter cardPresenter, View view ) {
        super( view );
        this.presenter = cardPresenter;
        // The presenter must hand over an ImageCardView, otherwise this cast throws
        // ClassCastException.
        cardView = ( ImageCardView ) view;
        picassoTarget=new CardPresenter.PicassoImageCardViewTarget(cardPresenter,this.cardView);
        // The getDrawable overload that takes a Theme exists from API 21; older devices use the
        // single-argument form.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            defaultImage = CardPresenter.getContext( cardPresenter ).getResources().getDrawable( R.drawable.default_background, CardPresenter.getContext( cardPresenter ).getTheme() );
        }
        else {
            defaultImage = CardPresenter.getContext( cardPresenter ).getResources().getDrawable( R.drawable.default_background );
        }
    }
}
