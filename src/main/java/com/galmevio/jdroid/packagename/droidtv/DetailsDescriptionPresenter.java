package com.galmevio.jdroid.packagename.droidtv;

import android.support.v17.leanback.widget.AbstractDetailsDescriptionPresenter;

/**
 * Presents an app's name, package name and details text in the details view.
 */
public class DetailsDescriptionPresenter extends AbstractDetailsDescriptionPresenter {
    @Override
    protected void onBindDescription(ViewHolder viewHolder, Object item) {
        // The cast assumes every bound item is a modeltvApps; any other type throws
        // ClassCastException.
        modeltvApps videoPack = (modeltvApps) item;
        if (videoPack != null) {
            viewHolder.getTitle().setText(videoPack.getName());
            viewHolder.getSubtitle().setText(videoPack.getPname());
            // The body shows the permission field, which MainFragment fills from the image column.
            viewHolder.getBody().setText(videoPack.getPermision());
        }
    }
}
