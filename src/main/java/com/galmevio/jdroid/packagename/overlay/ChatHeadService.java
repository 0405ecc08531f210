/*
 * Runs a floating bubble drawn over other apps, together with a hidden menu window and a message
 * window that shows text beside the bubble. onCreate stops the service unless the chathead
 * preference is on. The first onStartCommand creates all three windows, and later starts only show
 * the message passed in the intent. The static accessors take the service as an argument and read
 * or write its private fields, so helper objects built with this service can share drag positions,
 * screen size, views and the hide task. onDestroy removes the windows and starts
 * HandleChatHeadService.
 */
package com.galmevio.jdroid.packagename.overlay;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.R;

import unnamed.ChatHeadSlideInTimer;
import unnamed.ChatHeadSlideOutTimer;
import unnamed.ChatHeadTouchListener;
import unnamed.HideChatHeadRunnable;
import unnamed.SnapChatHeadRunnable;

public class ChatHeadService extends Service 
{
	private WindowManager windowManager;
  /**
   * These views exist only after the first onStartCommand (startId 1) inflates and adds them;
   * before that they are null.
   */
  private RelativeLayout menuLayout, bubbleLayout;
	private LinearLayout messageLayout, textContainer;
	private ImageView bubbleIcon, menuIcon;
	/**
	 * Filled in onStartCommand and refilled in place on configuration changes, so the Point handed
	 * out by getScreenSize reflects the current size.
	 */
	private Point screenSize = new Point();
	private TextView messageText;
	/**
	 * Written by snapToEdge and read by showMessage to choose which side of the bubble the message
	 * appears on; true matches the bubble's starting x of 0.
	 */
	private boolean onLeftSide = true;
	/**
	 * Only the static setters and getters touch these; the service's own methods never read them.
	 */
	private int initialX, initialY, touchX, touchY;
	private String message = "Touch the bubble to open the Package Explorer, Show Favorites Only" ;

	/**
	 * Created with the service on the main thread; hideMessageTask is posted and cancelled only
	 * through this handler.
	 */
	private Handler handler = new Handler();
	private Runnable hideMessageTask = new HideChatHeadRunnable(ChatHeadService.this);

	// damped oscillation used for the bubble's bounce animation
	public static double getAnimatedOffset(long t, long b) {
		// The result is b·e^(−0.055t)·cos(0.08t): it equals b at t = 0 and shrinks while changing
		// sign, e.g. for b = 100 and t = 10 it is about 100 × 0.577 × 0.697 ≈ 40.
		double c2 = 0.055;
		double c4 = 0.08;
		return (b * Math.exp(-c2 * t) * Math.cos(c4 * t));
	}

	/**
	 * Like the other setters here, returns the stored value so a caller can assign and use it in
	 * one expression.
	 */
	public static int setInitialX(ChatHeadService overlayService, int x)
	{
		overlayService.initialX = x;
		return x;
	}

	public static RelativeLayout getRemoveView(ChatHeadService overlayService)
	{
		return overlayService.menuLayout;
	}

	public static void displayMessage(ChatHeadService overlayService, String text)
	{
		overlayService.showMessage(text);
	}

	public static int setInitialY(ChatHeadService overlayService, int y)
	{
		overlayService.initialY = y;
		return y;
	}

  /**
   * Only moves the menu window and leaves its visibility as it is. It centres the window
   * horizontally and sits it one margin above the bottom: with a 1080 × 1920 screen, a 200 × 150
   * menu and a 75 px margin, x = 440 and y = 1920 − 225 = 1695.
   */
  public static void onLongPress(ChatHeadService overlayService) 
	{
    WindowManager.LayoutParams params;
    int menuX, menuY;

    params = (WindowManager.LayoutParams) overlayService.menuLayout.getLayoutParams();
    menuX = (overlayService.screenSize.x - overlayService.menuLayout.getWidth()) / 2;
    menuY = overlayService.screenSize.y - (overlayService.menuLayout.getHeight() + overlayService.getMarginPx());

    params.x = menuX;
    params.y = menuY;

    overlayService.windowManager.updateViewLayout(overlayService.menuLayout, params);
  }

	public static int setInitialTouchX(ChatHeadService overlayService, int x)
	{
		overlayService.touchX = x;
		return x;
	}

	public static RelativeLayout getChatHeadView(ChatHeadService overlayService)
	{
		return overlayService.bubbleLayout;
	}

	public static int setInitialTouchY(ChatHeadService overlayService, int y)
	{
		overlayService.touchY = y;
		return y;
	}

	public static ImageView getChatHeadImage(ChatHeadService overlayService)
	{
		// Returns the icon inside the menu window, not the bubble's icon.
		return overlayService.menuIcon;
	}

	public static LinearLayout getMessageView(ChatHeadService overlayService)
	{
		return overlayService.messageLayout;
	}

	public static void snapToEdge(ChatHeadService overlayService, int windowXOffset)
	{
		overlayService.snapToEdge(windowXOffset);
	}

	public static Runnable getHideRunnable(ChatHeadService overlayService)
	{
		return overlayService.hideMessageTask;
	}

	public static Handler getHandler(ChatHeadService overlayService)
	{
		return overlayService.handler;
	}

	public static int getInitialX(ChatHeadService overlayService)
	{
		return overlayService.initialX;
	}

	public static int getInitialY(ChatHeadService overlayService)
	{
		return overlayService.initialY;
	}

	public static int getInitialTouchX(ChatHeadService overlayService)
	{
		return overlayService.touchX;
	}

	public static int getInitialTouchY(ChatHeadService overlayService)
	{
		return overlayService.touchY;
	}

	public static Point getScreenSize(ChatHeadService overlayService)
	{
		return overlayService.screenSize;
	}

	/**
	 * Gives the fixed 25 dp margin from getMarginPx in pixels; nothing is measured.
	 */
	public static int getStatusBarHeight(ChatHeadService overlayService)
	{
		return overlayService.getMarginPx();
	}

	public static WindowManager getWindowManager(ChatHeadService overlayService)
	{
		return overlayService.windowManager;
	}

	/**
	 * The running check skips startService, so an open ChatterService does not get another
	 * onStartCommand.
	 */
	public static void onChatHeadClick(ChatHeadService overlayService) 
	{
		if ( ! overlayService.isChatterServiceRunning() ) 
		{
				overlayService.startService(new Intent(overlayService, ChatterService.class));
			}
	}

	public static String getMessage(ChatHeadService overlayService)
	{
		return overlayService.message;
	}

	@Override
	public void onCreate()
	{
    super.onCreate();		
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    // The preference defaults to false, so the service stops itself unless the setting was saved
    // as true.
    boolean chathead_state = sharedPrefs.getBoolean(getString(R.string.chathead), false);
		if ( ! chathead_state ) 
			stopSelf();
	}
	
  @Override
  public void onConfigurationChanged(Configuration newConfig) 
	{
    super.onConfigurationChanged(newConfig);
		try {
			// API 13 and later fill the Point with getSize; older versions read the width and
			// height getters one by one.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
				windowManager.getDefaultDisplay().getSize(screenSize);
			else
			{
				int width = windowManager.getDefaultDisplay().getWidth();
				int height = windowManager.getDefaultDisplay().getHeight();
				screenSize.set(width, height);
			}

		}
		catch (final Exception e)
		{
			e.printStackTrace();
			stopSelf();
		}
		WindowManager.LayoutParams params;
        params = (WindowManager.LayoutParams) bubbleLayout.getLayoutParams();
		if ( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 
		{
			if ( messageLayout != null )
								messageLayout.setVisibility(View.GONE);

			// In landscape, a bubble whose bottom plus margin falls below the screen is pulled up:
			// with height 1080, bubble height 150 and margin 75, any y above 855 becomes 855.
			if (params.y+(bubbleLayout.getHeight()+getMarginPx()) >screenSize.y) 
			{
				params.y = screenSize.y-(bubbleLayout.getHeight()+getMarginPx());
				windowManager.updateViewLayout(bubbleLayout, params);
			}

			// Passing the screen width as the offset puts the bubble's midpoint past the screen
			// centre, so for any bubble of nonzero width snapToEdge takes the right-hand branch.
			if ( params.x != 0 && params.x < screenSize.x  ) 
				snapToEdge(screenSize.x);
		}
		else if  ( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) 
		{
			if ( messageLayout != null )
					messageLayout.setVisibility(View.GONE);
			
			if ( params.x > screenSize.x  ) 
			snapToEdge(screenSize.x);
		}
  }

	/**
	 * Returns early when the bubble already sits at x 0 or flush with the right edge. Otherwise it
	 * compares the bubble's centre with the screen's: on a 1080 px screen a 150 px bubble at x 400
	 * has centre 475 ≤ 540 and starts ChatHeadSlideInTimer, while at x 500 its centre 575 > 540
	 * starts ChatHeadSlideOutTimer.
	 */
	private void snapToEdge(int windowXOffset) 
	{
        int bubbleWidth = bubbleLayout.getWidth();
        
        if(windowXOffset == 0 || windowXOffset == (screenSize.x-bubbleWidth))
								return;

        int totalMidpoint = screenSize.x/2;
        int bubbleMidpoint = bubbleWidth/2 + windowXOffset;
        
        if (bubbleMidpoint <= totalMidpoint) 
				{
            onLeftSide = true;
            // Snap to left	
						new ChatHeadSlideInTimer(this,windowXOffset).start();
        }
        else if (bubbleMidpoint > totalMidpoint) 
				{
            onLeftSide = false;
		        new ChatHeadSlideOutTimer(this, windowXOffset).start();
				}
	}

	/**
	 * Converts 25 dp to pixels, rounding up: at density 2.75 this is ceil(68.75) = 69.
	 */
	private int getMarginPx()
	{
        int marginPx = 25;
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        int pixel = (int) Math.ceil(marginPx * density);
				return pixel;
	}

	private void showMessage(String text) {
		// Returns without effect until the first start has created the views.
		if(messageLayout ==null||bubbleLayout==null)return;
						messageText.setText(text) ;
						// Cancelling the pending hide first restarts the 4000 ms countdown, so a
						// new message is not hidden early by the previous message's timer.
						if (handler  != null) handler.removeCallbacks( hideMessageTask );
						WindowManager.LayoutParams params, msgParams;
            params = (WindowManager.LayoutParams) bubbleLayout.getLayoutParams();
						msgParams = (WindowManager.LayoutParams) messageLayout.getLayoutParams();

						// The text box matches the bubble's height and takes half the screen
						// width, which the right-side placement below relies on.
						textContainer.getLayoutParams().height=bubbleLayout.getHeight();
						textContainer.getLayoutParams().width=screenSize.x/2;

					// On the left, the message starts just past the bubble icon. On the right, its
					// half-screen box ends at the bubble's x: with screen 1080 and bubble x 930,
					// msgParams.x = 930 − 540 = 390.
					if (onLeftSide ) {
            msgParams.x = params.x + bubbleIcon.getWidth();

            msgParams.y = params.y;
								textContainer.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
          }
          else {
            

            msgParams.x = params.x - screenSize.x/2;

            msgParams.y = params.y;
							textContainer.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
          }
								
								messageLayout.setVisibility( View.VISIBLE);
				windowManager.updateViewLayout(messageLayout, msgParams);
																handler.postDelayed( hideMessageTask, 4000);
					}

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
	{
    if (intent != null) 
		{
			Bundle bundle = intent.getExtras();
			if(bundle != null) 
			{
				// A message is used only when extra_msg1 equals "true", ignoring case, and
				// extra_msg is non-empty.
				String flag = bundle.getString("extra_msg1");
			if ( flag != null )
			{
				if ( flag.equalsIgnoreCase("true") )
				{
					message = bundle.getString("extra_msg");
					if ( message != null )
					{
						if ( message.length() > 0 )
						{
						if ( startId == 1 )
						{
							// views are created below, so show the message a little later
							int delay = 300;
							// A new Handler binds to the current main-thread looper, so the
							// runnable runs only after this call returns and the windows below are
							// added.
							new Handler().postDelayed( new SnapChatHeadRunnable(ChatHeadService.this), delay );
						}
						else
						{
							showMessage(message);
						}
						}
						}
						}
						}
		      }
		    }


		// Windows are built only when startId is 1. That start returns the superclass result, and
		// every other start returns START_NOT_STICKY.
		if ( startId == 1 )
		{
						windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);


            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            menuLayout = (RelativeLayout) inflater.inflate(R.layout.chat_head_menu, null);

        // TYPE_PHONE with FLAG_NOT_FOCUSABLE draws over other apps without taking key focus;
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.TOP | Gravity.LEFT;		
				// The menu is added hidden; onLongPress only repositions it.
				menuLayout.setVisibility(View.GONE);
						menuIcon=(ImageView)menuLayout.findViewById(R.id.menu_icon);
        windowManager.addView(menuLayout, params);


        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                bubbleLayout = (RelativeLayout) inflater.inflate(R.layout.chat_head, null);
																bubbleIcon=(ImageView)bubbleLayout.findViewById(R.id.chathead_drag_handle);
                // The screen size is read here, before the bubble is placed, so snapping and
                // message placement have a width to work with.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
								windowManager.getDefaultDisplay().getSize(screenSize);
								else
								{
								int width = windowManager.getDefaultDisplay().getWidth();
								int height = windowManager.getDefaultDisplay().getHeight();
								screenSize.set(width, height);
								}

        final android.view.WindowManager.LayoutParams params2 = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS	| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
            // Top-left gravity makes x and y absolute pixel offsets, so the bubble starts at the
            // left edge, 100 px down.
            params2.gravity = Gravity.TOP | Gravity.LEFT;
            params2.x = 0;
            params2.y = 100;

        windowManager.addView(bubbleLayout, params2);
	      bubbleLayout.setOnTouchListener(new ChatHeadTouchListener(this));
								
						inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
						messageLayout  =(LinearLayout)inflater.inflate(R.layout.message_layout, null);
						messageText=(TextView)messageLayout.findViewById(R.id.message_text);
						textContainer=(LinearLayout)messageLayout.findViewById(R.id.message_layout1);
        final WindowManager.LayoutParams params3 = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS	| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
            params3.gravity = Gravity.TOP | Gravity.LEFT;
				// Added hidden; showMessage positions it beside the bubble and makes it visible.
				messageLayout.setVisibility(View.GONE);


        windowManager.addView(messageLayout, params3);
		return super.onStartCommand(intent, flags, startId);
		}
		return START_NOT_STICKY;
	}

  @Override
  public void onDestroy() 
	{		
    super.onDestroy();
					// A message still showing is not hidden later on the removed views.
					handler.removeCallbacks( hideMessageTask );
					// Each view is null when the first start never ran, so only windows that were
					// added are removed.
					if (bubbleLayout  != null)  windowManager.removeView(bubbleLayout);
					if (messageLayout != null)  windowManager.removeView(messageLayout);
					if (menuLayout   != null)  windowManager.removeView(menuLayout);
					// HandleChatHeadService checks the chathead preference again and restarts this
					// service while it is still on.
					startService(new Intent(getApplicationContext(),HandleChatHeadService.class));
	}

	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}

/**
 * Scans all running services, with Integer.MAX_VALUE as the limit, for ChatterService's full class
 * name; any exception is printed and reported as not running.
 */
private boolean isChatterServiceRunning()
{

 boolean isServiceRunning = false;
 try {
 
  ActivityManager manager = (ActivityManager) 		this.getSystemService(Context.ACTIVITY_SERVICE);
  for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) 
		{
			if ("com.galmevio.jdroid.packagename.overlay.ChatterService".equals(service.service.getClassName())) 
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
