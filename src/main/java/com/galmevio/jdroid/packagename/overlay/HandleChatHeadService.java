/*
 * Starts ChatHeadService when the chathead preference is on, which defaults to off, and otherwise
 * stops itself. ChatHeadService starts it from onDestroy, so the bubble returns after teardown
 * only while the preference stays on.
 */
package com.galmevio.jdroid.packagename.overlay;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import com.galmevio.jdroid.packagename.R;

public class HandleChatHeadService extends Service {
	
	@Nullable
	@Override
	public IBinder onBind(Intent i)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent i, int i1, int i2)
	{
   SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    boolean chathead_state = sharedPrefs.getBoolean(getString(R.string.chathead), false);
		if ( chathead_state ) 
			startService(new Intent(getApplicationContext(),ChatHeadService.class));
		else	
			stopSelf();

		return super.onStartCommand(i, i1, i2);
	}
	
	}
