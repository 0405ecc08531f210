/*
 * A focusable card view that inflates a layout with a name and an icon. updateUi fills the name
 * from a Card and, when the card names a local image resource, shows that image with rounded
 * corners.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v17.leanback.widget.BaseCardView;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.R;

import unnamed.FocusChangeListener;

public class CharacterCardView extends BaseCardView {

    public CharacterCardView(Context context) {
        super(context, null, R.style.MainPage_IconCardTheme);

        LayoutInflater.from(getContext()).inflate(R.layout.files_item_character_card, this);
        // The focus listener is attached here, and setFocusable lets the card take focus at all.
        this.setOnFocusChangeListener(new FocusChangeListener(this));
        setFocusable(true);
    }

    public void updateUi(Card card) {
        TextView name = (TextView) findViewById(R.id.main_page_icon_card_name);
        ImageView iv = (ImageView) findViewById(R.id.main_page_icon_card_icon);

        name.setText(card.getTitle());
        // With no image resource name, the icon is left unchanged, so a reused view keeps whatever
        // image it showed before.
        if(card.getLocalImageResourceName() != null) {
            int res = card.getLocalImageResourceId(getContext());
            Bitmap bm = BitmapFactory.decodeResource(getContext().getResources(), res);

            RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(getContext().getResources(), bm);
            dr.setAntiAlias(true);
            // The corner radius is half the larger side: a 200 by 200 bitmap gets a radius of 100,
            // which draws it as a circle.
            dr.setCornerRadius(Math.max(bm.getWidth(), bm.getHeight()) / 2.0f);
            iv.setImageDrawable(dr);
        }
    }
}
