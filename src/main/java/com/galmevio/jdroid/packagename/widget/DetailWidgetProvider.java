/*
 * Each update gives every widget instance the same list layout, backed by
 * DetailWidgetRemoteViewsService, together with one shared click template. On ACTION_DATA_UPDATED
 * it does not rebuild views; it tells every instance that its list data changed, which makes the
 * row factory reload.
 */
package com.galmevio.jdroid.packagename.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.galmevio.jdroid.packagename.DetailActivity;
import com.galmevio.jdroid.packagename.R;

/**
 * Home-screen widget listing the apps (or only the favourites, per widget_check_1). A row opens
 * that app's details; ACTION_DATA_UPDATED (SettingsActivity.broadcastUpdate) reloads the list.
 */
public class DetailWidgetProvider extends AppWidgetProvider {
    public static final String ACTION_DATA_UPDATED = "com.galmevio.jdroid.packagename.ACTION_DATA_UPDATED";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_detail);
            // Every instance gets the same service intent, so all instances show the same rows.
            views.setRemoteAdapter(R.id.widget_list, new Intent(context, DetailWidgetRemoteViewsService.class));
            // Each row fills in its app's row Uri, as the list hands it to DetailActivity.
            PendingIntent template = PendingIntent.getActivity(context, 0, new Intent(context, DetailActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // The template merges with each row's fill-in intent; FLAG_MUTABLE lets the fill-in
            // add that row's data.
            views.setPendingIntentTemplate(R.id.widget_list, template);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first, so the standard widget broadcasts still reach onUpdate.
        super.onReceive(context, intent);
        if (ACTION_DATA_UPDATED.equals(intent.getAction())) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // Looks up every placed instance of this provider, so all of them refresh.
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, getClass()));
            manager.notifyAppWidgetViewDataChanged(ids, R.id.widget_list);
        }
    }
}
