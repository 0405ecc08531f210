/*
 * Opens DetailsActivity for an app card clicked in the related-apps row. The clicked modeltvApps
 * is passed as the "Movie" extra, and its card image is animated as a shared element named "hero".
 * Items of any other type are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v4.app.ActivityOptionsCompat;

import com.galmevio.jdroid.packagename.droidtv.DetailsActivity;
import com.galmevio.jdroid.packagename.droidtv.VideoDetailsFragment;
import com.galmevio.jdroid.packagename.droidtv.modeltvApps;

public final class ItemClickListener implements OnItemViewClickedListener {
    final VideoDetailsFragment fragment;
    private ItemClickListener(VideoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    // The extra argument is ignored.
    public ItemClickListener(VideoDetailsFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof modeltvApps) {
            modeltvApps mov = (modeltvApps) item;
            // The StringBuilder is built and then discarded.
            new StringBuilder("Item: ").append(item.toString());
            Intent intent = new Intent(fragment.getActivity(), DetailsActivity.class);
            intent.putExtra("Movie", mov);
            // The view is cast to ImageCardView, so this listener fits only rows whose presenter
            // creates that view type; any other view would throw ClassCastException here.
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(),
                    ((ImageCardView) itemViewHolder.view).getMainImageView(),
                    "hero").toBundle();
            // startActivity with an options Bundle exists from JELLY_BEAN on; older devices start
            // the activity without the transition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.getActivity().startActivity(intent, bundle);
            } else {
                fragment.getActivity().startActivity(intent);
            }
        }
    }
}
