/*
 * Builds a focusable base card for each view and inflates the large side-info layout into it. On
 * bind it fills one image view and three text views from a Card: the image is loaded by resource
 * name and sized to the drawable dimensions. The title goes to the top text, the description to
 * the main title view, and the extra text to the bottom text.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.R;
import com.squareup.picasso.Picasso;

/**
 * Renders a card with an image and its title, description and extra text beside it.
 */
public class SideInfoCardPresenter extends AbstractCardPresenter<BaseCardView> {


    public SideInfoCardPresenter(Context context) {
        super(context);

    }

    @Override
    protected BaseCardView onCreateView() {
        BaseCardView cardView = new BaseCardView(getContext(), null, R.style.SideInfoCardTheme);
        // The card is made focusable so D-pad navigation can land on it.
        cardView.setFocusable(true);
        // The layout is inflated with no parent, so its root's layout attributes are not applied.
        // The view then gets the defaults from addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.side_info_card_large,
                null);
        cardView.addView(view);
        return cardView;
    }



    @Override
    @SuppressLint("WrongCall")
    public void onBindViewHolder(Card card, BaseCardView cardView) {
        ImageView imageView = (ImageView) cardView.findViewById(R.id.main_image);
        // A null resource name skips the image entirely, leaving whatever the view showed before.
        if(card.getLocalImageResourceName()!=null) {
            // getDimension returns pixels as a float and the cast truncates them, so 120.7 becomes
            // 120. Picasso then resizes and centre-crops to that box.
            int w = (int) getContext().getResources().getDimension(R.dimen.drawable_width);
            int h = (int) getContext().getResources().getDimension(R.dimen.drawable_height);
            // Looked up by name at runtime; 0 when no drawable has that name, and then no image is
            // loaded.
            int res = getContext().getResources().getIdentifier(card.getLocalImageResourceName(), "drawable", getContext().getPackageName());
            if (res != 0)
                Picasso.with(getContext()).load(res).resize(w, h).centerCrop().into(imageView);
        }

        // The mapping is easy to misread: the card title fills the top text, not the view with the
        // main_title id, which gets the description.
        TextView topTitleTextView = (TextView) cardView.findViewById(R.id.card_top_text);
        topTitleTextView.setText(card.getTitle());

        TextView mainTitleTextView = (TextView) cardView.findViewById(R.id.main_title);
        mainTitleTextView.setText(card.getDescription());

        TextView bottomTitleTextView = (TextView) cardView.findViewById(R.id.card_bottom_text);
        bottomTitleTextView.setText(card.getExtraText());
    }
}
