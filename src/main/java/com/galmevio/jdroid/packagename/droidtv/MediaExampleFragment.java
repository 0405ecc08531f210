/*
 * Shows a three-column leanback grid of cards whose adapter starts empty. onCreate sets the title
 * from the "directory" argument and wires up the grid, then posts MediaLoadRunnable to run one
 * second later on the main thread. The runnable and MediaItemClickListener both receive this
 * fragment, and the static accessors expose its private list and adapter outside the class.
 * openFilsFolder opens a card's file in an external app.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.app.VerticalGridFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.FocusHighlight;
import android.support.v17.leanback.widget.VerticalGridPresenter;

import com.galmevio.jdroid.packagename.droidtv.files.Card;
import com.galmevio.jdroid.packagename.droidtv.files.CardPresenterSelector;
import com.galmevio.jdroid.packagename.files.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.MediaItemClickListener;
import unnamed.MediaLoadRunnable;

public class MediaExampleFragment extends VerticalGridFragment {
    private ArrayObjectAdapter rowsAdapter;
    /**
     * A raw list that loadedItemsOf returns as List<String>, so the cast is unchecked and only
     * strings should be put in it.
     */
    private List loadedItems = new ArrayList<>();
    public List folderItems = new ArrayList<>();
    public List fileItems = new ArrayList<>();
    public String directoryFlag = "";

    public static List<String> loadedItemsOf(MediaExampleFragment fragment) {
        return fragment.loadedItems;
    }

    public static ArrayObjectAdapter adapterOf(MediaExampleFragment fragment) {
        return fragment.rowsAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("directory")) {
            directoryFlag = bundle.getString("directory");
        }
        // Any value other than "true", in any letter case, selects the plain file title. That
        // includes the empty default used when no argument is given.
        if (directoryFlag.equalsIgnoreCase("true")) {
            setTitle(getString(R.string.if_device_is_rooted));
        } else {
            setTitle(getString(R.string.title_file));
        }
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_SMALL);
        gridPresenter.setNumberOfColumns(3);
        setGridPresenter(gridPresenter);
        setOnItemViewClickedListener(new MediaItemClickListener(this));
        CardPresenterSelector presenterSelector = new CardPresenterSelector(getActivity());
        rowsAdapter = new ArrayObjectAdapter(presenterSelector);
        setAdapter(rowsAdapter);
        // Holds the leanback entrance transition until startEntranceTransition is called on this
        // fragment.
        prepareEntranceTransition();
        new Handler().postDelayed(new MediaLoadRunnable(this), 1000);
    }

    public void openFilsFolder(Card item) {
        // A card whose isDir string is not "false" (ignoring case) leads to no action in this
        // method.
        if (item.getIsDir().equalsIgnoreCase("false")) {
            // Create a File for the card's local path
            File output = new File(item.getLocalPath());
            if (output.isDirectory()) {
                throw new IllegalArgumentException("File cannot be a directory!");
            }
            // Open the resulting file!
            Intent openIntent = IntentUtils.createFileOpenIntent(output);
            try {
                // If no app handles the open intent, a chooser is tried next. Any other failure is
                // shown in a dialog with the exception's message.
                startActivity(openIntent);
            } catch (ActivityNotFoundException e) {
                Intent chooserIntent = Intent.createChooser(openIntent, getString(R.string.open_file_type, output.getName()));
                startActivity(chooserIntent);
            } catch (Exception e) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(e.getMessage())
                        .setTitle(R.string.open_error)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }


}
