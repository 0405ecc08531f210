package unnamed;

import android.os.CountDownTimer;
import android.view.WindowManager;

import com.galmevio.jdroid.packagename.overlay.ChatHeadService;

/**
 * The {@link CountDownTimer} used to animate the chat head to the left edge of the screen.
 */
public final class ChatHeadSlideInTimer extends CountDownTimer {

    /** The parent ChatHeadService instance */
    final ChatHeadService service;

    /** Used to move the chat head */
    WindowManager.LayoutParams params;

    /** Passed on to the animation offset calculation */
    final int topOrBottom;

    // This object handles animating the chat head to the left side of the screen.
    public ChatHeadSlideInTimer(ChatHeadService service, int topOrBottom) {
        // The animation runs for 500 ms with 5 ms ticks, giving at most 100 steps.
        super(500L, 5L);

        this.service = service;
        // The layout params are read once. Every tick writes to this same object.
        params = (WindowManager.LayoutParams) ChatHeadService.getChatHeadView(service).getLayoutParams();
        this.topOrBottom = topOrBottom;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // This is the step index from elapsed time. Example: with 250 ms left, (500 - 250) / 5 =
        // 50.
        long time = (500L - millisUntilFinished) / 5L;

        int currentBottomPos = (int) ChatHeadService.getAnimatedOffset(time, topOrBottom);
        // The offset is used directly as x, measured from the left edge.
        params.x = currentBottomPos;

        // Update the layout with new X & Y coordinates
        ChatHeadService.getWindowManager(service).updateViewLayout(ChatHeadService.getChatHeadView(service), params);
    }

    @Override
    public final void onFinish() {
        // Ticks can be skipped, so the finish pins the head exactly at x = 0.
        params.x = 0;

        // Update the layout with new X & Y coordinates
        ChatHeadService.getWindowManager(service).updateViewLayout(ChatHeadService.getChatHeadView(service), params);
    }
}
