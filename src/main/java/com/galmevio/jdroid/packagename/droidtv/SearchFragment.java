/*
 * Supplies the leanback search screen with its results. Typed and spoken queries both end in
 * loadQuery, which stores the query and posts SearchStartRunnable after a short pause.
 * performSearch starts AppSearchTask, which can reach the query and the results adapter through
 * the static accessors. A spoken query comes back through onActivityResult under REQUEST_SPEECH
 * and is submitted like typed text.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.text.TextUtils;

import unnamed.AppSearchTask;
import unnamed.SearchItemClickListener;
import unnamed.SearchStartRunnable;
import unnamed.VoiceSearchCallback;

/**
 * Searches the stored apps by name as the query is typed or spoken; a result opens its details.
 */
public class SearchFragment extends android.support.v17.leanback.app.SearchFragment
        implements android.support.v17.leanback.app.SearchFragment.SearchResultProvider {
    /**
     * A new key press within 300 ms cancels the pending search and starts the wait again.
     */
    private static final int SEARCH_DELAY_MS = 300;
    /**
     * The request code that onActivityResult matches; other codes and cancelled results are
     * ignored.
     */
    private static final int REQUEST_SPEECH = 16;
    private final Handler handler = new Handler();
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the pending post.
     */
    private final Runnable delayedLoad = new SearchStartRunnable(this);
    private ArrayObjectAdapter rowsAdapter;
    /**
     * Holds the last non-empty query; an empty query clears the results without changing it.
     */
    private String query = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setSearchResultProvider(this);
        setOnItemViewClickedListener(new SearchItemClickListener(this, (byte) 0));
        // Voice search goes through the system recognizer activity.
        setSpeechRecognitionCallback(new VoiceSearchCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SPEECH && resultCode == Activity.RESULT_OK) {
            // true submits the recognized text, which goes through onQueryTextSubmit and so
            // reaches loadQuery.
            setSearchQuery(data, true);
        }
    }

    @Override
    public ObjectAdapter getResultsAdapter() {
        return rowsAdapter;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        loadQuery(newQuery);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String submittedQuery) {
        loadQuery(submittedQuery);
        return true;
    }

    /**
     * Typing restarts the delay, so a burst of key presses runs one search; an empty query clears
     * the results.
     */
    private void loadQuery(String newQuery) {
        handler.removeCallbacks(delayedLoad);
        if (TextUtils.isEmpty(newQuery)) {
            rowsAdapter.clear();
        } else {
            query = newQuery;
            handler.postDelayed(delayedLoad, SEARCH_DELAY_MS);
        }
    }

    /**
     * True when the results row holds at least one app.
     */
    public boolean hasResults() {
        // Checks only the first row. With no row at all, the size test of 0 stops the expression
        // before get(0) runs.
        return rowsAdapter.size() > 0 && ((ListRow) rowsAdapter.get(0)).getAdapter().size() > 0;
    }

    public static String getSearchQuery(SearchFragment fragment) {
        return fragment.query;
    }

    public static ArrayObjectAdapter rowsAdapterOf(SearchFragment fragment) {
        return fragment.rowsAdapter;
    }

    public static void performSearch(SearchFragment fragment) {
        new AppSearchTask(fragment).execute();
    }
}
