/*
 * Specialises the image card presenter with the icon card theme. It adds an image background that
 * starts invisible, and hands the presenter and image view to a FocusFadeListener on each card.
 * fadeDrawable animates a drawable's alpha.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.ImageCardView;
import android.widget.ImageView;

import com.galmevio.jdroid.packagename.R;

import unnamed.FocusFadeListener;

public class IconCardPresenter extends ImageCardViewPresenter {
    public IconCardPresenter(Context context) {
        super(context, R.style.IconCardTheme);

    }

    @Override
    @SuppressLint("WrongCall")
    protected ImageCardView onCreateView() {
        ImageCardView cardView = super.onCreateView();
        ImageView imageView = cardView.getMainImageView();
        imageView.setBackgroundResource(R.drawable.ic_card_bg);
        // The background starts at alpha 0, the same value a fade-in begins from.
        imageView.getBackground().setAlpha(0);
        cardView.setOnFocusChangeListener(new FocusFadeListener(this,imageView));
        return cardView;
    }

    // Animates the drawable's alpha in or out over 200 ms.
    public static void fadeDrawable(Drawable d, boolean fadeIn) {
        // The "alpha" property is animated through Drawable.setAlpha. Each run starts from a fixed
        // end point, 0 or 255, rather than from the drawable's current alpha.
        ObjectAnimator a = fadeIn
                ? ObjectAnimator.ofInt(d, "alpha", 0, 255)
                : ObjectAnimator.ofInt(d, "alpha", 255, 0);
        a.setDuration(200);
        a.start();
    }

}
