/*
 * Turns phone call state changes into an app broadcast with the action "android.mybroadcast.data".
 * A ringing call sends DATA false and a return to idle sends DATA true. An off-hook state sends
 * nothing. Any exception is printed and swallowed, so the receiver never fails the broadcast.
 */
package com.galmevio.jdroid.packagename.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class IncommingReciver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
							// getStringExtra returns null when the intent has no state extra; the
							// equals call then throws, and the catch below only prints it.
							String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
							if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                sendStateBroadcast(context, false);
              }
							else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                // no action while the call is active
              }
							else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
               sendStateBroadcast(context, true);
            	}


        }
        catch(Exception e)
        {
            e.printStackTrace();

        }
    }

    private static void sendStateBroadcast(Context c, boolean callStateIdle)
		{
      Intent intent = new Intent();

        intent.setAction("android.mybroadcast.data");

                 intent.putExtra("DATA", callStateIdle);
        c.sendBroadcast(intent);


    }

}
