/*
 * Shows a floating panel for one package, named by the NAME and PNAME extras, with three buttons
 * wired to listeners that receive this service. onOptionSelected either opens that package's
 * launch activity or opens its system app-details settings page. It then closes both
 * ChatterService and this panel, whether or not opening succeeded. The window is created once in
 * onCreate and filled in by each onStartCommand, so a repeated start reuses the same panel with
 * new text.
 */
package com.galmevio.jdroid.packagename.overlay;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galmevio.jdroid.packagename.R;

import unnamed.DisableChatOptionClickListener;
import unnamed.EnableChatOptionClickListener;
import unnamed.StopChatOptionClickListener;

public class ChatOptionService extends Service
{
	private View rootView;
	private WindowManager windowManager;
	private PackageManager packageManager;
	private TextView nameText, packageText;
	
	public static void onOptionSelected(ChatOptionService overlayService, boolean launch)
	{
		// The package name is read back from packageText, so it is the PNAME from the latest
		// start; launch true uses getLaunchIntentForPackage and false builds a "package:" URI for
		// the settings screen.
		try{
		if(launch)
			overlayService.startActivity(overlayService.packageManager.getLaunchIntentForPackage(overlayService.packageText.getText().toString()));
		else{
Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                           Uri.parse("package:"+overlayService.packageText.getText().toString()));
				                // NEW_TASK is needed because the activity is started from a
				                // service context, which has no task of its own.
				                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				                overlayService.startActivity(in);
						         }
		}catch(Exception ex){ex.printStackTrace();
			// A package without a launcher activity gives no intent, so nothing opens.
			Toast.makeText(overlayService, R.string.error_default, Toast.LENGTH_SHORT).show(); }
			// Both stops run after the try, so the list and this panel close even when opening
			// failed.
			overlayService.stopService(new Intent(overlayService.getApplicationContext(), ChatterService.class));
			overlayService.stopSelf();
  }
	
	@Nullable
	@Override
	public IBinder onBind(Intent i)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		packageManager = getPackageManager();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Only FLAG_NOT_FOCUSABLE is set here, without the outside-touch and no-limits flags used
        // by the other overlays; the panel sits 20 px across and 100 px down from the top-left.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 20;
        params.y = 100;
        rootView=LayoutInflater.from(this).inflate(R.layout.chat_layout_option, null);
		nameText = (TextView) rootView.findViewById(R.id.app_name);
		packageText = (TextView) rootView.findViewById(R.id.package_name);
		Button enableButton = (Button)rootView.findViewById(R.id.enable_button);
		enableButton.setOnClickListener(new EnableChatOptionClickListener(this));
		Button disableButton = (Button)rootView.findViewById(R.id.disable_button);
		disableButton.setOnClickListener(new DisableChatOptionClickListener(this));
		Button stopButton = (Button)rootView.findViewById(R.id.stop_button);
		stopButton.setOnClickListener(new StopChatOptionClickListener(this));
        windowManager.addView(rootView, params);
	}

	@Override
	public int onStartCommand(Intent i, int i1, int i2)
	{
		// "NAME" is display text; "PNAME" is the package that the option buttons act on. A sticky
		// restart brings no intent and so no package, and the panel closes.
		if (i == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		String name = i.getStringExtra("NAME");
		String pname = i.getStringExtra("PNAME");
		// A missing extra yields null, which setText shows as empty text.
		nameText.setText(name);
		packageText.setText(pname);	
		
		return super.onStartCommand(i, i1, i2);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (rootView != null) windowManager.removeView(rootView);
	}

	
	}
