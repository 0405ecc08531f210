package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.overlay.ChatHeadService;
import com.galmevio.jdroid.packagename.overlay.ChatterService;

/**
 * This touch listener handles the chat head's touch gestures: dragging, long pressing
 * to remove it, and tapping.
 *
 * <p>When a dragged chat head is released, it is animated to either the left or the right
 * edge of the screen.
 */
public final class ChatHeadTouchListener implements View.OnTouchListener {

    /** Use the service instance to access the chat head and layout parameters */
    final ChatHeadService service;

    /** Used to keep track of whether a tap action was performed */
    long downTime, upTime;

    /** Whether the chat head may be dragged onto the delete zone, and whether it is in it. */
    boolean dragEnabled, inDeleteZone;

    /** Used to reset after making chat head bigger on drag */
    int normalWidth, normalHeight;

    /** The runnable used to mark the chat head as being long pressed or not. */
    final Handler handler;
    /**
     * The same instance is posted on ACTION_DOWN and removed on ACTION_UP. removeCallbacks matches
     * by instance, so replacing this object in between would leave the old long press pending.
     */
    Runnable longPressRunnable;

    // This ChatHeadTouchListener constructor takes a ChatHeadService instance
    // It uses the service instance to get a handle to the chat head and layout params.
    public ChatHeadTouchListener(ChatHeadService service) {
        this.service = service;

        // initialise all other fields
        downTime = 0;
        upTime = 0;
        dragEnabled = false;
        inDeleteZone = false;
        normalWidth = 0;
        normalHeight = 0;
        handler = new Handler();
        // The no-argument Handler binds to the looper of the thread running this constructor, so
        // the long press runs on that thread.
        longPressRunnable = new LongPressRunnable(this);
    }

    // This overridden method needs to return true if the event is consumed.
    // Otherwise, at least all MotionEvent.ACTION_DOWN events will be unconsumed,
    // but no more events in this gesture will be delivered.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Get the chat head layout parameters - these will be used to calculate the chat heads new
        // x and y coordinates.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ChatHeadService.getChatHeadView(service).getLayoutParams();

        // This is the touch x and y coordinates.
        int rawX = (int) event.getRawX();
        // Raw coordinates are relative to the screen, not the view, so they stay consistent while
        // the window moves under the finger.
        int rawY = (int) event.getRawY();

        // Only DOWN, UP and MOVE change state. Every other action falls to default and is still
        // consumed.
        switch (event.getAction()) {
            // The touch has started.
            case MotionEvent.ACTION_DOWN:
                // Record the time this touch started
                downTime = System.currentTimeMillis();

                // Post the long press event with a delay
                handler.postDelayed(longPressRunnable, 600L);

                // Record the chat head width & height so they can be restored after it was enlarged.
                normalWidth = ChatHeadService.getChatHeadImage(service).getLayoutParams().width;
                // These are recorded before any enlargement, so ACTION_UP and leaving the delete
                // zone can restore this size.
                normalHeight = ChatHeadService.getChatHeadImage(service).getLayoutParams().height;

                // Record the touch x,y coordinates - this will be used when calculating the new chat head
                // x,y coordinates when processing the ACTION_MOVE event.
                ChatHeadService.setInitialTouchX(service, rawX);
                ChatHeadService.setInitialTouchY(service, rawY);

                // Record the current chat head x,y coordinates.
                // This will be used when calculating the new chat head x,y coordinates when processing
                // the ACTION_MOVE event.
                ChatHeadService.setInitialX(service, params.x);
                // This is the anchor for the gesture: every later position is this start position
                // plus the finger's movement since ACTION_DOWN.
                ChatHeadService.setInitialY(service, params.y);

                // Cancel any running anim events
                if (ChatHeadService.getMessageView(service) != null) {
                    ChatHeadService.getMessageView(service).setVisibility(View.GONE);
                    // The view is already hidden here, so the pending hide runnable is dropped.
                    ChatHeadService.getHandler(service).removeCallbacks(ChatHeadService.getHideRunnable(service));
                }

                break;

            // The touch has finished
            case MotionEvent.ACTION_UP:
                // We are no longer dragging
                dragEnabled = false;

                // Hide the Delete Chat Head icon (x) - if visible and handle in delete zone.
                ChatHeadService.getRemoveView(service).setVisibility(View.GONE);
                ChatHeadService.getChatHeadImage(service).getLayoutParams().height = normalHeight;
                // This restores the size recorded on ACTION_DOWN, undoing the 1.5x enlargement
                // made in the delete zone.
                ChatHeadService.getChatHeadImage(service).getLayoutParams().width = normalWidth;

                // If the long press event has a callback - remove it
                handler.removeCallbacks(longPressRunnable);

                // If the chat head is on the delete zone - remove it.
                if (inDeleteZone) {
                    // Clear the chat heads saved state
                    PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext())
                            .edit()
                            .putBoolean(service.getString(R.string.is_chat_head_stopped), false)
                            .apply();

                    // Stop the chatter and chat head services
                    service.stopService(new Intent(service, ChatterService.class));
                    // Both services are stopped, and the tap and snap handling below is skipped.
                    service.stopService(new Intent(service, ChatHeadService.class));

                    // We are done - nothing left to do...
                    inDeleteZone = false;
                    // Clearing the flag keeps the next gesture from starting in the delete state.
                    break;
                }

                // Handle a tap.

                // Calculate the x,y amount the view has been dragged during its touch.
                int xDiff = rawX - ChatHeadService.getInitialTouchX(service);
                // These deltas drive both the tap test below and the final resting position.
                int yDiff = rawY - ChatHeadService.getInitialTouchY(service);

                // Assumption here is that if the chat head has moved more than 5 pixels
                // in either direction, then it is a drag.  Otherwise, it is a tap.
                if ((Math.abs(xDiff) < 5) && (Math.abs(yDiff) < 5)) {
                    // Record when the user stopped touching the chat head.
                    upTime = System.currentTimeMillis();

                    // Is there less than 300ms between DOWN and UP events? If so, a tap happened
                    if ((upTime - downTime) < 300L) {
                        // Notify the service the chat head has been clicked
                        ChatHeadService.onChatHeadClick(service);
                    }
                }

                // Add the coordinates that the view has been dragged (BTW, these may be negative)
                int x = ChatHeadService.getInitialX(service) + xDiff;
                // Only y is clamped here. x goes to snapToEdge, which picks the edge.
                int y = ChatHeadService.getInitialY(service) + yDiff;

                int statusBarHeight = ChatHeadService.getStatusBarHeight(service);
                // Don't allow the chat head to be dragged further up than the action bar/status bar
                if (y < 0)
                    y = 0;
                    // Don't allow the chat head to be dragged further down than the screen height minus chat head
                    // size minus status bar height
                else if ((y + ChatHeadService.getChatHeadView(service).getHeight() + statusBarHeight) > ChatHeadService.getScreenSize(service).y) {
                    // Example: with screen height 1920, a 150 px head and a 72 px status bar, the
                    // lowest allowed y is 1920 - 222 = 1698.
                    y = ChatHeadService.getScreenSize(service).y - (ChatHeadService.getChatHeadView(service).getHeight() + statusBarHeight);
                }

                // Set the chat head layout param y value.
                params.y = y;

                // The chat head is no longer in the delete zone
                inDeleteZone = false;

                // Animate the chat head into its resting place - either the left or the right edge.
                ChatHeadService.snapToEdge(service, x);
                // x is handed to snapToEdge instead of being written into params.x here.
                break;

            // The user has started to drag the floating chat head.
            case MotionEvent.ACTION_MOVE:
                // Calculate how far the touch coordonates have moved and add this
                // to the chat heads current x & y coordonates to get the chat heads new
                // x & y coordonates.
                int newX = rawX - ChatHeadService.getInitialTouchX(service) + ChatHeadService.getInitialX(service);
                // This is the same formula as on ACTION_UP, so the head follows the finger 1:1.
                int newY = rawY - ChatHeadService.getInitialTouchY(service) + ChatHeadService.getInitialY(service);

                // dragEnabled is set only by LongPressRunnable, so the delete zone is tested only
                // after a 600 ms hold.
                if (dragEnabled) {
                    // Get the left and the right X boundries of the delete zone (display). the upper vertical limit of the display.
                    int leftBoundaryDisplayX = (ChatHeadService.getScreenSize(service).x - ChatHeadService.getRemoveView(service).getWidth()) / 2 - 250;
                    // The zone is asymmetric: it extends 250 px left and 100 px right of the
                    // remove view. Example: screen 1080, view 200 gives left 190 and right 740.
                    int rightBoundaryDisplayX = (ChatHeadService.getScreenSize(service).x + ChatHeadService.getRemoveView(service).getWidth()) / 2 + 100;
                    // The zone starts 200 px above the remove view's top edge and runs to the
                    // bottom of the screen.
                    int topBoundaryDisplayY = ChatHeadService.getScreenSize(service).y - (ChatHeadService.getRemoveView(service).getHeight() + ChatHeadService.getStatusBarHeight(service)) - 200;
                    // If the chat head is in the delete zone - allow chat head to be removed
                    if (newX >= leftBoundaryDisplayX && newX <= rightBoundaryDisplayX && newY >= topBoundaryDisplayY) {
                        inDeleteZone = true;

                        // Snap chat head to center of the Delete Chat Head icon (x).
                        // It kinda looks bad if the chat head appears to be missaligned!
                        params.x = (ChatHeadService.getScreenSize(service).x - ChatHeadService.getChatHeadView(service).getWidth()) / 2;
                        // The head is centred horizontally and placed 70 px below the remove
                        // view's top edge.
                        params.y = ChatHeadService.getScreenSize(service).y - (ChatHeadService.getRemoveView(service).getHeight() + ChatHeadService.getStatusBarHeight(service)) + 70;

                        // make chat head bigger
                        if (ChatHeadService.getChatHeadImage(service).getLayoutParams().height == normalHeight) {
                            // Enlarging only when the head is still at normal height keeps
                            // repeated MOVE events from compounding. Example: 100x100 becomes
                            // 150x150 once.
                            ChatHeadService.getChatHeadImage(service).getLayoutParams().height = (int) (1.5 * normalHeight);
                            ChatHeadService.getChatHeadImage(service).getLayoutParams().width = (int) (1.5 * normalWidth);

                            WindowManager.LayoutParams paramsDC = (WindowManager.LayoutParams) ChatHeadService.getRemoveView(service).getLayoutParams();

                            // The remove view is re-centred against the enlarged size. Example:
                            // screen 1080 and a 100 px head give (1080 - 150) / 2 = 465.
                            paramsDC.x = (int) ((ChatHeadService.getScreenSize(service).x - (1.5 * normalHeight)) / 2.0);
                            paramsDC.y = (int) (ChatHeadService.getScreenSize(service).y - ((1.5 * normalWidth) + ChatHeadService.getStatusBarHeight(service)));

                            // Update the layout with new X & Y coordinate
                            ChatHeadService.getWindowManager(service).updateViewLayout(ChatHeadService.getRemoveView(service), paramsDC);
                        }

                        // Update the layout with new X & Y coordinate
                        ChatHeadService.getWindowManager(service).updateViewLayout(ChatHeadService.getChatHeadView(service), params);
                        // This break skips the generic update below, so the head stays pinned in
                        // the zone instead of following the finger.
                        break;
                    } else { // If the chat head is not in the delete zone
                        // This runs on every MOVE outside the zone, even if the head was never
                        // enlarged.
                        inDeleteZone = false;

                        // Return chat head to normal size
                        ChatHeadService.getChatHeadImage(service).getLayoutParams().height = normalHeight;
                        ChatHeadService.getChatHeadImage(service).getLayoutParams().width = normalWidth;

                        WindowManager.LayoutParams paramsDC = (WindowManager.LayoutParams) ChatHeadService.getRemoveView(service).getLayoutParams();

                        // The remove view goes back to horizontal centre, with its bottom edge at
                        // screen height minus the status bar.
                        paramsDC.x = (ChatHeadService.getScreenSize(service).x - ChatHeadService.getRemoveView(service).getWidth()) / 2;
                        paramsDC.y = ChatHeadService.getScreenSize(service).y - (ChatHeadService.getRemoveView(service).getHeight() + ChatHeadService.getStatusBarHeight(service));

                        // Update the layout with new X & Y coordinate
                        ChatHeadService.getWindowManager(service).updateViewLayout(ChatHeadService.getRemoveView(service), paramsDC);
                    }
                }
                // Set the new x, y position of the chat head
                params.x = newX;
                // This is reached when drag is disabled or the finger is outside the delete zone.
                params.y = newY;
                // Update the layout with new X & Y coordinate
                ChatHeadService.getWindowManager(service).updateViewLayout(ChatHeadService.getChatHeadView(service), params);
                break;

            default:
                break;
        }

        // The event is always consumed.
        return true;
    }
}
