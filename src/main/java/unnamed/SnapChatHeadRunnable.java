package unnamed;

import com.galmevio.jdroid.packagename.overlay.ChatHeadService;

public final class SnapChatHeadRunnable implements Runnable {

    final ChatHeadService service;

    public SnapChatHeadRunnable(ChatHeadService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // This resets the touch anchor to the current x, so later deltas start from there.
        ChatHeadService.setInitialTouchX(service, ChatHeadService.getCurrentX(service));
    }
}
