/*
 * Leanback error screen whose only customisation is setting its title, from a string resource,
 * when it is created.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.os.Bundle;

/**
 * This class demonstrates how to extend ErrorFragment.
 */
public class ErrorFragment  extends android.support.v17.leanback.app.ErrorFragment  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(2131361900));
    }

}
