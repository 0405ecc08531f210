/*
 * Shows the details of one stored package record. The Uri and a shared-element flag come from the
 * fragment arguments in onCreateView, a cursor loader for that Uri starts in onActivityCreated,
 * and onLoadFinished binds the name, icon, requested permissions and favorite state, then sets up
 * the toolbar. The package name read from the cursor is kept in a field that launchApp,
 * showAppSettings and the share intent all use, so they act on the last loaded record; before any
 * load it is the empty string. The static accessors hand private state to listener classes outside
 * this class, and the hosting activity must implement UpdateMyWidget.
 */
package com.galmevio.jdroid.packagename;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.inapputils.IabHelper;

import unnamed.FavoriteToggleListener;
import unnamed.OpenMoreInfoListener;
import unnamed.DetailMenuListener;
import unnamed.PurchaseFinishedListener;
import unnamed.InventoryQueryListener;

public class DetailFragment extends android.support.v4.app.Fragment implements LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * Read from the "DTA" argument; when true, onLoadFinished starts the postponed enter
	 * transition and makes the toolbar the action bar instead of giving it its own menu.
	 */
	private boolean fromSharedElement;

	private String packageName = "";
	private int recordId = 0;
	/**
	 * Copied from the fav_flag column on each load; 0 shows the outlined icon and any other value
	 * shows the filled one.
	 */
	private int favFlag = 0;
	private PackageManager packageManager;
	private TextView packageNameView, permissionsView, appNameView;
	private ImageView appIcon, favoriteIcon;
	private UpdateMyWidget updater;
	private Uri uri;
	private IabHelper iabHelper;
	private boolean premium = false;
	private LinearLayout actionsLayout;
	private IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(this);
	private IabHelper.QueryInventoryFinishedListener inventoryListener = new InventoryQueryListener(this);

	/**
	 * Enabling the options menu here makes the framework call onCreateOptionsMenu for this
	 * fragment.
	 */
	public DetailFragment()
	{
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		packageManager = getActivity().getPackageManager();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The cast throws ClassCastException if the hosting activity does not implement
		// UpdateMyWidget.
		updater = (UpdateMyWidget) activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Arguments are optional; without them uri stays null and onActivityCreated takes the
		// no-Uri path.
		Bundle b = getArguments();
		if (b != null)
		{
			uri = b.getParcelable("URI");
			fromSharedElement = b.getBoolean("DTA", false);
		}
		View view = inflater.inflate(R.layout.detail_view, container, false);
		appIcon = (ImageView) view.findViewById(R.id.detail_app_icon);
		packageNameView = (TextView) view.findViewById(R.id.detail_package_name);
		appNameView = (TextView) view.findViewById(R.id.detail_app_name);
		permissionsView = (TextView) view.findViewById(R.id.detail_app_permissions);
		favoriteIcon = (ImageView) view.findViewById(R.id.addto_fav_icon);
		actionsLayout = (LinearLayout) view.findViewById(R.id.llayout_actions);
		// Both click listeners are built with this fragment, so they can reach its state through
		// the static accessors below.
		actionsLayout.setOnClickListener(new FavoriteToggleListener(this));
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.detail_app_click);
		layout.setOnClickListener(new OpenMoreInfoListener(this));

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// The favorite actions row shows only when the type_of_version integer resource equals
		// 100; for any other value it is removed from the layout.
		if(getResources().getInteger(R.integer.type_of_version)==100) {
			actionsLayout.setVisibility(View.VISIBLE);


		} else {
			actionsLayout.setVisibility(View.GONE);

		}

		// Started here rather than in onCreate because onCreateLoader may call getView(), which is
		// null before onCreateView.
		// Without a Uri there is nothing to load; onCreateLoader then only hides the card.
		if (uri == null) onCreateLoader(0, null); else getLoaderManager().initLoader(0, null, this);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// The menu is inflated here only when the host is DetailActivity; in any other host,
		// onLoadFinished inflates the same menu into the fragment's own toolbar.
		if (getActivity() instanceof DetailActivity)
		{
			inflater.inflate(R.menu.dmenu, menu);
			addShareItem(menu);
		}
	}

	private void launchApp()
	{
		try
		{
			// Any failure to build or start the launch intent is caught and only printed, so the
			// tap then has no visible effect.
			Intent i = packageManager.getLaunchIntentForPackage(packageName);
			startActivity(i);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.open_menu)
		{
			launchApp();
		} else if (item.getItemId() == R.id.show_app_settings)
		{
			showAppSettings();
		}
		return super.onOptionsItemSelected(item);
	}

	private void addShareItem(Menu menu)
	{
		// The share text ends with the play_store_details string followed by packageName, read at
		// call time; for packageName "com.example.app" it ends with that prefix plus
		// "com.example.app". FLAG_ACTIVITY_NEW_DOCUMENT opens the share target as its own document
		// in recents.
		MenuItem shareItem = menu.findItem(R.id.menu_item_share);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		intent.setType("text/plain");
		String copy = "Hey check out " + getActivity().getResources().getString(
						R.string.app_name) + " app at: " + getString(R.string.app_web_url) + " \n to share apps, " + getString(R.string
						.play_store_details) + packageName;
		intent.putExtra(Intent.EXTRA_TEXT, copy);
		shareItem.setIntent(intent);
	}

	private void showAppSettings()
	{
		// The "package:" Uri selects which app's system details screen opens.
		Intent intent = new Intent(
						android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						Uri.parse("package:" + packageName)
		);
		startActivity(intent);
	}

	/**
	 * These static methods take the fragment as a parameter and expose its private fields and
	 * methods to classes outside it.
	 */
	public static int getFavFlag(DetailFragment detailFragment) {
		return detailFragment.favFlag;
	}

	public static void showError(DetailFragment detailFragment, String s) {
		detailFragment.showDialog("Error: " + s);
	}

	/**
	 * Returns the value it stored, so a caller can use it inline.
	 */
	public static boolean setPremium(DetailFragment detailFragment, boolean b) {
		detailFragment.premium =  b ;
		return b;
	}

	public static int getRecordId(DetailFragment detailFragment) {
		return detailFragment.recordId;
	}

	public static void showMessage(DetailFragment detailFragment, String s) {
		detailFragment.showDialog(s);
	}

	public static UpdateMyWidget getUpdater(DetailFragment detailFragment) {
		return detailFragment.updater;
	}

	public static Uri getUri(DetailFragment detailFragment) {
		return detailFragment.uri;
	}

	public static void startApp(DetailFragment detailFragment)
	{
		detailFragment.launchApp();
	}

	public static void openAppSettings(DetailFragment detailFragment)
	{
		detailFragment.showAppSettings();
	}

	public static IabHelper getIabHelper(DetailFragment detailFragment) {
		return detailFragment.iabHelper;
	}

	public static boolean getPremium(DetailFragment detailFragment) {
		return detailFragment.premium;
	}

	/**
	 * Instantiate a new cursor loader to retrieve the Uri passed
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{	
		CursorLoader loader = null;
		// The order of this projection fixes the indexes that onLoadFinished reads: 1 is name and
		// 2 is pname.
		String projection[] = {"_id", 
				"name",
				"pname",
				"fav_flag" };
		if (uri != null)
		{
			loader = new CursorLoader(getActivity(), uri, projection, null, null, null);
		} else 
		{
			// With no Uri, no loader is made and null is returned; INVISIBLE keeps the card's
			// space in the layout while hiding it.
			Object view = getView().getParent();
			if(view instanceof CardView) {
				((View)view).setVisibility(View.INVISIBLE);	
			}
		}

		return loader;
	}

	/**
	 * This is called when the Cursor is finished loading. Bind data to View
	 */
	@Override
	public void onLoadFinished(Loader loader, Cursor data)
	{
		// Only the first row is bound; a null or empty cursor skips binding, but the toolbar setup
		// below still runs.
		if ((data != null) && (data.moveToFirst()))
		{
			Object object = getView().getParent();
			if (object instanceof CardView)
			{
				((View) object).setVisibility(View.VISIBLE);
			}

			try
			{
				// getApplicationIcon throws when the package is no longer installed; the store
				// icon is then shown instead.
				Drawable drawable = packageManager.getApplicationIcon(data.getString(2));
				appIcon.setImageDrawable(drawable);

			} catch (Exception e)
			{
				appIcon.setImageResource(R.drawable.ic_play_store);
				e.printStackTrace();
			}
			String name = data.getString(2);
			packageName = name;
			appNameView.setText(data.getString(1));
			packageNameView.setText(name);
			name = data.getString(2);
			// Each requested permission is listed without its "android.permission." prefix, so
			// "android.permission.CAMERA" shows as "CAMERA". If the package lookup fails, only the
			// header line is shown.
			StringBuffer sb = new StringBuffer();
			sb.append("Permissions Details : \n\n");
			try
			{
				PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(name, PackageManager
								.GET_PERMISSIONS);
				String[] permission = packageInfo.requestedPermissions;
				if (permission != null)
				{
					for (int i = 0; i < permission.length; i++)
					{
						sb.append(permission[i].replace("android.permission.", "")).append("\n\n");
					}
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			permissionsView.setText(sb.toString());

			// These two columns are read by name, not by index, so they do not depend on the
			// projection order.
			recordId = data.getInt(data.getColumnIndex("_id"));
			favFlag = data.getInt(data.getColumnIndex("fav_flag"));

			if (favFlag == 0)
				favoriteIcon.setImageResource(R.drawable.ic_favorite_outline_grey_400_36dp);
			else
				favoriteIcon.setImageResource(R.drawable.ic_favorite_grey_400_36dp);
		}


		// Runs after every load, including an empty one, so the toolbar is set up even when no
		// record was bound.
		AppCompatActivity aCompatActivity = (AppCompatActivity) getActivity();
		Toolbar v = (Toolbar) getView().findViewById(R.id.toolbar);
		if (fromSharedElement)
		{
			// Starting the postponed transition here lets it run once the views hold data.
			aCompatActivity.supportStartPostponedEnterTransition();
			if (v != null)
			{
				aCompatActivity.setSupportActionBar(v);
				aCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
				aCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			}
		} else
		{
			if (v != null)
			{
				Menu menu = v.getMenu();
				if (menu != null)
				{
					// Clearing first keeps repeated loads from stacking duplicate menu items; the
					// share item is then rebuilt with the package name just loaded.
					menu.clear();
				}
				v.inflateMenu(R.menu.dmenu);
				addShareItem(v.getMenu());
				v.setOnMenuItemClickListener(new DetailMenuListener(this));
			}

		}
	}

	@Override
	public void onLoaderReset(Loader loader)
	{

	}

	/**
	 * Display a dialog with specified text on main thread
	 */
	private void showDialog(String text) 
	{	
		// Shows a plain message with an OK button that only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); 

		builder.setMessage(text)
		.setNeutralButton("OK", null);

		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Without a billing helper the result is dropped and not passed to super.
		if (iabHelper == null) return;

		// Pass on the activity result to the helper for handling
		if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) 
		{
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app 
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
