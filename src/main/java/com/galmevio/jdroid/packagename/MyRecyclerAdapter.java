/*
 * Each row is bound by moving the shared cursor to its position and reading the columns by name;
 * the version and icon come live from the package manager. Backup state passes through public
 * fields: startBackup shows a blocking dialog and runs BackupTask on a new thread, BackupTask
 * fills backupFilePath and backupAppName, and the dialog listeners read choiceIndex. The static
 * getters give the helper classes access to private fields, and ItemChoiceManager follows the
 * chosen row across cursor swaps.
 */
package com.galmevio.jdroid.packagename;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmevio.jdroid.packagename.New.ItemChoiceManager;

import unnamed.ActionMessageHandler;
import unnamed.BackupDialogListener;
import unnamed.BackupTask;
import unnamed.DialogChoiceListener;
import unnamed.NoopDialogListener;
import unnamed.PackageViewHolder;

/**
 * Rows of the app table (icon, name, package, version) for the home list. It also runs the
 * backup of one app: BackupTask copies the APK and reports through the handler, which then asks
 * how to keep it.
 */
public class MyRecyclerAdapter extends RecyclerView.Adapter<PackageViewHolder>
{
	public interface AdapterOnClickHandler
	{
		void onClick(int id, PackageViewHolder vh);
	}

	/**
	 * Static, so only one progress dialog is tracked, and each startBackup call replaces the
	 * reference.
	 */
	private static ProgressDialog progressDialog;
	private final Context context;
	private final PackageManager packageManager;
	private final AdapterOnClickHandler clickHandler;
	private final View emptyView;
	private final ItemChoiceManager choiceManager;
	private final ActionMessageHandler handler;
	private Cursor cursor;
	/** silent: open the backed-up APK in AppBrowserActivity instead of asking how to keep it. */
	public boolean silent, backupAll;
	/** Written by BackupTask: the copied APK and the app's name. */
	public String backupFilePath, backupAppName;
	/** Written by DialogChoiceListener: 0 keeps the backup zipped, 1 as the APK. */
	public int choiceIndex;

	public MyRecyclerAdapter(Context context, AdapterOnClickHandler clickHandler, View emptyView)
	{
		this.context = context;
		this.packageManager = context.getPackageManager();
		this.clickHandler = clickHandler;
		this.emptyView = emptyView;
		this.handler = new ActionMessageHandler(this);
		// This must come before the ItemChoiceManager line, because that constructor registers an
		// observer, and setHasStableIds throws once the adapter has observers.
		setHasStableIds(true);
		this.choiceManager = new ItemChoiceManager(this);
	}

	@Override
	public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.list_item_package, parent, false);
		return new PackageViewHolder(this, view);
	}

	@Override
	public void onBindViewHolder(PackageViewHolder vh, int position)
	{
		// All rows share one cursor, so it is moved to the position before every read.
		cursor.moveToPosition(position);
		String packageName = cursor.getString(cursor.getColumnIndex("pname"));
		vh.titleView.setText(cursor.getString(cursor.getColumnIndex("name")));
		vh.infoView.setText(packageName);
		// Cleared first so that a recycled holder does not keep the previous app's version if the
		// lookup below fails.
		vh.versionView.setText("");
		try
		{
			vh.versionView.setText(packageManager.getPackageInfo(packageName, 0).versionName);
			vh.imageView.setImageDrawable(packageManager.getApplicationIcon(packageName));
		} catch (PackageManager.NameNotFoundException e)
		{
			// The package is in the table but no longer installed, so the row shows a fallback
			// icon and an empty version.
			vh.imageView.setImageResource(R.drawable.ic_play_store);
		}
		// Marks the row as activated when it is the chosen position, and clears the mark
		// otherwise.
		choiceManager.onBindViewHolder(vh, position);
	}

	@Override
	public int getItemCount()
	{
		// A null cursor, before the first load or after a reset, counts as an empty list.
		return cursor == null ? 0 : cursor.getCount();
	}

	@Override
	public long getItemId(int position)
	{
		cursor.moveToPosition(position);
		// Ids come from _id, so an app keeps its id when a new row is sorted above it.
		return cursor.getLong(cursor.getColumnIndex("_id"));
	}

	public void swapCursor(Cursor newCursor)
	{
		cursor = newCursor;
		notifyDataSetChanged();
		// This runs after the swap, so getItemCount already counts the new cursor.
		emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
	}

	public Cursor getCursor()
	{
		return cursor;
	}

	public int getSelectedItemPosition()
	{
		return choiceManager.getSelectedItemPosition();
	}

	/** Acts as a tap on the row, opening its details. */
	public void selectView(RecyclerView.ViewHolder vh)
	{
		if (vh instanceof PackageViewHolder)
		{
			((PackageViewHolder) vh).onClick(vh.itemView);
		}
	}

	public void startBackup(String packageName)
	{
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Backing up the app...");
		// Not cancelable, so Back cannot dismiss the dialog while the copy is running.
		progressDialog.setCancelable(false);
		progressDialog.show();
		// The copy runs off the main thread, and the results come back through the public fields
		// and the handler.
		new Thread(new BackupTask(this, packageName)).start();
	}

	/** Asks whether to keep the backup zipped (0) or as the APK (1). */
	public void onCreateDialogSingleChoice(String path, String name)
	{
		// Reset to the first choice every time, because the dialog checks choiceIndex at start and
		// DialogChoiceListener changes it on each tap.
		choiceIndex = 0;
		new AlertDialog.Builder(context)
						.setTitle(name)
						.setSingleChoiceItems(new CharSequence[]{"Zip", "APK"}, choiceIndex, new DialogChoiceListener(this))
						.setPositiveButton(android.R.string.ok, new BackupDialogListener(this, path, name))
						.setNegativeButton(android.R.string.cancel, new NoopDialogListener(this))
						.show();
	}

	public static ProgressDialog getProgressDialog()
	{
		return progressDialog;
	}

	public static Context getContext(MyRecyclerAdapter adapter)
	{
		return adapter.context;
	}

	public static PackageManager getPackageManager(MyRecyclerAdapter adapter)
	{
		return adapter.packageManager;
	}

	public static ActionMessageHandler getHandler(MyRecyclerAdapter adapter)
	{
		return adapter.handler;
	}

	public static Cursor getCursor(MyRecyclerAdapter adapter)
	{
		return adapter.cursor;
	}

	public static AdapterOnClickHandler getClickHandler(MyRecyclerAdapter adapter)
	{
		return adapter.clickHandler;
	}

	public static ItemChoiceManager getChoiceManager(MyRecyclerAdapter adapter)
	{
		return adapter.choiceManager;
	}
}
