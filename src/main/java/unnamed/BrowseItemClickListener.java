/*
 * Click handler for the TV browse screen. App cards open DetailsActivity with the item as the
 * "Movie" extra and a shared-element transition. Text cards are matched against three string
 * resources to refresh the app list, open the site page, or start a backup. Clicks on other item
 * types do nothing. The backup path reaches the fragment's progress dialog through MainFragment's
 * static accessors.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v4.app.ActivityOptionsCompat;
import android.widget.Toast;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.DetailsActivity;
import com.galmevio.jdroid.packagename.droidtv.MainFragment;
import com.galmevio.jdroid.packagename.droidtv.PrepareActivity;
import com.galmevio.jdroid.packagename.droidtv.modeltvApps;
import com.galmevio.jdroid.packagename.sync.backupService;

/**
 * Opens details for app items. String items are handled by matching them against category labels.
 */
public final class BrowseItemClickListener implements OnItemViewClickedListener {
    final MainFragment fragment;

    private BrowseItemClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    /**
     * The byte argument is unused; it only selects this public constructor over the private one.
     */
    public BrowseItemClickListener(MainFragment mainFragment, byte b) {
        this(mainFragment);
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (obj instanceof modeltvApps) {
            modeltvApps modeltvapps = (modeltvApps) obj;
            // The built string is discarded.
            new StringBuilder("Item: ").append(obj.toString());
            Intent intent = new Intent(this.fragment.getActivity(), DetailsActivity.class);
            // The extra is set with putExtra, so modeltvApps must be Serializable or Parcelable.
            intent.putExtra("Movie", modeltvapps);
            // Shares the card's main image under the name "hero". Assumes the clicked view is an
            // ImageCardView.
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this.fragment.getActivity(), ((ImageCardView) viewHolder.view).getMainImageView(), "hero").toBundle();
            // startActivity with an options bundle needs API 16. Older versions start without the
            // transition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.fragment.getActivity().startActivity(intent, bundle);
            } else {
                this.fragment.getActivity().startActivity(intent);
            }
        } else if (obj instanceof String) {
            // Substring matches are checked in order: movie_category, more, backup. The first
            // match wins, and unmatched text is toasted.
            if (((String) obj).indexOf(this.fragment.getString(R.string.movie_category)) >= 0) {
                // The static flag is set before PrepareActivity starts, and this activity is then
                // finished.
                PrepareActivity.isRefreshApps = true;
                Intent intent2 = new Intent(this.fragment.getActivity(), PrepareActivity.class);
                intent2.putExtra("isFrom", "PE");
                this.fragment.startActivity(intent2);
                this.fragment.getActivity().finish();
            } else {
                if (((String) obj).indexOf(this.fragment.getString(R.string.more)) >= 0) {
                    String packageName = this.fragment.getActivity().getPackageName();
                    try {
                        // Opens siteUrl with this app's package name appended.
                        Uri parse = Uri.parse(this.fragment.getString(R.string.siteUrl) + packageName);
                        Intent intent3 = new Intent();
                        intent3.setAction(Intent.ACTION_VIEW);
                        intent3.setData(parse);
                        this.fragment.getActivity().startActivity(intent3);
                    } catch (ActivityNotFoundException e) {
                        // When no app can open the Uri, the failure is only logged and the click
                        // has no visible effect.
                        e.printStackTrace();
                    }
                } else {
                    if (((String) obj).indexOf(this.fragment.getString(R.string.backup)) >= 0) {
                        // The new dialog is stored on the fragment first, because the accessors
                        // below read it back from there; the second argument is the dialog's
                        // theme.
                        MainFragment.setProgressDialog(this.fragment, new ProgressDialog(this.fragment.getActivity(), 2131493043));
                        MainFragment.getProgressDialog(this.fragment).setMessage("Loading application info...");
                        // The dialog stays up when the service starts; nothing here dismisses it.
                        MainFragment.getProgressDialog(this.fragment).setCancelable(false);
                        MainFragment.getProgressDialog(this.fragment).show();
                        // backupService runs BackupAppsTask, which copies the APKs and broadcasts
                        // its progress.
                        this.fragment.getActivity().startService(new Intent(this.fragment.getActivity(), backupService.class));
                        // Returns so the toast below is skipped.
                        return;
                    }
                    // Reached only when none of the three labels matched.
                    Toast.makeText(this.fragment.getActivity(), (String) obj, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
