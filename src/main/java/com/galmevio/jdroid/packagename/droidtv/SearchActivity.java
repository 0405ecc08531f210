package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SearchActivity extends Activity {
    private SearchFragment searchFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_activity);
        // The fragment comes from the layout; onSearchRequested assumes R.id.search_fragment
        // exists and is a SearchFragment.
        searchFragment = (SearchFragment) getFragmentManager().findFragmentById(R.id.search_fragment);
    }

    @Override
    public boolean onSearchRequested() {
        // If there are results, form a new search, leaving the current results on the stack.
        // Otherwise, do speech recognition.
        if (searchFragment.hasResults()) {
            startActivity(new Intent(this, SearchActivity.class));
        } else {
            searchFragment.startRecognition();
        }
        // Returning true consumes the search request, so the system search UI is not opened.
        return true;
    }
}
