/*
 * Makes one CharacterCardView for each view holder and fills it from a Card each time it binds.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.content.Context;

/**
 * Presents CHARACTER cards: a round image with the name below.
 */
public class CharacterCardPresenter extends AbstractCardPresenter<CharacterCardView> {

    public CharacterCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected CharacterCardView onCreateView() {
        return new CharacterCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, CharacterCardView cardView) {
        // All drawing of the card's data is left to the view's updateUi.
        cardView.updateUi(card);
    }
}
