package unnamed;

import android.view.View;

import com.galmevio.jdroid.packagename.overlay.ChatHeadService;

/**
 * This runnable is posted to the handler when the chat head has been touched. If this
 * runnable is executed, it signifies that the chat head has been touched for the specified
 * duration - in this case, 600 milliseconds.
 *
 * <p>It is canceled if MotionEvent.ACTION_UP is triggered before the runnable is executed -
 * as in the case of a tap.
 */
final class LongPressRunnable implements Runnable {

    // Reference to the TouchListener
    final ChatHeadTouchListener owner;

    LongPressRunnable(ChatHeadTouchListener owner) {
        this.owner = owner;
    }

    // Perform the action to mark this chat head as being long pressed.
    @Override
    public final void run() {
        // This runs 600 ms after ACTION_DOWN unless ACTION_UP removed it first. Setting this flag
        // is what makes MOVE events test the delete zone.
        owner.dragEnabled = true;

        // Show the delete icon
        ChatHeadService.getRemoveView(owner.service).setVisibility(View.VISIBLE);

        ChatHeadService.onLongPress(owner.service);
    }
}
