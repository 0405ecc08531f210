/*
 * Creates plain ImageCardViews in a themed context and fills them from Card objects, choosing the
 * picture by card type and file kind. For non-directory cards of the two square types, image files
 * load from their local path through Picasso at a fixed size. Audio files and other files on those
 * cards get bundled drawables looked up by name. Directories and all other card types go through
 * setDefaultResource, which resolves the card's resource name as a drawable first, then as a
 * mipmap. The subclasses in this package reuse this binding and change only the theme or add
 * styling.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v17.leanback.widget.ImageCardView;
import android.view.ContextThemeWrapper;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.files.FileUtils;
import com.squareup.picasso.Picasso;

/**
 * A CardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an ImageCardView.
 */
public class ImageCardViewPresenter extends AbstractCardPresenter<ImageCardView> {

    public ImageCardViewPresenter(Context context, int cardThemeResId) {
        // Wrapping the context applies the card theme to every view built from getContext(). The
        // theme-only subclasses restyle cards this way.
        super(new ContextThemeWrapper(context, cardThemeResId));
    }

    public ImageCardViewPresenter(Context context) {
        // Without an explicit theme, the default card theme is used.
        this(context, R.style.DefaultCardTheme);
    }

    @Override
    protected ImageCardView onCreateView() {
        ImageCardView cardView = new ImageCardView(getContext());
        return cardView;
    }

    @Override
    @SuppressLint("WrongCall")
    public void onBindViewHolder(Card card, ImageCardView cardView) {

        // Stores the card as the view tag, so code that holds only the view can get back the bound
        // Card.
        cardView.setTag(card);
        cardView.setTitleText(card.getTitle());
        cardView.setContentText(card.getDescription());
        new StringBuilder().append(card.getLocalImageResource());

        // Only the two square grid types show file previews. Every other type, including video
        // grid cards, falls through to setDefaultResource.
        if ((card.getType() == Card.Type.GRID_SQUARE || card.getType() == Card.Type.SQUARE_BIG)) {
            // getIsDir is a string, and only a case-insensitive "false" counts as a file. Any
            // other value takes the directory path.
            if(card.getIsDir().equalsIgnoreCase("false"))
            {
                // Here the local image resource holds a file path. Its extension decides between a
                // decoded picture, the music icon and the generic file icon.
                String extension = FileUtils.getFileExtension(card.getLocalImageResource());
                if(FileUtils.checkImage(extension)) {
                    if(card.getType() == Card.Type.SQUARE_BIG) {
                        Picasso.with(getContext())
                                .load("file://" + card.getLocalImageResource())
                                .resize(260,260)
                                .centerCrop()
                                .placeholder(R.drawable.tv_card_file_medium)
                                .into(cardView.getMainImageView());
                    }
                    else{
                        Picasso.with(getContext())
                                .load("file://" + card.getLocalImageResource())
                                .resize(224, 126)
                                .centerCrop()
                                .placeholder(R.drawable.tv_card_file_medium)
                                .into(cardView.getMainImageView());
                    }
                }
                else if(FileUtils.checkAudio(extension))
                {
                    // The music and file icons are looked up by name at runtime instead of through
                    // generated R.drawable fields.
                    int res = getContext().getResources().getIdentifier("tv_card_music", "drawable",
                            getContext().getPackageName());
                    Picasso.with(getContext())
                            .load(res)
                            .placeholder(R.drawable.tv_card_music_big)
                            .into(cardView.getMainImageView());
                }else{
                    int res = getContext().getResources().getIdentifier("tv_card_file", "drawable",
                            getContext().getPackageName());
                    Picasso.with(getContext())
                            .load(res)
                            .placeholder(R.drawable.tv_card_file_small)
                            .into(cardView.getMainImageView());
                }
            }
            else{
                setDefaultResource(card, cardView);
            }

        } else {
            setDefaultResource(card, cardView);
        }
    }

    /**
     * Tries the card's resource name as a drawable, and if that gives no positive id, as a mipmap.
     * If the lookup throws, the mipmap lookup runs once more inside its own guard, so an exception
     * never leaves the method. With a null name nothing is loaded and the image view is left as it
     * was.
     */
    public void setDefaultResource(Card card, ImageCardView cardView) {
        new StringBuilder().append(card.getLocalImageResource());
        try {
            if(card.getLocalImageResourceName()!=null) {
                int res = getContext().getResources().getIdentifier(card.getLocalImageResourceName(), "drawable",
                        getContext().getPackageName());
                // getIdentifier yields 0 for unknown names, so a positive value means the drawable
                // exists. For example, a name present only under mipmap gives 0 here and falls
                // through to the mipmap lookup.
                if (res > 0) {
                    Picasso.with(getContext())
                            .load(res)
                            .into(cardView.getMainImageView());
                } else {
                    if(card.getLocalImageResourceName()!=null) {
                        int res1 = getContext().getResources().getIdentifier(card.getLocalImageResourceName(), "mipmap",
                                getContext().getPackageName());
                        if(res1>0)
                        {
                            Picasso.with(getContext())
                                    .load(res1)
                                    .into(cardView.getMainImageView());
                        }
                        else{ new StringBuilder("0 resource id found").append(card.getLocalImageResource()); }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The retry skips the drawable lookup and goes straight to mipmap. If the retry fails,
            // the error is only printed.
            try {
                if(card.getLocalImageResourceName()!=null) {
                    int res = getContext().getResources().getIdentifier(card.getLocalImageResourceName(), "mipmap",
                            getContext().getPackageName());
                    if (res > 0) {
                        Picasso.with(getContext())
                                .load(res)
                                .into(cardView.getMainImageView());
                    } else {
                        new StringBuilder("0 resource id found").append(card.getLocalImageResource());
                    }
                }
            }catch(Exception ed){
                ed.printStackTrace();
            }


        }
    }
}
