/*
 * A ListRow that also carries the CardRow it was built from, so code holding the row can reach
 * that model along with the header and card adapter.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ObjectAdapter;

public class CardListRow extends ListRow {
    private CardRow cardRow;

    public CardListRow(HeaderItem header, ObjectAdapter adapter, CardRow row) {
        super(header, adapter);
        setCardRow(row);
    }

    public CardRow getCardRow() {
        return cardRow;
    }

    public void setCardRow(CardRow cardRow) {
        this.cardRow = cardRow;
    }
}
