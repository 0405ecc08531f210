/*
 * Builds the details screen for one app in the background, then installs it on the fragment on the
 * UI thread. doInBackground records the app as the fragment's selected app and creates a
 * DetailsOverviewRow with a poster, falling back to the app's banner or icon. It adds actions 1 to
 * 3 and queries the content provider for apps whose alpha column equals the app's category,
 * collecting them in apps. onPostExecute sets up the fragment's details presenter, attaches
 * ActionClickListener, and puts the row and a row of the related apps into one adapter. The apps
 * list is the state handed from the first phase to the second.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v17.leanback.widget.Action;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v17.leanback.widget.DetailsOverviewRow;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.droidtv.CardPresenter;
import com.galmevio.jdroid.packagename.droidtv.VideoDetailsFragment;
import com.galmevio.jdroid.packagename.droidtv.modeltvApps;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Loads a {@link DetailsOverviewRow} for the selected app together with its bitmap
 * and the other apps of the same category.
 */
public final class DetailsRowLoader extends AsyncTask<modeltvApps, Integer, DetailsOverviewRow> {
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
     * UI thread.
     */
    ArrayList<Object> apps;
    final VideoDetailsFragment fragment;
    {
        apps=new ArrayList<>();
    }
    private DetailsRowLoader(VideoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    // The extra argument is ignored.
    public DetailsRowLoader(VideoDetailsFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    protected DetailsOverviewRow doInBackground(modeltvApps... params) {

        // The selected app is set first because the rest of this method, onPostExecute and
        // ActionClickListener all read it back through selectedAppOf.
        VideoDetailsFragment.setSelectedApp(fragment, params[0]);

        DetailsOverviewRow row = new DetailsOverviewRow(VideoDetailsFragment.selectedAppOf(fragment));

        try {
            Drawable defaultItem;
            // getApplicationBanner exists from KITKAT_WATCH on, so older devices fall back to the
            // icon. A package that is not installed makes either call throw, and the catch below
            // then leaves the row without an image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                defaultItem = VideoDetailsFragment.packageManagerOf(fragment).getApplicationBanner(VideoDetailsFragment.selectedAppOf(fragment).getPname());
            } else {
                defaultItem = VideoDetailsFragment.packageManagerOf(fragment).getApplicationIcon(VideoDetailsFragment.selectedAppOf(fragment).getPname());
            }
            // Picasso's get() blocks until the image is ready, which is why this runs on the
            // background thread. error() substitutes the banner or icon when loading fails, and
            // both target sides come from the same dpToPx value, so the image is cropped to a
            // centred square.
            Bitmap poster = Picasso.with(fragment.getActivity())
                    .load("https://images.example/banner/")
                    .resize(DisplayUtils.dpToPx(fragment.getActivity().getApplicationContext()), DisplayUtils.dpToPx(fragment.getActivity().getApplicationContext()))
                    .centerCrop()
                    .error(defaultItem)
                    .get();
            row.setImageBitmap(fragment.getActivity(), poster);

        } catch (Exception e) {e.printStackTrace();}

        // Add action buttons to the details view
          row.addAction(
                new Action(
                        1,
                        fragment.getResources().getString(R.string.play),
                        fragment.getResources().getString(R.string.play_sub)));
        row.addAction(
                new Action(
                        2,
                        fragment.getResources().getString(R.string.uninstall),
                        fragment.getResources().getString(R.string.uninstall_1)));
        row.addAction(
                new Action(
                        3,
                        fragment.getResources().getString(R.string.open_with),
                        fragment.getResources().getString(R.string.open_with_sub)));
        // Five columns are requested, but only name, pname and image are read below.
        String[] projection = { "_id",
                "name",
                "pname",
                "alpha",
                "image"};

        // Rows are filtered to the selected app's category through the alpha column and sorted by
        // name ignoring case.
        Cursor cursor = fragment.getActivity().getContentResolver().query(WeatherContract.WeatherEntry.CONTENT_URI,
                projection, "alpha=?", new String[]{String.valueOf(VideoDetailsFragment.selectedAppOf(fragment).getPerentCategoryName())}, "name COLLATE NOCASE");

        // The count check guarantees a first row, so the do-while reads it before calling
        // moveToNext.
        if (cursor != null && cursor.getCount() > 0) {
           cursor.moveToFirst();
            apps.clear();
            do {
                String app_name = cursor.getString(cursor.getColumnIndex("name"));
                String app_pack = cursor.getString(cursor.getColumnIndex("pname"));
                String app_pName = cursor.getString(cursor.getColumnIndex("image"));
                modeltvApps mdl = new modeltvApps();
                mdl.setName(app_name);
                mdl.setPname(app_pack);
                mdl.setPerentCategoryName(VideoDetailsFragment.selectedAppOf(fragment).getPerentCategoryName());
                // The image column's value is stored through setPermision.
                mdl.setPermision(app_pName);
                apps.add(mdl);
            } while (cursor.moveToNext());
        }
        // The cursor is closed whether or not it returned rows.
        if(cursor!=null)
            cursor.close();
        return row;
    }

    @Override
    protected void onPostExecute(DetailsOverviewRow detailRow) {
        ClassPresenterSelector ps = new ClassPresenterSelector();
        // The theme-aware getColor overload exists from API 23 (M); older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            VideoDetailsFragment.detailsPresenterOf(fragment).setBackgroundColor(fragment.getResources().getColor(R.color.tv_bg_color, fragment.getActivity().getTheme()));
        }else{
            VideoDetailsFragment.detailsPresenterOf(fragment).setBackgroundColor(fragment.getResources().getColor(R.color.tv_bg_color));
        }
        VideoDetailsFragment.detailsPresenterOf(fragment).setStyleLarge(true);
        // The listener is given this loader so it can reach the fragment and its selected app.
        VideoDetailsFragment.detailsPresenterOf(fragment).setOnActionClickedListener(new ActionClickListener(this));

        // The selector picks a presenter by item class: the details presenter for the overview row
        // and a ListRowPresenter for the related-apps row.
        ps.addClassPresenter(DetailsOverviewRow.class, VideoDetailsFragment.detailsPresenterOf(fragment));
        ps.addClassPresenter(ListRow.class, new ListRowPresenter());
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(ps);

        adapter.add(detailRow);

        int sizes=apps.size();

        // setAdapter is called only inside this branch. When the query found no apps, neither the
        // related row nor the details row is installed on the fragment.
        if (sizes>0) {
         /** Add a list of the apps of the same category to the bottom of the details. */

            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new CardPresenter());
            for (int i = 0; i < sizes; i++) {
                listRowAdapter.add(apps.get(i));
            }
            // The header has id 0 and shows the category name.
            HeaderItem header = new HeaderItem(0, VideoDetailsFragment.selectedAppOf(fragment).getPerentCategoryName());
            adapter.add(new ListRow(header, listRowAdapter));

            fragment.setAdapter(adapter);
        }
    }
}
