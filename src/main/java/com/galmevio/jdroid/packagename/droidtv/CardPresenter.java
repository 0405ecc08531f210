/*
 * Binds app entries to leanback image cards: each card shows the app's name, its package name and
 * the icon the package manager returns for that package. The presenter keeps the Context of the
 * parent it last made a view for, and both binding and the Picasso target use that Context.
 * Unbinding clears the image, so a recycled card does not keep an old icon.
 * PicassoImageCardViewTarget is a separate path that puts a Picasso bitmap, or the error drawable,
 * on one card.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import unnamed.CardViewHolder;

/**
 * Shows a modeltvApps as an ImageCardView: the app's name, its package name and its icon.
 */
public class CardPresenter extends Presenter {
    /**
     * Pixel size given to every card's main image in onBindViewHolder.
     */
    private static final int CARD_WIDTH = 313;
    private static final int CARD_HEIGHT = 176;
    /**
     * Set in onCreateViewHolder and read by onBindViewHolder and the Picasso target, so a view
     * must be created before either of them runs.
     */
    private Context context;

    public static Context getContext(CardPresenter presenter) {
        return presenter.context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Kept before the holder is made: CardViewHolder reads it for its default image.
        context = parent.getContext();
        ImageCardView cardView = new ImageCardView(context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new CardViewHolder(this, cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        modeltvApps app = (modeltvApps) item;
        CardViewHolder holder = (CardViewHolder) viewHolder;
        holder.app = app;
        ImageCardView cardView = CardViewHolder.getCardView(holder);
        cardView.setTitleText(app.getName());
        cardView.setContentText(app.getPname());
        cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
        Drawable icon;
        try {
            // getApplicationIcon looks the package up by the same name shown on the card. A name
            // that is not installed throws NameNotFoundException.
            icon = context.getPackageManager().getApplicationIcon(app.getPname());
        } catch (Exception e) {
            // An app removed since the tables were filled shows the system's default icon.
            icon = context.getPackageManager().getDefaultActivityIcon();
        }
        cardView.setMainImage(icon);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        CardViewHolder.getCardView((CardViewHolder) viewHolder).setMainImage(null);
    }

    /**
     * Puts a loaded bitmap, or the error drawable, on one card's main image.
     */
    public static class PicassoImageCardViewTarget implements Target {
        private final CardPresenter presenter;
        private final ImageCardView imageCardView;

        public PicassoImageCardViewTarget(CardPresenter presenter, ImageCardView imageCardView) {
            this.presenter = presenter;
            this.imageCardView = imageCardView;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            // Wraps the bitmap with the presenter's resources so that it is scaled for the
            // screen's density.
            imageCardView.setMainImage(new BitmapDrawable(getContext(presenter).getResources(), bitmap));
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            imageCardView.setMainImage(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
