package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmevio.jdroid.packagename.overlay.ChatHeadService;
import com.galmevio.jdroid.packagename.overlay.ChatterService;

/**
 * This listener starts the chat head service if needed and then stops the chatter service.
 */
public final class ChatterStartClickListener implements View.OnClickListener {

    final ChatterService service;

    public ChatterStartClickListener(ChatterService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        // The chat head service is started only when it is not already running. The chatter
        // service stops either way.
        if (!ChatterService.isStarterServiceRunning(service)) {
            // Create intent to launch chat head service
            Intent svc = new Intent(service.getApplicationContext(), ChatHeadService.class);
            svc.putExtra("extra_msg", "");
            // This flag is a String, not a boolean extra, so getBooleanExtra would not see it.
            svc.putExtra("extra_msg1", "false");

            service.startService(svc);
        }

        // Shutdown the chatter service.
        service.stopSelf();
    }
}
