/*
 * Recolours the name label of one CharacterCardView as focus moves. The label is looked up again
 * on every change rather than kept, and the card given at construction is used, not the view
 * passed to the callback.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.files.CharacterCardView;

/**
 * Shows which character card has the focus: its name turns white, else grey.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    final CharacterCardView cardView;

    public FocusChangeListener(CharacterCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TextView name = cardView.findViewById(R.id.main_page_icon_card_name);
        name.setTextColor(hasFocus ? Color.WHITE : Color.LTGRAY);
    }
}
