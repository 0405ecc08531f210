/*
 * Plain holder for a row's title, type code and card list. The shadow flag has no setter, so
 * useShadow always returns true.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of one browse row: its title, its type and its cards.
 */
public class CardRow {
    private int mType;
    private boolean mShadow = true;
    private String mTitle = "";
    private List mCards = new ArrayList();

    public void setmType(int type) {
        this.mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setmTitle(String title) {
        this.mTitle = title;
    }

    public boolean useShadow() {
        return mShadow;
    }

    public List getCards() {
        return mCards;
    }

    /**
     * Stores the given list itself, so later changes to that list show up in the row.
     */
    public void setmCards(List cards) {
        this.mCards = cards;
    }
}
