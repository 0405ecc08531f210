/*
 * Main screen that hosts the list fragment and, when the layout has a detail_container, a
 * DetailFragment in a second pane. A list selection arrives in onItemSelected: in two-pane mode it
 * replaces the detail fragment, and in one-pane mode it starts DetailActivity with a shared icon
 * transition. The navigation drawer and the options menu start share, rate, settings, saved files,
 * feedback and backup. A backup needs storage permission; it shows backupDialog and starts
 * backupService, and updateMessage then changes the dialog text until "done". dataReceiver stays
 * registered from onCreate to onDestroy, and syncReceiver from resume to pause in two-pane mode.
 */
package com.galmevio.jdroid.packagename;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.galmevio.jdroid.packagename.sync.backupService;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.MessageReceiver;
import unnamed.FeedbackSubmitListener;
import unnamed.CancelDialogListener;
import unnamed.ImageUriReceiver;
import unnamed.CloseDialogListener;
import unnamed.OpenAppSettingsListener;
import unnamed.DismissDialogListener;
import unnamed.ZipBackupTask;
import unnamed.PackageViewHolder;

public class HomeActivity extends AppCompatActivity implements NavigationView
				.OnNavigationItemSelectedListener, MainListFragment.Callback, UpdateMyWidget

{
	/**
	 * Both flags are static and shared by every instance. onRestart reads and clears
	 * isRefreshonRestart, and each onCreate resets mTwoPane from the current layout.
	 */
	public static boolean isRefreshonRestart = false, mTwoPane;
	DetailFragment detailFragment;
	private DrawerLayout drawerLayout;
	private BroadcastReceiver dataReceiver;
	private MainListFragment listFragment;
	/**
	 * progressDialog is built in onCreate but not shown here; the static accessors let other code
	 * read or replace it. backupDialog exists only once a backup has started.
	 */
	private ProgressDialog progressDialog = null, backupDialog=null;
	/**
	 * syncReceiver listens for BROADCAST_ACTION. BACKUP_LOC is set in onCreate to the external
	 * storage root, "/" and the app name; with root "/sdcard" and name "Apps" it is
	 * "/sdcard/Apps".
	 */
	public static String BROADCAST_ACTION = "andrid.myactions", BACKUP_LOC;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Initializes analytics for this context; the returned instance is not kept.
		FirebaseAnalytics.getInstance(this);
		Uri uri = null;
		if (getIntent() != null)
		{
			// A data Uri in the launching intent feeds the first detail fragment and makes the
			// list preselect position 0.
			uri = getIntent().getData();
		}
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_nav_menu);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer);

		NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
		navigationView.setNavigationItemSelectedListener(this);

		// Two-pane mode is detected by whether the inflated layout contains detail_container. The
		// detail fragment is added only on first creation; after recreation the fragment manager
		// restores the one tagged "DFTAG".
		if (findViewById(R.id.detail_container) != null)
		{
			mTwoPane = true;
			if (savedInstanceState == null)
			{
				DetailFragment fragment = new DetailFragment();
				if (uri != null)
				{
					Bundle arguments = new Bundle();
					arguments.putParcelable("URI", uri);
					fragment.setArguments(arguments);
				}
				getSupportFragmentManager().beginTransaction()
								.replace(R.id.detail_container, fragment, "DFTAG")
								.commit();
			}
		} else
		{
			mTwoPane = false;
			// Removes the action bar shadow in single-pane mode.
			getSupportActionBar().setElevation(0f);
		}

		// In a newly created activity this field is always null, so each onCreate looks the
		// fragment up from the layout; the cast assumes list_fragment is a MainListFragment.
		if (listFragment == null)
		{
			listFragment = (MainListFragment) getSupportFragmentManager()
							.findFragmentById(R.id.list_fragment);
			listFragment.setOnePane(!mTwoPane);
			if (uri != null)
			{
				listFragment.setInitialSelectedId(0);
			}
		}

		if (progressDialog == null)
		{
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading application info...");
			progressDialog.setCancelable(false);
		}

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.mybroadcast.data");

		dataReceiver = new MessageReceiver(this);
		// Registered for "android.mybroadcast.data" until onDestroy unregisters it.
		registerReceiver(dataReceiver, intentFilter);

		BACKUP_LOC = Environment.getExternalStorageDirectory() +"/" + getResources().getString(R.string.app_name);
	}

	/**
	 * Static helpers expose showDetail and progressDialog to code outside this class.
	 */
	public static void openDetail(HomeActivity homeActivity, Uri uri)
	{
		homeActivity.showDetail(uri);
	}

	public static ProgressDialog setProgressDialog(HomeActivity homeActivity, ProgressDialog progressDialog) {
		homeActivity.progressDialog = progressDialog;
		return progressDialog;
	}

	public static ProgressDialog getProgressDialog(HomeActivity homeActivity) {
		return homeActivity.progressDialog;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				drawerLayout.openDrawer(GravityCompat.START);
				break;
			case R.id.action_refresh:
				// Refreshes only when the list fragment is present and was added through the
				// layout.
				if (listFragment != null && listFragment.isInLayout()) listFragment.refreshData();
				break;
			case R.id.action_search:
				onSearchRequested();
				break;
			case R.id.action_save_apps:
				backupAllApps();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	public void showFeedbackDialog()
	{
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
		LayoutInflater inflater = this.getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_feedback_view, null);
		dialogBuilder.setView(dialogView);

		// The LengthFilter caps feedback at 150 characters; "Done" passes the EditText to
		// FeedbackSubmitListener.
		InputFilter[] FilterArray = {new InputFilter.LengthFilter(150)};
		EditText editText = (EditText) dialogView.findViewById(R.id.feedback_edt);
		editText.setFilters(FilterArray);

		dialogBuilder.setTitle(R.string.app_name);
		dialogBuilder.setMessage(R.string.feedback_message);

		dialogBuilder.setPositiveButton("Done", new FeedbackSubmitListener(this, editText));
		dialogBuilder.setNegativeButton("Cancel", new CancelDialogListener(this));

		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item)
	{

		// Each branch closes the drawer before acting, except backup, which leaves it open while
		// its progress dialog shows.
		if (item.getItemId() == R.id.menu_share)
		{
			drawerLayout.closeDrawers();
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, "Hey check out " + getResources().getString(R.string.app_name) + " app at: " + getString(R
							.string.app_web_url));
			intent.setType("text/plain");
			startActivity(intent);
		}
		else if (item.getItemId() == R.id.menu_home){
			drawerLayout.closeDrawers();


		} else if (item.getItemId() == R.id.menu_new_updates) {
			drawerLayout.closeDrawers();
			openUrl();

		} else if (item.getItemId() == R.id.menu_rate){
			drawerLayout.closeDrawers();
			String appPackageName = getPackageName();
			// Tries the market: scheme first; if no app handles it, it falls back to the web
			// details URL made from play_store_details plus this app's package name.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_store_details) + appPackageName)));
			}
		}  else if (item.getItemId() == R.id.menu_settings)
		{
			drawerLayout.closeDrawers();

			Intent sintent = new Intent(HomeActivity.this,SettingsActivity.class);
			startActivity(sintent);

		} else if (item.getItemId() == R.id.menu_backup) {
			backupAllApps();

		}else if (item.getItemId() == R.id.menu_saved_apps) {

			drawerLayout.closeDrawers();
			Intent sintent = new Intent(HomeActivity.this,HomeFileActivity.class);
			startActivity(sintent);

		} else if (item.getItemId() == R.id.menu_feedback) {
			drawerLayout.closeDrawers();
			showFeedbackDialog();
		}

		item.setChecked(true);

		return false;
	}

	private void openUrl() {
		String url = getString(R.string.upd_web_url);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	public void backupAllApps() {
		// Proceeds only when permission is already held or the device is below API 23. Otherwise a
		// permission request starts, and onRequestPermissionsResult does not resume the backup, so
		// the user has to choose backup again.
		if(checkPermissionDialog()) {
			backupDialog = new ProgressDialog(HomeActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
			backupDialog.setMessage("Loading application info...");
			backupDialog.setCancelable(false);
			backupDialog.show();

			Intent it = new Intent(HomeActivity.this, backupService.class);
			startService(it);
		}

	}

	@Override
	public void onItemSelected(Uri contentUri, PackageViewHolder vh)
	{
		if (mTwoPane)
		{
			showDetail(contentUri);

		} else
		{
			// The list row's icon is shared under the transition_icon name so it can animate into
			// the detail screen.
			ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(vh.imageView, getString(R
							.string.transition_icon)));

			ActivityCompat.startActivity(this, new Intent(this, DetailActivity.class)
							.setData(contentUri), options.toBundle());
		}
	}

	/**
	 * here is detail showing
	 */
	private void showDetail(Uri contentUri)
	{
		// Builds a new fragment on every call and keeps it in detailFragment for activity-result
		// forwarding. commitAllowingStateLoss lets the replace go through even after state was
		// saved, although that change may be lost if the activity is restored.
		try
		{
			Bundle arguments = new Bundle();
			arguments.putParcelable("URI", contentUri);

			detailFragment = new DetailFragment();
			detailFragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction()
							.replace(R.id.detail_container, detailFragment, "DFTAG").commitAllowingStateLoss();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main_menu, menu);

		return true;
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();

		if (isRefreshonRestart)
		{
			// Clearing the flag first makes the reload happen once for each time the flag is set.
			isRefreshonRestart = false;

			if (listFragment != null)
			{
				listFragment.setInitialSelectedId(0);
				listFragment.restartLoader();
			}
		}
	}

	@Override
	public void onUpdateWidgetData()
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// Widgets are refreshed only when the App_widget_key preference is true; it defaults to
		// false.
		boolean widget = sharedPref.getBoolean(getString(R.string.App_widget_key), false);

		if (widget)
		{
			if (listFragment != null) listFragment.updateWidgets();
		}


	}

	/**
	 * Created along with the activity and reused on each resume.
	 */
	private BroadcastReceiver syncReceiver = new ImageUriReceiver(this);

	@Override
	protected void onResume()
	{
		super.onResume();
		if (mTwoPane)
		{
			// Registered on every resume in two-pane mode and unregistered on every pause, under
			// the same mTwoPane test.
			registerReceiver(syncReceiver, new IntentFilter(BROADCAST_ACTION));
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (mTwoPane)
		{
			unregisterReceiver(syncReceiver);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// A backup still running leaves its dialog showing; it goes with this window.
		if (backupDialog != null && backupDialog.isShowing())
		{
			backupDialog.dismiss();
		}

		if (dataReceiver != null)
		{
			unregisterReceiver(dataReceiver);
			dataReceiver = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Results are forwarded only in two-pane mode. Only a fragment created by showDetail is
		// tracked, so the one added in onCreate gets none.
		if (!mTwoPane) return;
		if (detailFragment != null)
		{
			detailFragment.onActivityResult(requestCode, resultCode, data);
		}
	}


	public boolean checkPermissionDialog()
	{
		// Returns true at once below API 23 or when access is already granted. Otherwise it
		// requests WRITE_EXTERNAL_STORAGE with request code 0 and returns false.
		boolean has = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

			if (permissionCheck == PackageManager.PERMISSION_GRANTED)
			{
				has = true;
			} else
			{
				ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
			}
		} else
		{
			has = true;
		}

		return has;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		switch (requestCode)
		{
			// Code 0 matches the request in checkPermissionDialog; its result is consumed here
			// with no further action, and other codes go to super.
			case 0:
			{
				if (grantResults.length == 1 && (grantResults[0] != PackageManager.PERMISSION_GRANTED))
				{
				}

				break;
			}

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	public void showAlert()
	{
		// Explains the needed permission; "yes" goes to OpenAppSettingsListener and "no" to
		// CloseDialogListener.
		new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
						.setTitle(getString(R.string.app_name))
						.setMessage("Please allow permission to share file")
						.setPositiveButton(android.R.string.yes, new OpenAppSettingsListener(this))
						.setNegativeButton(android.R.string.no, new CloseDialogListener(this)).show();

	}
	/**
	 * Shows the given text with an OK button handled by DismissDialogListener.
	 */
	public void showAlert(String backup) {
		new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
				.setTitle(getString(R.string.app_name))
				.setMessage(backup)
				.setPositiveButton(android.R.string.ok, new DismissDialogListener(this)).show();

	}
	public void createZIP(String sourcePath, String zipFileName)
	{

		// The task gets the source path and the zip file name, in that order, as its two
		// parameters and runs asynchronously.
		new ZipBackupTask(this).execute(new String[]{sourcePath, zipFileName});

	}

	public void updateMessage(String message){
		// Ignored until a backup has created backupDialog. "done" in any letter case, such as
		// "DONE", closes the dialog and reports BACKUP_LOC; any other text replaces the dialog
		// message.
		if(backupDialog != null) {
			if(!message.equalsIgnoreCase("done")) {
				backupDialog.setMessage(message);
			} else {
				if(backupDialog.isShowing()) {
					backupDialog.dismiss();
				}
				showAlert("Apps saved at:"+BACKUP_LOC);
			}
		}


	}

}
