/*
 * Handles clicks on search results. A modeltvApps item opens DetailsActivity with the item in the
 * "Movie" extra and a shared-element transition from the card's image. Any other item is shown as
 * a short toast.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v4.app.ActivityOptionsCompat;
import android.widget.Toast;

import com.galmevio.jdroid.packagename.droidtv.DetailsActivity;
import com.galmevio.jdroid.packagename.droidtv.SearchFragment;
import com.galmevio.jdroid.packagename.droidtv.modeltvApps;

/**
 * The action to be performed when tapping a search result item
 */
public final class SearchItemClickListener implements OnItemViewClickedListener {
  final SearchFragment fragment;

  private SearchItemClickListener(SearchFragment args0) {
    fragment = args0;
  }

  /**
   * The byte argument is ignored; both constructors only store the fragment.
   */
  public SearchItemClickListener(SearchFragment args0, byte args1) {
    fragment = args0;
  }

  @Override public final void onItemClicked(Presenter.ViewHolder itemViewHolder,
      Object item,
      RowPresenter.ViewHolder rowViewHolder,
      Row row) {
    if (item instanceof modeltvApps) {
      modeltvApps movie = (modeltvApps) item;
      new StringBuilder("Movie: ").append(movie.toString());

      Intent intent = new Intent(fragment.getActivity(), DetailsActivity.class);
      intent.putExtra("Movie", movie);

      // The clicked view must be an ImageCardView; its main image is tied to the transition name
      // "hero".
      Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(),
          ((ImageCardView) itemViewHolder.view).getMainImageView(),
          "hero").toBundle();
      fragment.getActivity().startActivity(intent, bundle);
    } else {
      // Items that are not modeltvApps must be Strings, since the cast for the toast text would
      // otherwise throw ClassCastException.
      Toast.makeText(fragment.getActivity(), (String) item, Toast.LENGTH_SHORT).show();
    }
  }
}
