package com.galmevio.jdroid.packagename.droidtv.files;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.support.v17.leanback.widget.Presenter;
import android.view.ViewGroup;

/**
 * Base for Leanback card presenters. Subclasses create a typed card view and bind a Card into it,
 * and the final overrides below do the casts in one place.
 */
public abstract class AbstractCardPresenter<T extends BaseCardView> extends Presenter {

    private final Context context;

    public AbstractCardPresenter(Context context) {
        this.context = context;
    }

    /**
     * Get the {@link Context}
     * @return  the {@link Context}
     */
    public Context getContext() {
        return context;
    }


    /**
     * Final, so every view holder wraps exactly the view that onCreateView returns.
     */
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        //onCreateView() from abstract method
        T cardView = onCreateView();
        return new Presenter.ViewHolder(cardView);
    }


    /**
     * Both casts are unchecked. An item that is not a Card throws ClassCastException here.
     */
    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        //onBindViewHolder() from abstract method
        onBindViewHolder((Card) item, (T) viewHolder.view);

    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        //onUnbindViewHolder() from abstract method
        onUnbindViewHolder((T) viewHolder.view);
    }

    /**
     * Creates a card view, which determines the style for the card display
     */
    protected abstract T onCreateView();

    /**
     * Binds the card object and card view
     * @param card  the card object
     * @param cardView  the card view for presentation
     */
    @SuppressWarnings("unchecked")
    public abstract void onBindViewHolder(Card card, T cardView);

    /**
     * Unbinds the card view from the card object
     * @param cardView  the card view
     */
    public void onUnbindViewHolder(T cardView) {
        // When a card view scrolls off, Leanback will recycle it and later will reuse it to present another card view
        // Overwrite this method to clean up card view's resources.
    }
}
