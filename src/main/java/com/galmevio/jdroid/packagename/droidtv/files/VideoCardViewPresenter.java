package com.galmevio.jdroid.packagename.droidtv.files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v17.leanback.widget.ImageCardView;

/**
 * A CardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an ImageCardView.
 */
public class VideoCardViewPresenter extends ImageCardViewPresenter {

    /**
     * Binding is identical to ImageCardViewPresenter; only the theme can differ, through
     * cardThemeResId.
     */
    public VideoCardViewPresenter(Context context, int cardThemeResId) {
        super(context, cardThemeResId);
    }

    public VideoCardViewPresenter(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("WrongCall")
    public void onBindViewHolder(Card card, ImageCardView cardView) {
        super.onBindViewHolder(card, cardView);
    }
}
