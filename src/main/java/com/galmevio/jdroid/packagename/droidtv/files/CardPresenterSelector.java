/*
 * Maps each Card to a Leanback Presenter chosen by its Card.Type and keeps one presenter per type
 * for reuse.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;

import java.util.HashMap;

public class CardPresenterSelector extends PresenterSelector {

    private final Context context;
    private final HashMap<Card.Type, Presenter> presenterCache = new HashMap<>();

    public CardPresenterSelector(Context context) {
        this.context = context;
    }

    @Override
    public Presenter getPresenter(Object item) {
        // Anything that is not a Card is rejected with a RuntimeException naming the only
        // supported class.
        if (!(item instanceof Card)) {
            throw new RuntimeException(String.format("The PresenterSelector only supports data items of type '%s'", Card.class.getName()));
        }

        Presenter presenter;
        Card card = (Card)item;
        // Presenters are built only on a cache miss for this type. The put below stores the same
        // instance again on a hit, so the map holds at most one presenter per type.
        presenter = presenterCache.get(card.getType());
        if (presenter == null) {
            switch (card.getType()) {
                case SINGLE_LINE:
                    presenter = new SingleLineCardPresenter(context);
                    break;
                case VIDEO_GRID:
                    presenter = new VideoCardViewPresenter(context, 2131493257);
                    break;
                case MOVIE:
                case MOVIE_BASE:
                case MOVIE_COMPLETE:
                case SQUARE_BIG:
                case GRID_SQUARE:
                case GAME:
                    // card theme style resource for each image card type
                    int image_card_resid = 2131493119;
                    if(card.getType() == Card.Type.MOVIE_BASE) {
                        image_card_resid = 2131493113;
                    }else if(card.getType() == Card.Type.MOVIE_COMPLETE) {
                        image_card_resid = 2131493115;
                    }else if(card.getType() == Card.Type.SQUARE_BIG){
                        image_card_resid = 2131493130;
                    }else if(card.getType() == Card.Type.GRID_SQUARE){
                        image_card_resid = 2131493106;
                    }else if(card.getType() == Card.Type.GAME){
                        image_card_resid = 2131493103;
                    }
                    presenter = new ImageCardViewPresenter(context, image_card_resid);
                    break;
                case SIDE_INFO:
                    presenter = new SideInfoCardPresenter(context);
                    break;
                case TEXT:
                    presenter = new TextCardPresenter(context);
                    break;
                case ICON:
                    presenter = new IconCardPresenter(context);
                    break;
                case CHARACTER:
                    presenter = new CharacterCardPresenter(context);
                    break;
                // Types not listed above get an ImageCardViewPresenter built with its
                // single-argument constructor.
                default:
                    presenter = new ImageCardViewPresenter(context);
                    break;
            }
        }
        presenterCache.put(card.getType(), presenter);

        return presenter;

    }
}
