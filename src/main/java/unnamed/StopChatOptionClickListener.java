/*
 * A click listener that stops the ChatOptionService it was built with whenever its view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.galmevio.jdroid.packagename.overlay.ChatOptionService;

public final class StopChatOptionClickListener implements View.OnClickListener {
    final ChatOptionService service;

    public StopChatOptionClickListener(ChatOptionService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        service.stopSelf();
    }
}
