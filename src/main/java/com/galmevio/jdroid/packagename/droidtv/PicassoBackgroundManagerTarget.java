/*
 * Adapts a Picasso load to a leanback BackgroundManager. A loaded bitmap becomes the background,
 * and on failure the error drawable Picasso supplies is set instead.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.app.BackgroundManager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoBackgroundManagerTarget implements Target {
    BackgroundManager backgroundManager;

    public PicassoBackgroundManagerTarget(BackgroundManager backgroundManager) {
        this.backgroundManager = backgroundManager;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        backgroundManager.setBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        backgroundManager.setDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // Nothing to prepare
    }

    /**
     * Two targets compare equal and hash alike when they wrap equal background managers, so the
     * identity of the wrapper object itself does not matter.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PicassoBackgroundManagerTarget that = (PicassoBackgroundManagerTarget) o;

        return backgroundManager.equals(that.backgroundManager);

    }

    @Override
    public int hashCode() {
        return backgroundManager.hashCode();
    }
}
