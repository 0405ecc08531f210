/*
 * Creates a new WidgetRemoteViewsFactory on this service's context for each list request; the
 * intent is not read.
 */
package com.galmevio.jdroid.packagename.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.WidgetRemoteViewsFactory;

/**
 * Hands the widget's list its rows through WidgetRemoteViewsFactory.
 */
public class DetailWidgetRemoteViewsService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetRemoteViewsFactory(this);
    }
}
