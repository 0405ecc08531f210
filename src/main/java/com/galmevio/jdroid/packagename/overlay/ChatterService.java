/*
 * Shows a floating list of favourite packages read from WeatherEntry.CONTENT_URI, keeping rows
 * with fav_flag = 1 and sorting by name without regard to case. The window and the cursor are
 * created once in onCreate and released in onDestroy. The cursor is shared with the item click
 * listener. Two static helpers report whether startChatterService or ChatOptionService is running,
 * each by scanning the running-service list for a full class name.
 */
package com.galmevio.jdroid.packagename.overlay;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.databse.WeatherContract.WeatherEntry;

import unnamed.ChatterItemClickListener;
import unnamed.ChatterStartClickListener;

public class ChatterService extends Service 
{
	private View rootView;
	private WindowManager windowManager;
	private Cursor cursor;

	public static boolean isStarterServiceRunning(ChatterService overlayService)
	{
		return overlayService.isStarterServiceRunning();
	}

	public static boolean isOptionShown(ChatterService overlayService)
	{
		return overlayService.isChatOptionRunning();
	}

  @Override
  public void onCreate() 
	{		
    super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		LayoutInflater inflater;
    inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				rootView=inflater.inflate(R.layout.chatter_layout, null);
        // Not focusable and free to extend past the screen edges, placed 10 px across and 50 px
        // down from the top-left.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS	| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

				params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 10;
        params.y = 50;

        windowManager.addView(rootView, params);
ImageView  button=(ImageView)rootView.findViewById(R.id.button_close);
		 button.setOnClickListener(new ChatterStartClickListener(this));
		ListView list = (ListView) rootView.findViewById(R.id.pane_screen_list);
		// When the query returns no rows, the list shows the no_favorites view instead.
		list.setEmptyView(rootView.findViewById(R.id.no_favorites));
String sel = "fav_flag = 1";
// SimpleCursorAdapter requires the "_id" column; only name and pname are shown.
String[]            projection =
               {
                "_id",
                "name",
                "pname",
                "alpha",
                "fav_flag",
               };
cursor = getContentResolver().query(WeatherEntry.CONTENT_URI,
                                                       projection, 
                                                       sel,
                                                       null, "name COLLATE NOCASE" );

// Each row uses the platform two-line layout, with name in text1 and the package name in text2.
SimpleCursorAdapter adapter = new SimpleCursorAdapter (
				this,  
				android.R.layout.simple_list_item_2, 
				cursor,                                                    
				new String[] { "name", "pname"}, 
				new int[] { android.R.id.text1, android.R.id.text2 });
				list.setAdapter(adapter);

		try{		 
						// The listener gets the same cursor the adapter reads, which onDestroy
						// closes.
						list.setOnItemClickListener(new ChatterItemClickListener(this, cursor));
						}catch(Exception ex){ex.printStackTrace();}
}
	
  @Override
  public IBinder onBind(Intent arg0) 
	{ return null;}

  @Override
  public void onDestroy() 
	{		
    super.onDestroy();
						if (rootView != null) windowManager.removeView(rootView);
						// The list's cursor lives as long as this service.
						if (cursor != null) cursor.close();
	}

/**
 * Like isChatOptionRunning, any exception during the scan is printed and reported as false.
 */
private boolean isStarterServiceRunning()
{

 boolean isServiceRunning = false;
 try {
 
  ActivityManager manager = (ActivityManager) 		this.getSystemService(Context.ACTIVITY_SERVICE);
  for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) 
		{
			if ("com.galmevio.jdroid.packagename.overlay.startChatterService".equals(service.service.getClassName())) 
			{
      isServiceRunning = true;
   }
  } 
 } 
 catch (Exception e) 
 { 
 e.printStackTrace();
 }
  return isServiceRunning;
 }



private boolean isChatOptionRunning()
{

 boolean isServiceRunning = false;
 try {
 
  ActivityManager manager = (ActivityManager) 		this.getSystemService(Context.ACTIVITY_SERVICE);
  for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) 
		{
			if ("com.galmevio.jdroid.packagename.overlay.ChatOptionService".equals(service.service.getClassName())) 
			{
      isServiceRunning = true;
   }
  } 
 } 
 catch (Exception e) 
 { 
 e.printStackTrace();
 }
  return isServiceRunning;
 }

}
