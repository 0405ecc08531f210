/*
 * Assigns each row one of two ListRowPresenter instances shared by every row. A CardListRow whose
 * CardRow asks for a shadow gets the single-row shadowed presenter; everything else, including
 * non-CardListRow items, gets the unshadowed one.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;

/**
 * helps to attach ListRowPresenters to appropriate ListRows.
 */
public class ShadowRowPresenterSelector extends PresenterSelector {
    private ListRowPresenter shadowedPresenter = new ListRowPresenter();
    private ListRowPresenter unshadowedPresenter = new ListRowPresenter();

    public ShadowRowPresenterSelector() {
        // Only the shadowed presenter is limited to one row. The unshadowed presenter keeps its
        // default row count but has shadows switched off.
        shadowedPresenter.setNumRows(1);
        unshadowedPresenter.setShadowEnabled(false);
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof CardListRow) {
            CardListRow listRow = (CardListRow) item;
            return !listRow.getCardRow().useShadow() ? unshadowedPresenter : shadowedPresenter;
        } else {

            return unshadowedPresenter;
        }
    }

    @Override
    public Presenter[] getPresenters() {
        // Returns both presenters the selector can hand out, in a fixed order.
        return new Presenter[]{
                unshadowedPresenter, shadowedPresenter
        };
    }
}
