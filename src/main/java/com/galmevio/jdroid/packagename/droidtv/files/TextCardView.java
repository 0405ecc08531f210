/*
 * A focusable card view that inflates the favorite card layout into itself. On updateUi it shows a
 * Card's title and extra text, plus its local image drawn with rounded corners.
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

public class TextCardView extends BaseCardView {

    public TextCardView(Context context) {
        // Define Theme
        super(context, null, R.style.TextCardTheme);
        // Inflating with this as the parent attaches the layout's views directly to the card,
        // which lets updateUi find them with findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.favorite_card, this);
        setFocusable(true);
    }

    public void updateUi(Card card) {
        TextView extraText = (TextView) findViewById(R.id.card_bottom_text);
        TextView title = (TextView) findViewById(R.id.card_top_text);
        ImageView imageView = (ImageView) findViewById(R.id.main_image);

        extraText.setText(card.getExtraText());
        title.setText(card.getTitle());
        // The card resolves its own resource id against this view's context. The bitmap is then
        // decoded from that id.
        int resourceId = card.getLocalImageResourceId(getContext());
        // Use Roundness Drawable
        Bitmap src = BitmapFactory.decodeResource(getContext().getResources(), resourceId);
        //Create Round Drawable
        RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), src);

        // go Rounding !!
        roundDrawable.setAntiAlias(true);
        // The radius is half the longer side. A 200 by 120 bitmap gets radius 100, which turns a
        // square image into a full circle and a wide one into a pill shape.
        roundDrawable.setCornerRadius(Math.max(src.getWidth(), src.getHeight()) / 2.0f);

        imageView.setImageDrawable(roundDrawable);
    }
}
