/*
 * Supplies a home-screen widget's list with one row per app stored in the content provider.
 * onDataSetChanged swaps in a fresh cursor, and getCount, getViewAt and getItemId all read from
 * it. onDestroy closes it. Each row shows the app's icon, name and package name and carries a
 * fill-in intent pointing at that row's URI.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.widget.DetailWidgetRemoteViewsService;

/**
 * This {@link RemoteViewsService.RemoteViewsFactory} class provides different views & data
 * for all chat head shortcuts as it is added to the widget
 */
public final class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    // Parent service
    final DetailWidgetRemoteViewsService service;

    // Chat head shortcut data
    private Cursor cursor;

    public WidgetRemoteViewsFactory(DetailWidgetRemoteViewsService service) {
        this.service = service;

        // Stays null until the first onDataSetChanged, and getCount reports 0 while it is null.
        this.cursor = null;
    }

    @Override
    public final void onCreate() {
        // Nothing to do
    }

    @Override
    public final void onDataSetChanged() {
        if (cursor != null)
            cursor.close();

        // Retrieve all the App shortcuts information from the provider.
        long identityToken = Binder.clearCallingIdentity();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext());

        // Retrieve all fields required for the chat head shortcuts ;)
        String[] columns = {"_id", "name", "pname"};
        // With widget_check_1 off, the default, every stored app is listed. With it on, only rows
        // with fav_flag = 1 are listed. Both cases sort by name ignoring case.
        if (prefs.getBoolean("widget_check_1", false)) {
            cursor = service.getContentResolver().query(WeatherContract.WeatherEntry.CONTENT_URI, columns,
                    "fav_flag = 1", null, "name COLLATE NOCASE");
        } else {
            cursor = service.getContentResolver().query(WeatherContract.WeatherEntry.CONTENT_URI, columns, null, null, "name COLLATE NOCASE");
        }

        // Restores the binder calling identity that was cleared before the query, so later work on
        // this thread runs as the caller again.
        Binder.restoreCallingIdentity(identityToken);
    }

    @Override
    public final void onDestroy() {
        if (this.cursor != null) {
            this.cursor.close();
            this.cursor = null;
        }
    }

    @Override
    public final int getCount() {
        return this.cursor == null ? 0 : this.cursor.getCount();
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        RemoteViews rv = null;
        // Returns null in place of a view when the position is invalid, there is no cursor, or the
        // cursor cannot move to that row.
        if (position != AdapterView.INVALID_POSITION && this.cursor != null && this.cursor.moveToPosition(position)) {
            rv = new RemoteViews(service.getPackageName(), R.layout.widget_presentation_layout);

            // Column indexes follow the projection order _id, name, pname, so index 2 is the
            // package name and index 1 is the app name.
            String pName = this.cursor.getString(2);
            Drawable icon;

            // If the package is not installed or its icon is not a BitmapDrawable, the exception
            // is caught and the row gets no icon bitmap.
            try {
                PackageManager pm = service.getPackageManager();
                icon = pm.getApplicationIcon(pName);
                Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
                rv.setImageViewBitmap(R.id.widget_icon, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String name = this.cursor.getString(1);
            // RemoteViews.setContentDescription needs API level 15, so on older devices the row
            // carries only the visible name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                rv.setContentDescription(R.id.widget_icon, name);
            }

            // Initialize the chat head shortcut data for the views of the collection
            rv.setTextViewText(R.id.widget_name, name);
            rv.setTextViewText(R.id.widget_p_name, pName);

            // Set the intent
            Intent intent = new Intent();   // Fills in the item click intent
            // For a row with _id 42 the data becomes CONTENT_URI/42. When the row is tapped, this
            // fills in the list's pending intent template.
            intent.setData(Uri.parse(WeatherContract.WeatherEntry.CONTENT_URI + "/" + this.cursor.getInt(0)));
            rv.setOnClickFillInIntent(R.id.widget_list_item, intent);
        }
        return rv;
    }

    @Override
    public final RemoteViews getLoadingView() {
        return new RemoteViews(service.getPackageName(), R.layout.widget_presentation_layout);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        // Uses the row's _id as its id, falling back to the position when the cursor cannot move
        // there. The cursor must be non-null when this is called.
        return this.cursor.moveToPosition(position) ? this.cursor.getLong(0) : position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
