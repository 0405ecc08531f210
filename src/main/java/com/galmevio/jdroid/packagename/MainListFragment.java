/*
 * onCreateView builds the RecyclerView and its adapter, onActivityCreated adds the optional scroll
 * listeners and starts loader 0, and the loader callbacks pass cursors to the adapter. The static
 * getters expose private state to the listener classes that are built with this fragment. A
 * favourite change sets isFavDataUpdate, and the next onResume then requeries, while a full reload
 * goes through APPPrepareActivity instead.
 */
package com.galmevio.jdroid.packagename;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmevio.jdroid.packagename.databse.WeatherContract;

import unnamed.AppBarElevationListener;
import unnamed.MainListItemClickHandler;
import unnamed.PackageViewHolder;
import unnamed.PreDrawScrollListener;
import unnamed.ScrollTranslateListener;

/**
 * HomeActivity's list of the stored apps, sorted by name. A tap goes to the host's
 * Callback.onItemSelected with the row's Uri.
 */
public class MainListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * Implemented by the host. It receives the row's Uri and also the tapped view holder.
	 */
	public interface Callback
	{
		void onItemSelected(Uri contentUri, PackageViewHolder vh);
	}

	/** Set when a favourite changed, so the list reloads when it is shown again. */
	public static boolean isFavDataUpdate = false;
	/**
	 * The adapter reads these columns by name, and _id is the source of its stable ids.
	 */
	private static final String[] COLUMNS = {"_id", "name", "pname", "fav_flag"};
	private RecyclerView recyclerView;
	private MyRecyclerAdapter adapter;
	/** True in one-pane mode; in two-pane mode the chosen row opens in the detail pane at once. */
	private boolean onePane = true;
	/**
	 * This field is never set anywhere in this class, so getHoldForTransition always returns
	 * false.
	 */
	private boolean holdForTransition = false;
	/**
	 * Starts as NO_POSITION (-1), which here means no row has been chosen.
	 */
	private long selectedId = RecyclerView.NO_POSITION;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_main, container, false);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_forecast);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The empty view is handed to the adapter, which shows or hides it on every cursor swap.
		adapter = new MyRecyclerAdapter(getActivity(), new MainListItemClickHandler(this), rootView.findViewById(R.id.recyclerview_forecast_empty));
		recyclerView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		View parallaxBar = getActivity().findViewById(R.id.parallax_bar);
		// Only some layouts have the parallax bar or the app bar, which is why both lookups are
		// checked for null.
		if (parallaxBar != null)
		{
			recyclerView.addOnScrollListener(new ScrollTranslateListener(this, parallaxBar));
		}
		AppBarLayout appBar = (AppBarLayout) getActivity().findViewById(R.id.appbar);
		if (appBar != null)
		{
			// The elevation starts at zero, and the listener added next is given the bar.
			appBar.setElevation(0);
			recyclerView.addOnScrollListener(new AppBarElevationListener(this, appBar));
		}
		// After a configuration change, initLoader reuses the existing loader with id 0 and its
		// data instead of querying again.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (isFavDataUpdate)
		{
			// The flag is cleared before the restart, so one change causes only one reload.
			isFavDataUpdate = false;
			restartLoader();
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		// NOCASE puts "alpha" next to "Alpha" instead of after every name that starts with a
		// capital.
		return new CursorLoader(getActivity(), WeatherContract.WeatherEntry.CONTENT_URI, COLUMNS, null, null, "name COLLATE NOCASE");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data)
	{
		adapter.swapCursor(data);
		// The pre-draw listener is added only when there are rows, since scrolling to a selection
		// needs at least one.
		if (data != null && data.getCount() > 0)
		{
			recyclerView.getViewTreeObserver().addOnPreDrawListener(
							new PreDrawScrollListener(this, PreferenceManager.getDefaultSharedPreferences(getActivity())));
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
		// Drops the old cursor so the adapter holds no reference to a cursor the loader is about
		// to close.
		adapter.swapCursor(null);
	}

	public void setOnePane(boolean onePane)
	{
		this.onePane = onePane;
	}

	/** The row with this _id is scrolled to on the next load; an id not in the list means the first row. */
	public void setInitialSelectedId(long id)
	{
		selectedId = id;
	}

	/** Reloads the installed apps into the table through APPPrepareActivity, which reopens home. */
	public void refreshData()
	{
		// The host finishes too, so home is built again from scratch when APPPrepareActivity opens
		// it.
		startActivity(new Intent(getActivity(), APPPrepareActivity.class));
		getActivity().finish();
	}

	public void restartLoader()
	{
		// Unlike initLoader, this throws away the current loader and runs the query again.
		getLoaderManager().restartLoader(0, null, this);
	}

	public void updateWidgets()
	{
		SettingsActivity.broadcastUpdate(getActivity());
	}

	public static RecyclerView getRecyclerView(MainListFragment fragment)
	{
		return fragment.recyclerView;
	}

	public static MyRecyclerAdapter getAdapter(MainListFragment fragment)
	{
		return fragment.adapter;
	}

	public static long getSelectedId(MainListFragment fragment)
	{
		return fragment.selectedId;
	}

	public static boolean getAutoSelectView(MainListFragment fragment)
	{
		// This is the inverse of onePane, so in two-pane layouts a row is chosen without any tap.
		return !fragment.onePane;
	}

	public static boolean getHoldForTransition(MainListFragment fragment)
	{
		return fragment.holdForTransition;
	}
}
