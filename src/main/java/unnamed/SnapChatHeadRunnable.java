package unnamed;

import com.galmevio.jdroid.packagename.overlay.ChatHeadService;

public final class SnapChatHeadRunnable implements Runnable {

    final ChatHeadService service;

    public SnapChatHeadRunnable(ChatHeadService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Shows the start message once the windows built on the first start exist.
        ChatHeadService.displayMessage(service, ChatHeadService.getMessage(service));
    }
}
