/*
 * Searches the app table by name for the fragment's current query and shows the matches as one
 * leanback row. onPreExecute empties the fragment's rows adapter on the UI thread. doInBackground
 * turns each matching cursor row into a modeltvApps inside a CardPresenter-backed ListRow, and
 * onPostExecute appends that row to the adapter.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;

import com.galmevio.jdroid.packagename.databse.WeatherContract.WeatherEntry;
import com.galmevio.jdroid.packagename.droidtv.CardPresenter;
import com.galmevio.jdroid.packagename.droidtv.SearchFragment;
import com.galmevio.jdroid.packagename.droidtv.modeltvApps;

import java.util.ArrayList;
import java.util.Locale;

/**
 * An asynchronous task to fetch rows based on search criteria
 */

public final class AppSearchTask extends AsyncTask {
  final SearchFragment fragment;
  private final String query;

  public AppSearchTask(SearchFragment args0) {
    fragment = args0;
    // The query is captured when the task is built, so the header and the filter use the same text
    // even if the search box changes later.
    query = SearchFragment.getSearchQuery(args0);
  }

  @Override protected final void onPreExecute() {
    SearchFragment.rowsAdapterOf(fragment).clear();
  }

  @Override protected final Object doInBackground(Object[] args0) {
    ArrayList<modeltvApps> appInfo = new ArrayList<>();

    String[] arr = {
        "_id", "name", "pname", "alpha", "image"
    };

    String where = "name LIKE ?";
    // Wraps the lower-cased query for a substring match: "Tv" becomes "%tv%".
    String[] whereArgs = { "%" + this.query.toLowerCase(Locale.ENGLISH) + "%" };


    Cursor cursor =
        fragment.getActivity().getContentResolver().query(WeatherEntry.CONTENT_URI, arr, where, whereArgs, "name COLLATE NOCASE");


    // No cursor or no matches gives an empty row that still carries the header.
    if (cursor != null && cursor.getCount() > 0) {
      cursor.moveToFirst();
      do {
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String pname = cursor.getString(cursor.getColumnIndex("pname"));
        String permission = cursor.getString(cursor.getColumnIndex("image"));
        modeltvApps add = new modeltvApps();
        add.setName(name);
        add.setPname(pname);
        add.setPerentCategoryName(cursor.getString(cursor.getColumnIndex("alpha")));

        add.setPermision(permission);
        appInfo.add(add);
      } while (cursor.moveToNext());
    }
    if (cursor != null) {
      cursor.close();
    }

    ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new CardPresenter());
    listRowAdapter.addAll(0, appInfo);
    // header text resource, formatted with the query
    HeaderItem header = new HeaderItem(fragment.getString(2131362017, this.query));
    return new ListRow(header, listRowAdapter);
  }

  @Override protected final void onPostExecute(Object result) {
    ListRow listRow = (ListRow) result;

    // Runs on the UI thread after the clear in onPreExecute, so the adapter ends up holding this
    // search's row.
    SearchFragment.rowsAdapterOf(fragment).add(listRow);
  }
}
