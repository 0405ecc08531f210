/*
 * The fragment is created only on a fresh start; after a recreate the fragment manager restores
 * the one already added, and adding it again would stack two copies. As an UpdateMyWidget, the
 * activity refreshes the widget only when the widget preference is on.
 */
package com.galmevio.jdroid.packagename;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

/**
 * One-pane details: hosts DetailFragment for the app row in the intent's data, with the icon as
 * the shared element of the enter transition.
 */
public class DetailActivity extends AppCompatActivity implements UpdateMyWidget
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		if (savedInstanceState == null)
		{
			Bundle arguments = new Bundle();
			// The keys "URI" and "DTA" must match the keys that DetailFragment reads.
			arguments.putParcelable("URI", getIntent().getData());
			arguments.putBoolean("DTA", true);
			DetailFragment fragment = new DetailFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction().add(R.id.weather_detail_container, fragment).commit();
			// DetailFragment starts the transition once its views are bound.
			supportPostponeEnterTransition();
		}
	}

	@Override
	public void onUpdateWidgetData()
	{
		// The default is false, so the widget gets no broadcast until the user turns this
		// preference on.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.App_widget_key), false))
		{
			SettingsActivity.broadcastUpdate(this);
		}
	}
}
