/*
 * Links an icon card's focus to a fade of its image's background. On every change, the static
 * IconCardPresenter.fadeDrawable gets the ImageView's current background drawable and the new
 * focus state.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.galmevio.jdroid.packagename.droidtv.files.IconCardPresenter;

/**
 * Fades an icon card's background in when the card gets the focus, and out when it loses it.
 */
public final class FocusFadeListener implements View.OnFocusChangeListener {
    final IconCardPresenter presenter;
    final ImageView imageView;

    public FocusFadeListener(IconCardPresenter presenter, ImageView imageView) {
        this.presenter = presenter;
        this.imageView = imageView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        IconCardPresenter.fadeDrawable(imageView.getBackground(), hasFocus);
    }
}
