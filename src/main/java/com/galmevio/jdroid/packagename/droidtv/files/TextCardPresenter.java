/*
 * Makes one TextCardView for each view holder and fills it from a Card each time it binds.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.content.Context;

/**
 * Presents TEXT cards: a round image with a title and an extra line.
 */
public class TextCardPresenter extends AbstractCardPresenter<TextCardView> {

    public TextCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected TextCardView onCreateView() {
        return new TextCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, TextCardView cardView) {
        // All drawing of the card's data is left to the view's updateUi.
        cardView.updateUi(card);
    }
}
