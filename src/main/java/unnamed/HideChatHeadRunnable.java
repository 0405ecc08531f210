package unnamed;

import android.view.View;

import com.galmevio.jdroid.packagename.overlay.ChatHeadService;

/**
 * Hides the chat head's animation view, if there is one.
 */
public final class HideChatHeadRunnable implements Runnable {

    final ChatHeadService service;

    public HideChatHeadRunnable(ChatHeadService service) {
        this.service = service;
    }

    /**
     * When there is no animation view, this does nothing.
     */
    @Override
    public final void run() {
        // Hide the animation icon
        if (ChatHeadService.getMessageView(service) != null)
            ChatHeadService.getMessageView(service).setVisibility(View.GONE);
    }
}
