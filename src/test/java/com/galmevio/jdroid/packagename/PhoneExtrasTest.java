/*
 * Exercises the app's phone-side features under Robolectric: the drawer feedback dialog, the
 * settings screen, the home-screen widget, the chat-head overlay services, the push and token
 * services, and the phone-state receiver. Each test seeds state through the shared helpers, which
 * insert rows into the WeatherEntry provider and write booleans to the default shared preferences.
 * It then acts through real dialogs, views, touch events or service lifecycles. Results are
 * checked in the Firebase database, in the provider, or in the shadow application's records of
 * started and stopped services, started activities and sent broadcasts. Work the app posts runs
 * only when the main looper is advanced, so most steps call idle before asserting. The shadow
 * queues are consumed in order: each getNext call pops one record, and clearStartedServices
 * discards earlier ones.
 */
package com.galmevio.jdroid.packagename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.databse.WeatherContract.WeatherEntry;
import com.galmevio.jdroid.packagename.notification.MyFirebaseInstanceIdService;
import com.galmevio.jdroid.packagename.notification.MyFirebaseMessagingService;
import com.galmevio.jdroid.packagename.overlay.ChatHeadService;
import com.galmevio.jdroid.packagename.overlay.ChatOptionService;
import com.galmevio.jdroid.packagename.overlay.ChatterService;
import com.galmevio.jdroid.packagename.overlay.HandleChatHeadService;
import com.galmevio.jdroid.packagename.sync.user;
import com.galmevio.jdroid.packagename.widget.DetailWidgetProvider;
import com.galmevio.jdroid.packagename.widget.DetailWidgetRemoteViewsService;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** Feedback, settings, widget, chat-head overlay, push messages and phone state (P11-P16). */
@RunWith(RobolectricTestRunner.class)
public class PhoneExtrasTest {
    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        // Both fields are taken fresh before every test, and shadowApp is the only window onto
        // what the app started, stopped or broadcast.
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
    }

    /**
     * Returns the new row's id, parsed from the last path segment of the URI the insert returns,
     * so the provider must answer with a URI ending in a number. fav goes into fav_flag, where 1
     * marks a favourite. For example, insertApp("Alpha", "a.pkg", 1) adds a favourite whose id
     * later forms CONTENT_URI/<id>.
     */
    private long insertApp(String name, String pname, int fav) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("pname", pname);
        v.put("fav_flag", fav);
        return Long.parseLong(app.getContentResolver().insert(WeatherEntry.CONTENT_URI, v).getLastPathSegment());
    }

    /**
     * The key is the string resource's text, which is the name the preference screen uses. commit
     * writes synchronously, so an activity or service built on the next line already sees the
     * value.
     */
    private void setPref(int key, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(key), on).commit();
    }

    /**
     * Builds a single-pointer event at the given coordinates and recycles it after dispatch,
     * because MotionEvent instances are pooled.
     */
    private static void touch(View v, int action, int x, int y) {
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Moves the main looper's clock forward by ms and runs everything due by then, which is how
     * delayed hides, long-press timeouts and snap animations complete inside a test.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Searches every view the shadow window manager has added for one containing the id and
     * returns null if none does. Callers dereference the result at once, so a missing window fails
     * with an exception.
     */
    private View windowWith(int id) {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        for (View v : views) if (v.findViewById(id) != null) return v;
        return null;
    }

    /**
     * The preference must be on first, because the service stops itself when it is off. After 50
     * ms of posted work, the services it started are dropped, so later getNextStartedService
     * checks see only what the test itself causes.
     */
    private ChatHeadService startBubble() {
        setPref(R.string.chathead, true);
        ChatHeadService s = Robolectric.buildService(ChatHeadService.class).create().startCommand(0, 1).get();
        idle(50);
        shadowApp.clearStartedServices();
        return s;
    }

    /**
     * Reads the value at top/<app name>/<id>; callers either cast it to user or expect null.
     */
    private Object stored(String top, int name, String id) {
        return FirebaseDatabase.getInstance().getReference().child(top).child(app.getString(name)).child(id).getValue();
    }

    // P11: the drawer's feedback dialog stores up to 150 chars under feedback/<app name>/<device id>.
    @Test
    public void feedbackDialogStoresTextUnderDevice() {
        // Clearing the whole feedback branch keeps a record left by an earlier run from making the
        // null check below pass or fail wrongly.
        FirebaseDatabase.getInstance().getReference().child("feedback").setValue(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationView nav = (NavigationView) home.findViewById(R.id.navigation_view);
        String id = AppUtils.getDeviceID(home);

        // First pass: OK is pressed with the text box left empty, and nothing may be written.
        nav.getMenu().performIdentifierAction(R.id.menu_feedback, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertNull(stored("feedback", R.string.app_name, id));

        nav.getMenu().performIdentifierAction(R.id.menu_feedback, 0);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // 200 characters is 50 over the limit, so truncation shows: the stored text must be
        // exactly the first 150 'a's.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 200; i++) text.append('a');
        ((EditText) dialog.findViewById(R.id.feedback_edt)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // The record carries the device id as well as the text, matching the key it is filed
        // under.
        user u = (user) stored("feedback", R.string.app_name, id);
        assertEquals(text.substring(0, 150), u.text);
        assertEquals(id, u.id);
    }

    private SettingsActivity settings() {
        // setup drives the activity through create, start, resume and visible, so its preference
        // list is populated before any click.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * A Preference has no view to click, so this scans the list adapter for the item that is the
     * very same Preference object and clicks that position. If no item matches, nothing is
     * clicked. The idle lets any dialog or write that the click caused settle.
     */
    private void clickPreference(SettingsActivity a, int key) {
        ListView list = a.getListView();
        Preference p = a.findPreference(a.getString(key));
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == p) list.performItemClick(null, i, i);
        idle(10);
    }

    // P12: unpaid, the overlay switch stays off and no bubble starts.
    @Test
    public void overlaySwitchStaysOffWithoutPurchase() {
        SettingsActivity a = settings();
        // Runs whatever the screen posted at startup before the switch is tapped.
        idle(100);
        clickPreference(a, R.string.chathead);
        // The switch widget, the stored preference, the purchase state and the start of a bubble
        // service are checked separately, because each could disagree with the others.
        assertFalse(((TwoStatePreference) a.findPreference(a.getString(R.string.chathead))).isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.chathead), false));
        assertFalse(SettingsActivity.isPremiumUnlocked(a));
        assertNull(shadowApp.getNextStartedService());
    }

    // P12: reset favourites asks first; Yes clears every fav_flag and refreshes the widget.
    @Test
    public void resetFavouritesClearsEveryFlag() {
        // Two favourites show that the reset clears every row, not just one.
        insertApp("Alpha", "a.pkg", 1);
        insertApp("Beta", "b.pkg", 1);
        SettingsActivity a = settings();
        clickPreference(a, R.string.pref_reset_key);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // After Yes, a count of rows still flagged 1 must be zero.
        Cursor c = app.getContentResolver().query(WeatherEntry.CONTENT_URI, null, "fav_flag = 1", null, null);
        assertEquals(0, c.getCount());
        c.close();
        assertTrue(broadcastSent(DetailWidgetProvider.ACTION_DATA_UPDATED));
    }

    /**
     * Scans every broadcast sent since the test began, so an earlier send of the same action also
     * counts.
     */
    private boolean broadcastSent(String action) {
        for (Intent i : shadowApp.getBroadcastIntents()) if (action.equals(i.getAction())) return true;
        return false;
    }

    // P13: the widget lists the apps by name, or only favourites; a row opens that app's details.
    @Test
    public void widgetListsAppsAndFavouritesOnly() {
        // 'beta' is inserted before 'Alpha', so Alpha appearing at row 0 shows the rows are
        // ordered by name and not by insertion. Only Alpha is a favourite, which gives the two-row
        // and one-row cases.
        insertApp("beta", "b.pkg", 0);
        long alpha = insertApp("Alpha", app.getPackageName(), 1);
        ShadowAppWidgetManager widgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(DetailWidgetProvider.class, R.layout.widget_detail);
        ListView list = (ListView) widgets.getViewFor(widgetId).findViewById(R.id.widget_list);

        // The factory is taken straight from the service with an empty intent. onCreate and then
        // onDataSetChanged must run before getCount, as a widget host would call them.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(DetailWidgetRemoteViewsService.class)
                .onGetViewFactory(new Intent());
        rows.onCreate();
        rows.onDataSetChanged();
        assertEquals(2, rows.getCount());
        RemoteViews first = rows.getViewAt(0);
        // The flag makes apply treat the row as a widget list item, which the click on it further
        // down relies on.
        first.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        // The FrameLayout is only a parent for inflating the row and is never shown.
        final View row = first.apply(app, new FrameLayout(app));
        assertEquals("Alpha", ((TextView) row.findViewById(R.id.widget_name)).getText().toString());
        // The home screen shows the row inside the widget's list; a tap there opens its details.
        list.setAdapter(new ArrayAdapter<String>(app, 0, new String[]{""}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row;
            }
        });
        // Measuring and laying out at 480x800 makes the list create its child; without it
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The click passes Alpha's row id as the item id, the way a list reports an item click.
        list.performItemClick(list.getChildAt(0), 0, alpha);
        idle(10);
        Intent opened = shadowApp.getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        // The details intent points at that row. If Alpha's id were 2, the data would be
        // CONTENT_URI/2.
        assertEquals(WeatherEntry.CONTENT_URI + "/" + alpha, opened.getData().toString());

        // With favourites-only on, a refresh drops beta and leaves one row whose id is Alpha's.
        setPref(R.string.App_widget_key, true);
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        assertEquals(alpha, rows.getItemId(0));
    }

    // P13: with favourites-only on, a favourite change in the details reaches the widget provider.
    @Test
    public void favouriteChangeRefreshesWidget() {
        // Starting with fav_flag 0 makes the tap on the actions row a change of favourite state.
        long id = insertApp("Alpha", app.getPackageName(), 0);
        setPref(R.string.App_widget_key, true);
        DetailActivity details = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).setData(Uri.parse(WeatherEntry.CONTENT_URI + "/" + id))).setup().get();
        // Lets the details screen load its row before the tap.
        idle(100);
        details.findViewById(R.id.llayout_actions).performClick();
        assertTrue(broadcastSent(DetailWidgetProvider.ACTION_DATA_UPDATED));
        boolean heard = false;
        // Besides the send itself, this checks that a receiver matched by the package-scoped
        // action is the widget provider, so the update actually reaches it.
        for (BroadcastReceiver r : shadowApp.getReceiversForIntent(
                new Intent(DetailWidgetProvider.ACTION_DATA_UPDATED).setPackage(app.getPackageName())))
            heard |= r instanceof DetailWidgetProvider;
        assertTrue(heard);
    }

    // P14: the bubble shows its message, a tap opens the favourites, a favourite opens its options.
    @Test
    public void bubbleTapOpensFavouritesAndOptions() {
        // Alpha is the only favourite, so the favourites panel must list exactly one row.
        insertApp("Alpha", "a.pkg", 1);
        insertApp("Beta", "b.pkg", 0);
        setPref(R.string.chathead, true);
        // extra_msg1 set to the string "true" together with extra_msg asks the bubble to show
        // "Hi". The checks below expect it visible after 400 ms and gone after another 4100 ms.
        Intent start = new Intent(app, ChatHeadService.class).putExtra("extra_msg1", "true").putExtra("extra_msg", "Hi");
        ChatHeadService s = Robolectric.buildService(ChatHeadService.class, start).create().startCommand(0, 1).get();
        idle(400);
        assertEquals(View.VISIBLE, ChatHeadService.getMessageView(s).getVisibility());
        assertEquals("Hi", ((TextView) ChatHeadService.getMessageView(s).findViewById(R.id.message_text)).getText().toString());
        idle(4100);
        assertEquals(View.GONE, ChatHeadService.getMessageView(s).getVisibility());

        View bubble = ChatHeadService.getChatHeadView(s);
        shadowApp.clearStartedServices();
        // Down and up one pixel apart count as a tap, not a drag, so the bubble starts
        // ChatterService instead of moving.
        touch(bubble, MotionEvent.ACTION_DOWN, 5, 105);
        touch(bubble, MotionEvent.ACTION_UP, 6, 106);
        assertEquals(ChatterService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        // The shadow only records the start, so ChatterService is created by hand to get its
        // window and the favourites list in it.
        Robolectric.buildService(ChatterService.class).create();
        ListView favourites = (ListView) windowWith(R.id.pane_screen_list).findViewById(R.id.pane_screen_list);
        assertEquals(1, favourites.getAdapter().getCount());
        // Position 0 is Alpha, so the options service must be started with PNAME set to a.pkg.
        favourites.performItemClick(null, 0, 0);
        Intent option = shadowApp.getNextStartedService();
        assertEquals(ChatOptionService.class.getName(), option.getComponent().getClassName());
        assertEquals("a.pkg", option.getStringExtra("PNAME"));

        ServiceController<ChatOptionService> options = Robolectric.buildService(ChatOptionService.class, option).create().startCommand(0, 1);
        // Disabling opens the system app-details screen for package:a.pkg. It then stops the
        // options service itself and also stops ChatterService.
        windowWith(R.id.disable_button).findViewById(R.id.disable_button).performClick();
        Intent settings = shadowApp.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:a.pkg", settings.getDataString());
        assertTrue(shadowOf(options.get()).isStoppedBySelf());
        assertEquals(ChatterService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());

        // A sticky restart hands the options panel no intent: it closes instead of crashing.
        ChatOptionService restarted = Robolectric.buildService(ChatOptionService.class).create().get();
        // onStartCommand is called directly with a null intent, which is how that restart delivers
        // it; start id 2 follows the first start.
        restarted.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    /**
     * Holds the press for 700 ms of looper time, long enough for the long press to register and
     * show the remove view. No up event is sent, so the same press carries the move and release
     * that follow.
     */
    private void longPressAt(View bubble, int x, int y) {
        touch(bubble, MotionEvent.ACTION_DOWN, x, y);
        idle(700);
    }

    // P14 rule: after a long press the remove zone starts 200 px above the remove view; a drop
    // just above it keeps the bubble, a drop inside stops the bubble and the favourites list.
    @Test
    public void dropInRemoveZoneStopsBothServices() {
        ChatHeadService s = startBubble();
        View bubble = ChatHeadService.getChatHeadView(s);
        // The drop point's x is the screen's horizontal centre.
        int x = ChatHeadService.getScreenSize(s).x / 2;

        longPressAt(bubble, 0, 100);
        assertEquals(View.VISIBLE, ChatHeadService.getRemoveView(s).getVisibility());
        // top is the zone boundary from the rule: screen height minus (remove view height plus
        // status bar height) minus 200. For an 800 px screen, a 100 px remove view and a 25 px
        // status bar, top = 800 - 125 - 200 = 475, so a drop at 474 stays outside and one at 475
        // is inside.
        int top = ChatHeadService.getScreenSize(s).y - (ChatHeadService.getRemoveView(s).getHeight()
                + ChatHeadService.getStatusBarHeight(s)) - 200;
        touch(bubble, MotionEvent.ACTION_MOVE, x, top - 1);
        touch(bubble, MotionEvent.ACTION_UP, x, top - 1);
        // A drop outside stops nothing and hides the remove view; the 600 ms idle lets the bubble
        // settle before the second press.
        assertNull(shadowApp.getNextStoppedService());
        assertEquals(View.GONE, ChatHeadService.getRemoveView(s).getVisibility());
        idle(600);

        WindowManager.LayoutParams p = (WindowManager.LayoutParams) bubble.getLayoutParams();
        // The second press starts at the bubble's current window position, read from its layout
        // params after the snap.
        longPressAt(bubble, p.x, p.y);
        top = ChatHeadService.getScreenSize(s).y - (ChatHeadService.getRemoveView(s).getHeight()
                + ChatHeadService.getStatusBarHeight(s)) - 200;
        touch(bubble, MotionEvent.ACTION_MOVE, x, top);
        touch(bubble, MotionEvent.ACTION_UP, x, top);
        // The order is fixed: ChatterService's stop is recorded before ChatHeadService's own.
        assertEquals(ChatterService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertEquals(ChatHeadService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
    }

    // P14 rule: a released bubble slides to the nearer screen edge.
    @Test
    public void releasedBubbleSnapsToNearerEdge() {
        ChatHeadService s = startBubble();
        View bubble = ChatHeadService.getChatHeadView(s);
        // p is the params object the service updates, so the values after the animation can be
        // read from it.
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) bubble.getLayoutParams();
        int width = ChatHeadService.getScreenSize(s).x;

        touch(bubble, MotionEvent.ACTION_DOWN, 0, 100);
        // A drop 40 px right of centre lands on the right half. After 600 ms the bubble must sit
        // flush at width minus its own width, with y unchanged at 300.
        touch(bubble, MotionEvent.ACTION_MOVE, width / 2 + 40, 300);
        touch(bubble, MotionEvent.ACTION_UP, width / 2 + 40, 300);
        idle(600);
        assertEquals(width - bubble.getWidth(), p.x);
        assertEquals(300, p.y);

        touch(bubble, MotionEvent.ACTION_DOWN, p.x, 300);
        // A release at x 30, far from the press at the right edge, counts as a drag onto the left
        // half. The bubble must snap to x 0 and start no service.
        touch(bubble, MotionEvent.ACTION_UP, 30, 300);
        idle(600);
        assertEquals(0, p.x);
        assertNull(shadowApp.getNextStartedService());
    }

    // P14 rule: with the preference off the bubble stops itself and is not restarted; on, it is.
    @Test
    public void preferenceOffStopsTheBubble() {
        setPref(R.string.chathead, false);
        // create alone is enough for the bubble to stop itself when the preference is off.
        ChatHeadService s = Robolectric.buildService(ChatHeadService.class).create().get();
        assertTrue(shadowOf(s).isStoppedBySelf());
        HandleChatHeadService h = Robolectric.buildService(HandleChatHeadService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(h).isStoppedBySelf());
        assertNull(shadowApp.getNextStartedService());

        setPref(R.string.chathead, true);
        // With the preference on, the same handler start must now launch ChatHeadService.
        Robolectric.buildService(HandleChatHeadService.class).create().startCommand(0, 1);
        assertEquals(ChatHeadService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }

    // P15: a push message's body becomes a notification that opens APPPrepareActivity.
    @Test
    public void pushMessagePostsNotificationOpeningTheApp() {
        // The message is a plain intent carrying only a notification body.
        Intent message = new Intent(app, MyFirebaseMessagingService.class).putExtra(RemoteMessage.NOTIFICATION_BODY, "New version");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 0.
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("New version", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(APPPrepareActivity.class.getName(), opens.getComponent().getClassName());

        // A second delivery with an empty intent carries no body, and the manager must still hold
        // exactly one notification afterwards.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent()).create().startCommand(0, 2);
        assertEquals(1, shadowOf(nm).size());
    }

    // P15: a token refresh stores the token under users/<app name>/<device id>.
    @Test
    public void tokenRefreshStoresTokenRecord() {
        // With the permission granted and a telephony id of 3571, that id must become the record's
        // key.
        shadowApp.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("3571");
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().startCommand(0, 1);
        user u = (user) stored("users", R.string.app_name, "3571");
        // The record's text is the current instance-id token, and its packageName is this app's.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), u.text);
        assertEquals(app.getPackageName(), u.packageName);

        // Without a telephony id the record is keyed by this device's ANDROID_ID, not a shared key.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        // The fallback id is written through the secure settings provider, and the record must
        // then appear under that key.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().startCommand(0, 1);
        assertNotNull(stored("users", R.string.app_name, "a1b2"));
    }

    /**
     * Sends a phone-state broadcast, runs the looper, and looks only at broadcasts sent after that
     * point for the android.mybroadcast.data action. It returns that broadcast's DATA extra, or
     * null if none was sent. Because the default passed is true, a broadcast without the extra
     * reads as true.
     */
    private Boolean phoneState(String state) {
        int before = shadowApp.getBroadcastIntents().size();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        idle(10);
        List<Intent> sent = shadowApp.getBroadcastIntents();
        for (Intent i : sent.subList(before, sent.size()))
            if ("android.mybroadcast.data".equals(i.getAction())) return i.getBooleanExtra("DATA", true);
        return null;
    }

    // P16: ringing broadcasts DATA=false, idle true, off-hook nothing.
    @Test
    public void phoneStateBroadcastsIdleFlag() {
        // Each call inspects only broadcasts sent after its own send, so the null for off-hook
        // cannot come from the ringing broadcast before it.
        assertEquals(Boolean.FALSE, phoneState(TelephonyManager.EXTRA_STATE_RINGING));
        assertNull(phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK));
        assertEquals(Boolean.TRUE, phoneState(TelephonyManager.EXTRA_STATE_IDLE));
    }
}
