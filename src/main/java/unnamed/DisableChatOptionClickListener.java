/*
 * A click listener that, on each click of its view, calls ChatOptionService.onOptionSelected with
 * false for the service it was built with.
 */
package unnamed;

import android.view.View;

import com.galmevio.jdroid.packagename.overlay.ChatOptionService;

public final class DisableChatOptionClickListener implements View.OnClickListener {
    final ChatOptionService service;

    public DisableChatOptionClickListener(ChatOptionService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        ChatOptionService.onOptionSelected(service, false);
    }
}
