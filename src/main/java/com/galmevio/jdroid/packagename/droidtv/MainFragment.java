/*
 * Builds the main browse screen: a Settings row of three text items, followed by one row per
 * category in AppUtils.categoryItems, each filled with the apps a content-provider query returns
 * for that category. The background starts as a default drawable and is later replaced by one of
 * six drawables, picked at random, through scheduleBackgroundUpdate, which restarts a 300 ms
 * Timer, and updateBackground. A ProgressDialog, set and read through static accessors, shows
 * messages until the text "done" dismisses it and reports where apps were saved. Clicks,
 * selections and search presses go to listeners that receive this fragment.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v17.leanback.app.BackgroundManager;
import android.support.v17.leanback.app.BrowseFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;

import com.galmevio.jdroid.packagename.AppUtils;
import com.galmevio.jdroid.packagename.databse.WeatherContract;

import java.util.Random;
import java.util.Timer;

import unnamed.BrowseItemClickListener;
import unnamed.BrowseItemSelectListener;
import unnamed.BrowseSearchClickListener;
import unnamed.MainDialogClickListener;
import unnamed.RefreshTimerTask;
import unnamed.SettingsTextPresenter;

/**
 * Browse screen with a settings row followed by one row of installed apps per category.
 */
public class MainFragment extends BrowseFragment {

    DisplayMetrics displayMetrics;
    /**
     * Pending background refresh; each scheduleBackgroundUpdate replaces it, and onDestroy cancels
     * it.
     */
    private Timer timer;
    BackgroundManager backgroundManager;
    PicassoBackgroundManagerTarget backgroundTarget;
    private Drawable defaultBackground;
    private ProgressDialog progressDialog;
    /**
     * Created together with the fragment, so it is bound to the looper of the thread that built
     * it; getHandler exposes it.
     */
    private final Handler handler = new Handler();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        backgroundManager = BackgroundManager.getInstance(getActivity());
        backgroundManager.attach(getActivity().getWindow());
        backgroundTarget = new PicassoBackgroundManagerTarget(backgroundManager);
        // The getDrawable overload that takes a theme exists only from API 21, so older releases
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            defaultBackground = getResources().getDrawable(2130837619, getActivity().getTheme());
        else
            defaultBackground = getResources().getDrawable(2130837619);
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        setTitle(getString(2131361900));
        // Category headers are shown, and Back from the rows returns to them.
        setHeadersState(BrowseFragment.HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        // getColor with a theme argument needs API 23, hence the split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setBrandColor(getResources().getColor(2131689498, getActivity().getTheme()));
            setSearchAffordanceColor(getResources().getColor(2131689497, getActivity().getTheme()));
        } else {
            setBrandColor(getResources().getColor(2131689498));
            setSearchAffordanceColor(getResources().getColor(2131689497));
        }
        // Hands the default drawable to the target's onPrepareLoad before the rows are built.
        backgroundTarget.onPrepareLoad(defaultBackground);
        loadRows();

        setOnSearchClickedListener(new BrowseSearchClickListener(this));
        setOnItemViewClickedListener(new BrowseItemClickListener(this, (byte) 0));
        setOnItemViewSelectedListener(new BrowseItemSelectListener(this, (byte) 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
        }


    }

    public static ProgressDialog getProgressDialog(MainFragment fragment) {
        return fragment.progressDialog;
    }
    /**
     * Stores the dialog on the fragment and returns that same dialog.
     */
    public static ProgressDialog setProgressDialog(MainFragment fragment,ProgressDialog progressDialog) {
        fragment.progressDialog=progressDialog;
        return fragment.progressDialog;
    }
    /**
     * Nothing happens while no dialog is set. Any other text becomes the dialog message; "done",
     * in any case, dismisses the dialog if it is showing and alerts with the external storage
     * root, a slash and the resource string.
     */
    public void updateMessage(String message) {
        if (progressDialog != null) {

            if (!message.equalsIgnoreCase("done")) {
                progressDialog.setMessage(message);
            } else {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                showAlert("Apps saved at:" + Environment.getExternalStorageDirectory() + "/" + getResources().getString(2131361900).toString());
            }

        }

    }
    public void showAlert(String message)

    {

        // The second argument is a style resource; the OK button goes to MainDialogClickListener
        // with this fragment.
        new AlertDialog.Builder(getActivity(), 2131493043)
                .setTitle(getString(2131361900))

                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new MainDialogClickListener(this))
                .show();


    }
    private void loadRows() {

        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());


        // Settings uses header id 0 and category rows use i + 1, so header ids never collide.
        HeaderItem headerItem = new HeaderItem(0, "Settings");


        SettingsTextPresenter settingsPresenter = new SettingsTextPresenter(this, (byte) 0);

        ArrayObjectAdapter appSettingAdapter = new ArrayObjectAdapter(settingsPresenter);
        // Three string-resource entries, rendered by SettingsTextPresenter.
        appSettingAdapter.add(getString(2131361948));
        appSettingAdapter.add(getString(2131361903));
        appSettingAdapter.add(getString(2131362005));
        rowsAdapter.add(new ListRow(headerItem, appSettingAdapter));

        CardPresenter cardPresenter = new CardPresenter();
        int j=AppUtils.categoryItems.size();
        if (j > 0) {

            for (int i = 0; i < j; i++) {

                Cursor weatherCursor = null;
                String[] selectionArgs;


                String[] projection = {

                        "_id",
                        "name",
                        "pname",
                        "alpha",


                        "image"

                };
                // The category is bound as an argument, not concatenated into the selection
                selectionArgs = new String[]{(String) AppUtils.categoryItems.get(i)};

                // Selects the apps whose alpha column equals the category, sorted by name ignoring
                // case.
                weatherCursor = getActivity().getContentResolver().query(
                        WeatherContract.WeatherEntry.CONTENT_URI,
                        projection,
                        "alpha=?",
                        selectionArgs,
                        "name COLLATE NOCASE");

                // A null cursor or a category with no apps adds no row, while header ids still
                // follow i + 1. Example: with categories Games, Tools and Music and no Tools apps,
                // the rows are Settings (0), Games (1) and Music (3).
                if (weatherCursor != null && weatherCursor.getCount() > 0) {
                    // The count check above guarantees a first row, so this do-while reads each
                    // row exactly once.
                    weatherCursor.moveToFirst();
                    ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);

                    do {
                        String name = weatherCursor.getString(weatherCursor.getColumnIndex("name"));
                        String pname = weatherCursor.getString(weatherCursor.getColumnIndex("pname"));
                        String image = weatherCursor.getString(weatherCursor.getColumnIndex("image"));

                        // The image column is stored in the permission field, which
                        // DetailsDescriptionPresenter shows as the body text.
                        modeltvApps video = new modeltvApps();
                        video.setName(name);
                        video.setPname(pname);
                        video.setPerentCategoryName((String) AppUtils.categoryItems.get(i));
                        video.setPermision(image);
                        listRowAdapter.add(video);
                    }

                    while (weatherCursor.moveToNext());

                    HeaderItem header = new HeaderItem(i + 1, (String) AppUtils.categoryItems.get(i));
                    rowsAdapter.add(new ListRow(header, listRowAdapter));
                }
                // Closed on every pass, including empty results, so each cursor is released within
                // its own iteration.
                if (weatherCursor != null) {
                    weatherCursor.close();
                }

            }


        }

        setAdapter(rowsAdapter);


    }

    public static void scheduleBackgroundUpdate(MainFragment fragment)
    {
        // Cancelling the previous timer drops any pending refresh, so a rapid series of calls
        // yields only one update, 300 ms after the last call.
        if (fragment.timer != null) {
            fragment.timer.cancel();
        }
        fragment.timer = new Timer();
        fragment.timer.schedule(new RefreshTimerTask(fragment, (byte) 0), 300);
    }

    public static void updateBackground(MainFragment fragment) {
        // getRandomBackground picks the drawable afresh on each call.
        fragment.backgroundManager.setDrawable(ContextCompat.getDrawable(fragment.getActivity(), fragment.getRandomBackground()));

    }

    public static Handler getHandler(MainFragment fragment) {
        return fragment.handler;
    }

    /**
     * Returns an index, not an element, uniform over 0 to length - 1; an empty array makes nextInt
     * throw.
     */
    public static int getRandom(int[] array) {
        int rnd = new Random().nextInt(array.length);
        return rnd;
    }

    public int getRandomBackground() {
        int[] images = {
                2130837713,
                2130837714,
                2130837715,
                2130837716,
                2130837717,
                2130837718,
        };

        // Example: if getRandom returns 2, the third id in the list is returned.
        int position = getRandom(images);
        int r = images[position];
        return r;

    }
}
