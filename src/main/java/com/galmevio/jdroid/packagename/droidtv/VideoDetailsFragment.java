/*
 * Details screen for the app passed as the "Movie" extra. onCreate builds the presenter, attaches
 * the background manager and starts DetailsRowLoader with the selected app. onActivityCreated then
 * creates IabHelper and begins billing setup. The inventory, purchase, setup and click listeners
 * each receive this fragment. The static accessors expose its private state outside the class,
 * such as the selected app, the premium flag and the billing helper.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v17.leanback.app.BackgroundManager;
import android.support.v17.leanback.app.DetailsFragment;
import android.support.v17.leanback.widget.DetailsOverviewRowPresenter;
import android.util.DisplayMetrics;

import com.galmevio.jdroid.packagename.inapputils.IabHelper;

import unnamed.BillingSetupListener;
import unnamed.DetailsRowLoader;
import unnamed.InventoryListener;
import unnamed.ItemClickListener;
import unnamed.PurchaseListener;

public class VideoDetailsFragment extends DetailsFragment {
    private DetailsOverviewRowPresenter detailsPresenter;
    private DetailsRowLoader detailsLoadTask;
    private modeltvApps selectedApp;
    private PackageManager packageManager;

    private IabHelper iabHelper;
    /**
     * Starts false and changes only through setPremium.
     */
    private boolean premium = false;
    /**
     * Field initialisers run at construction, so these listeners already hold this fragment before
     * onCreate.
     */
    private IabHelper.QueryInventoryFinishedListener inventoryListener = new InventoryListener(VideoDetailsFragment.this);

    private IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseListener(VideoDetailsFragment.this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageManager = getActivity().getPackageManager();
        detailsPresenter = new DetailsOverviewRowPresenter(new DetailsDescriptionPresenter());
        // Attaching to the activity window lets this background manager draw behind the details
        // content.
        BackgroundManager.getInstance(getActivity()).attach(getActivity().getWindow());
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The "Movie" extra carries a modeltvApps object, and the cast fails if the sender put any
        // other Serializable there.
        selectedApp = (modeltvApps) getActivity().getIntent().getSerializableExtra("Movie");

        new StringBuilder().append(selectedApp.getPname());
        detailsLoadTask = (DetailsRowLoader) new DetailsRowLoader(this, (byte) 0).execute(selectedApp);
        // The transition name "hero" must match the one set on the launching view for the
        // shared-element animation to run.
        detailsPresenter.setSharedElementEnterTransition(getActivity(), "hero");

        setOnItemViewClickedListener(new ItemClickListener(this, (byte) 0));
    }

    @Override
    public void onStop() {
        // Cancels the loader, interrupting it if it is running. Because the loader is started only
        // in onCreate, a fragment that comes back from being stopped does not reload.
        detailsLoadTask.cancel(true);
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The public key comes from a string resource. Setup completes asynchronously and reports
        // to BillingSetupListener.
        iabHelper = new IabHelper(getActivity(), getString(R.string.base64EncodedPublicKey));
        iabHelper.enableDebugLogging(true);
        iabHelper.startSetup(new BillingSetupListener(VideoDetailsFragment.this));
    }

    private void showDialog(String message) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getActivity());
        dlgAlert.setMessage(message);
        dlgAlert.setNeutralButton("OK", null);
        dlgAlert.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder(" onActivityResult(").append(requestCode).append(",").append(resultCode).append(",").append(data);
        // Results are ignored until billing is set up
        if ((iabHelper != null) && (!iabHelper.handleActivityResult(requestCode, resultCode, data))) {
            // Reached only when a helper exists and does not claim the result; while iabHelper is
            // still null, nothing is forwarded.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


    public static modeltvApps selectedAppOf(VideoDetailsFragment videoDetailsFragment) {
        return videoDetailsFragment.selectedApp;
    }

    /**
     * Returns the app it stored, so the call can be used as an expression; setPremium does the
     * same with the flag.
     */
    public static modeltvApps setSelectedApp(VideoDetailsFragment videoDetailsFragment, modeltvApps app) {
        videoDetailsFragment.selectedApp = app;
        return app;
    }

    public static void showError(VideoDetailsFragment videoDetailsFragment, String message) {
        // Prefixes the text: showError(f, "timeout") shows a dialog reading "Error: timeout" with
        // one OK button.
        videoDetailsFragment.showDialog(new StringBuilder().append("Error: ").append(message).toString());
    }

    public static boolean setPremium(VideoDetailsFragment videoDetailsFragment, boolean premium) {
        videoDetailsFragment.premium = premium;
        return premium;
    }

    public static PackageManager packageManagerOf(VideoDetailsFragment videoDetailsFragment) {
        return videoDetailsFragment.packageManager;
    }

    public static void showMessage(VideoDetailsFragment videoDetailsFragment, String s) {
        videoDetailsFragment.showDialog(s);
    }

    public static DetailsOverviewRowPresenter detailsPresenterOf(VideoDetailsFragment videoDetailsFragment) {
        return videoDetailsFragment.detailsPresenter;
    }

    public static boolean isPremium(VideoDetailsFragment videoDetailsFragment) {
        return videoDetailsFragment.premium;
    }

    public static IabHelper iabHelperOf(VideoDetailsFragment videoDetailsFragment) {
        return videoDetailsFragment.iabHelper;
    }

    public static IabHelper.OnIabPurchaseFinishedListener purchaseListenerOf(VideoDetailsFragment videoDetailsFragment) {
        return videoDetailsFragment.purchaseListener;
    }

    public static IabHelper.QueryInventoryFinishedListener inventoryListenerOf(VideoDetailsFragment videoDetailsFragment) {
        return videoDetailsFragment.inventoryListener;
    }
}
