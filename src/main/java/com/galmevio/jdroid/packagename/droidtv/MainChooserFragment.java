/*
 * Builds a browse screen with headers switched off and a single row holding two cards, Package
 * Explorer with id 0 and File Explorer with id 1. Clicks and selections go to
 * MainChooserClickListener and MainChooserSelectListener, each given this fragment.
 * onActivityResult reacts only to this fragment's own request code with an OK result, and
 * getRequestCode exposes that code.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.app.BrowseFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;

import com.galmevio.jdroid.packagename.droidtv.files.Card;
import com.galmevio.jdroid.packagename.droidtv.files.CardExampleActivity;
import com.galmevio.jdroid.packagename.droidtv.files.CardPresenterSelector;
import com.galmevio.jdroid.packagename.droidtv.files.CardRow;
import com.galmevio.jdroid.packagename.files.AppPreferences;
import com.galmevio.jdroid.packagename.files.FileManagerApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainChooserClickListener;
import unnamed.MainChooserSelectListener;

/**
 * Shows the entry cards for the package explorer and the file explorer.
 */
public class MainChooserFragment extends BrowseFragment  {
    private ArrayObjectAdapter rowAdapter;
    /**
     * Request code checked in onActivityResult and exposed through getRequestCode; fragment
     * results are delivered to the fragment that started the activity.
     */
    private int requestCode=103;
    public static int getRequestCode(MainChooserFragment fragment) {
        return fragment.requestCode;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(2131361900)); // Badge, when set, takes precedent
        // over title
        setBadgeDrawable(getResources().getDrawable(
                2130837749, null));

        // Headers stay hidden, and Back does not bring them back.
        setHeadersState(BrowseFragment.HEADERS_DISABLED);
        setHeadersTransitionOnBackEnabled(false);
        setBrandColor(getResources().getColor(2131689498));
        rowAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        List<Card> cardList = new ArrayList<>();
        // The ids 0 and 1 tell the two entries apart; the image is given by a resource name
        // string, not by a resource id.
        Card card=new Card();
        card.setId(0);
        card.setTitle("Package Explorer");
        card.setDescription("Show Package Details of Apps, Manage Apps");
        card.setType(Card.Type.DEFAULT);
        card.setLocalImageResource("tv_card_apps");
        cardList.add(card);
        Card card1=new Card();
        card1.setId(1);
        card1.setTitle("File Explorer");
        card1.setDescription("Show Details of Folders & Files, Manage Storage");
        card1.setType(Card.Type.DEFAULT);
        card1.setLocalImageResource("tv_card_folder");
        cardList.add(card1);
        // The cards are wrapped in a CardRow, which createRow turns into the displayed row.
        CardRow formatCardRow=new CardRow();
        formatCardRow.setmCards(cardList);
        ListRow row = createRow(formatCardRow);
        rowAdapter.add(row);

        setAdapter(rowAdapter);
        // With headers disabled no header selection shows the row, so it is selected here.
        setSelectedPosition(0);

        setOnItemViewClickedListener(new MainChooserClickListener(this, (byte) 0));
        setOnItemViewSelectedListener(new MainChooserSelectListener(this, (byte) 0));
    }

     /**
      * Builds one ListRow without a header whose adapter holds the CardRow's cards in their
      * original order, presented through a CardPresenterSelector.
      */
     private ListRow createRow(CardRow formatCardRow) {
        CardPresenterSelector presenterSelector = new CardPresenterSelector(getActivity());
        ArrayObjectAdapter adapter1 = new ArrayObjectAdapter(presenterSelector);
        for(Card cardItem :(List<Card>) formatCardRow.getCards()){
            adapter1.add(cardItem);
        }
        return new ListRow( adapter1);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The agreement's OK stores agree state 2 and opens CardExampleActivity, which returns no
        // result here.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {

            getPreferences().setAgree(getActivity(), 2);
            Intent intent = new Intent(getActivity(), CardExampleActivity.class);
            startActivity(intent);


        } else {
            // Other request codes, or a result other than OK, go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Returns null once the fragment has no activity, and getPreferences below returns null in
     * that case too.
     */
    private FileManagerApplication getFileManagerApp() {
        return getActivity() == null ? null : (FileManagerApplication) getActivity().getApplication();
    }

    public final AppPreferences getPreferences() {
        return getFileManagerApp() == null ? null : getFileManagerApp().getAppPreferences();

    }
}
