/*
 * Reuses the image card binding under the single-line card theme. After each bind it colours the
 * card's info area with the card's footer colour.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v17.leanback.widget.ImageCardView;

import com.galmevio.jdroid.packagename.R;

/**
 * A CardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an ImageCardView.
 */
public class SingleLineCardPresenter extends ImageCardViewPresenter {

    public SingleLineCardPresenter(Context context) {
        super(context, R.style.SingleLineCardTheme);
    }

    @Override
    @SuppressLint("WrongCall")
    public void onBindViewHolder(Card card, ImageCardView cardView) {
        super.onBindViewHolder(card, cardView);
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(R.styleable.lbImageCardView);
        int mImageCardViewType = ta.getInt(R.styleable.lbImageCardView_lbImageCardViewType, -1);
        ta.recycle();
        new StringBuilder("lbImageCardViewType =").append(mImageCardViewType);
        // The colour is set after the parent binding on every bind, so a reused view never keeps
        // an earlier card's footer colour.
        cardView.setInfoAreaBackgroundColor(card.getFooterColor());
    }
}
