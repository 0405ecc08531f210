/*
 * Leanback presenter that draws each item as a square text tile: a focusable, grey-dark TextView
 * with white centred text. The fragment is kept only to read resources and the activity theme when
 * tiles are created. Binding sets the text from the item, and unbinding does nothing.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.support.v17.leanback.widget.Presenter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.MainFragment;

/**
 * Presenter for plain text tiles whose items must be Strings.
 */
public final class SettingsTextPresenter extends Presenter {
    /**
     * Must be attached to an activity while views are created, because getActivity() supplies the
     * theme on API 23 and up.
     */
    final MainFragment fragment;

    private SettingsTextPresenter(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    public SettingsTextPresenter(MainFragment mainFragment, byte b) {
        this(mainFragment);
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        int i;
        TextView textView = new TextView(viewGroup.getContext());
        // Fixed 200 by 200 pixel tile.
        textView.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
        // Focusable in both D-pad and touch mode, so a tile can take the selection either way.
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        // getColor with a Theme exists from API 23. Older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            i = this.fragment.getResources().getColor(R.color.grey_dark, this.fragment.getActivity().getTheme());
        } else {
            i = this.fragment.getResources().getColor(R.color.grey_dark);
        }
        // Resolved once per created view, not per bind, so every tile keeps the colour from its
        // creation.
        textView.setBackgroundColor(i);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        return new Presenter.ViewHolder(textView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
        ((TextView) viewHolder.view).setText((String) obj);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
