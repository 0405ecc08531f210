/*
 * Builds a leanback guided-step menu from shared application state. A non-empty Clipboard yields
 * only a paste action. Otherwise the isCreate value from AppPreferences chooses the screen: 1
 * gives a new-folder form, 2 gives a feedback form, and any other value gives the full file-action
 * list for the stored card. Each click writes the chosen action id through setOpration, plus any
 * typed text through setReName, then finishes the host activity. The result intent carries no
 * extras, so the id and text reach the caller only through those preference values, and they are
 * written before finish.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v17.leanback.app.GuidedStepFragment;
import android.support.v17.leanback.widget.GuidanceStylist;
import android.support.v17.leanback.widget.GuidedAction;
import android.text.InputType;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.files.AppPreferences;
import com.galmevio.jdroid.packagename.files.FileManagerApplication;
import com.galmevio.jdroid.packagename.files.clipboard.Clipboard;

import java.util.List;

public class DialogEditModeFragment extends GuidedStepFragment {

    @Override
    @NonNull
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // The heading follows isCreate alone. Value 2 shows the feedback title and description;
        // any other value shows the standard dialog text, even when the clipboard decides which
        // actions appear.
        if(getAppPreferences3().getIsCreate()!=2) {
            return new GuidanceStylist.Guidance(getString(R.string.dialog_title), getString(R.string.dialog_description), "", null);
        }
        else
        {
            return new GuidanceStylist.Guidance(getString(R.string.feedack_title), getString(R.string.feedack_des), "", null);
        }
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {

        // The order of checks matters. A non-empty clipboard wins over isCreate, so with something
        // copied, isCreate 1 or 2 still shows only paste plus cancel.
        if(!Clipboard.getInstance().isEmpty())
        {
            actions.add(new GuidedAction.Builder()
                    .id(7)
                    .title(getString(R.string.paste))
                    .build());
        }else if(getAppPreferences3().getIsCreate()==1)
        {
            // Id 10 is the standalone create-folder entry. The click handler treats it the same as
            // ids 9 and 11 and saves the typed text as the new name.
            actions.add(new GuidedAction.Builder()
                    .id(10)
                    .editable(true)
                    .editInputType(InputType.TYPE_CLASS_TEXT)
                    .editTitle("Enter Name")
                    .description("Create New Folder")
                    .build());
        }else if(getAppPreferences3().getIsCreate()==2)
        {
            // Id 11 collects feedback text, which travels through setReName exactly like a folder
            // name.
            actions.add(new GuidedAction.Builder()
                    .id(11)
                    .editable(true)
                    .editInputType(InputType.TYPE_CLASS_TEXT)
                    .editTitle("Enter Feedback")
                    .description("Feedback / Request")
                    .build());
        }else{
            // getIsDir is a string compared case-insensitively with "true". A directory card
            // therefore gets an extra create-folder entry (id 9) ahead of the file actions.
            if(getAppPreferences3().getCard().getIsDir().equalsIgnoreCase("true")) {
                actions.add(new GuidedAction.Builder()
                        .id(9)
                        .editable(true)
                        .editInputType(InputType.TYPE_CLASS_TEXT)
                        .editTitle("Enter Name")
                        .description("Create New Folder")
                        .build());
            }
            actions.add(new GuidedAction.Builder()
                    .id(8)
                    .title(getString(R.string.copy))
                    .build());
            actions.add(new GuidedAction.Builder()
                    .id(3)
                    .title(getString(R.string.cut))
                    .build());
            actions.add(new GuidedAction.Builder()
                    .id(2)
                    .title(getString(R.string.delete))
                    .build());

            actions.add(new GuidedAction.Builder()
                    .id(5)
                    .title(getString(R.string.properties))
                    .build());
            actions.add(new GuidedAction.Builder()
                    .id(4)
                    .editable(true)
                    .editInputType(InputType.TYPE_CLASS_TEXT)
                    .editTitle("Enter Name")
                    .description("Rename")
                    .build());
            actions.add(new GuidedAction.Builder()
                    .id(1)
                    .title(getString(R.string.addtofav))
                    .build());


            }
        // Cancel (id 6) is appended on every path, so it is always the last entry and the list is
        // never empty.
        actions.add(new GuidedAction.Builder()
                .id(6)
                .title(getString(R.string.cancel))
                .build());
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {

        // For the editable actions 9, 10 and 11, getEditTitle holds the text the user typed. That
        // text is stored as the rename value before the id is recorded.
        if(action.getId()==9 || action.getId()==10 || action.getId()==11) {
            String str = action.getEditTitle().toString();
            StringBuilder strbuilder = new StringBuilder();
            strbuilder.append(str);
            getAppPreferences3().setReName(str);

            getAppPreferences3().setOpration((int) action.getId());
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }
        else if(action.getId()==4) {
            // Rename (id 4) takes the same steps as the create ids: typed text goes to setReName,
            // the id goes to setOpration, and RESULT_OK is returned.
            String str = action.getEditTitle().toString();
            StringBuilder strbuilder = new StringBuilder();
            strbuilder.append(str);
            getAppPreferences3().setReName(str);

            getAppPreferences3().setOpration((int) action.getId());
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }else if(action.getId()==6)
        {
            // Cancel still records id 6 in preferences. It reports RESULT_CANCELED, so the caller
            // can tell it apart by the result code alone.
            getAppPreferences3().setOpration((int) action.getId());
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_CANCELED,intent);
            getActivity().finish();
        }else {
            // The remaining ids (1, 2, 3, 5, 7 and 8) carry no text. Only the id is stored and
            // RESULT_OK is returned.
            getAppPreferences3().setOpration((int) action.getId());
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }
    }
    /**
     * Returns null while the fragment is not attached to an activity. Otherwise it casts the
     * activity's application object to FileManagerApplication.
     */
    private FileManagerApplication getFileManagerApplication() {
        if (getActivity() == null) {
            return null;
        }

        return ((FileManagerApplication) getActivity().getApplication());
    }
    /**
     * Gives null when detached; otherwise it gives the application's AppPreferences.
     */
    private AppPreferences getAppPreferences3() {
        return getFileManagerApplication() == null ? null : getFileManagerApplication().getAppPreferences();
    }

}
