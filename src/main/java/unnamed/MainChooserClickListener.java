/*
 * Routes a click on a chooser card by its id. Id 0 opens TvActivity. Id 1 opens either a
 * confirmation activity for a result or CardExampleActivity, depending on the stored agree value.
 * Other ids do nothing. Both direct launches pass a scene transition bundle built from the
 * fragment's activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v4.app.ActivityOptionsCompat;

import com.galmevio.jdroid.packagename.droidtv.MainChooserFragment;
import com.galmevio.jdroid.packagename.droidtv.TvActivity;
import com.galmevio.jdroid.packagename.droidtv.files.Card;
import com.galmevio.jdroid.packagename.droidtv.files.CardExampleActivity;
import com.galmevio.jdroid.packagename.droidtv.files.NewDialogConformationActivity;

public final class MainChooserClickListener implements OnItemViewClickedListener {
    final MainChooserFragment fragment;

    private MainChooserClickListener(MainChooserFragment mainChooserFragment) {
        this.fragment = mainChooserFragment;
    }

    /**
     * The byte argument is unused and only gives this public constructor a signature distinct from
     * the private one.
     */
    public MainChooserClickListener(MainChooserFragment mainChooserFragment, byte b) {
        this(mainChooserFragment);
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Every item in the rows this listener serves must be a Card, because it is cast directly.
        switch (((Card) obj).getId()) {
            case 0:
                Intent intent = new Intent(this.fragment.getActivity().getBaseContext(), TvActivity.class);
                Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this.fragment.getActivity()).toBundle();
                this.fragment.startActivity(intent, bundle);
                return;
            case 1:
                // An agree value of 1 sends the user through NewDialogConformationActivity, using
                // the fragment's request code, instead of opening CardExampleActivity.
                if (this.fragment.getPreferences().getAgree() == 1) {
                    Intent intent2 = new Intent(this.fragment.getActivity(), NewDialogConformationActivity.class);
                    MainChooserFragment mainChooserFragment = this.fragment;
                    mainChooserFragment.startActivityForResult(intent2, MainChooserFragment.getRequestCode(this.fragment));
                    return;
                }
                Intent intent3 = new Intent(this.fragment.getActivity().getBaseContext(), CardExampleActivity.class);
                Bundle bundle2 = ActivityOptionsCompat.makeSceneTransitionAnimation(this.fragment.getActivity()).toBundle();
                this.fragment.startActivity(intent3, bundle2);
                return;
            default:
                return;
        }
    }
}
