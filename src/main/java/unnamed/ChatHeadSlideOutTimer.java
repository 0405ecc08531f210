package unnamed;

import android.os.CountDownTimer;
import android.view.WindowManager;

import com.galmevio.jdroid.packagename.overlay.ChatHeadService;

/**
 * The {@link CountDownTimer} used to animate the chat head to the right edge of the screen.
 */
public final class ChatHeadSlideOutTimer extends CountDownTimer {

    /** The parent ChatHeadService instance */
    final ChatHeadService service;

    /** Used to move the chat head */
    WindowManager.LayoutParams params;

    /** Passed on to the animation offset calculation */
    final int topOrBottom;

    // This object handles animating the chat head to the right side of the screen.
    public ChatHeadSlideOutTimer(ChatHeadService service, int topOrBottom) {
        // The animation runs for 500 ms with 5 ms ticks, giving at most 100 steps.
        super(500L, 5L);

        this.service = service;
        params = (WindowManager.LayoutParams) ChatHeadService.getChatHeadView(service).getLayoutParams();
        this.topOrBottom = topOrBottom;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // This is the step index from elapsed time. Example: with 100 ms left, (500 - 100) / 5 =
        // 80.
        long time = (500L - millisUntilFinished) / 5L;

        int currentBottomPos = (int) ChatHeadService.getAnimatedOffset(time, topOrBottom);
        // The offset is measured from the right edge. Example: screen 1080, head 150 and offset 0
        // give x = 930.
        params.x = ChatHeadService.getScreenSize(service).x + currentBottomPos - ChatHeadService.getChatHeadView(service).getWidth();

        // Update the layout with new X & Y coordinates
        ChatHeadService.getWindowManager(service).updateViewLayout(ChatHeadService.getChatHeadView(service), params);
    }

    @Override
    public final void onFinish() {
        // Ticks can be skipped, so the finish places the head flush against the right edge.
        params.x = ChatHeadService.getScreenSize(service).x - ChatHeadService.getChatHeadView(service).getWidth();

        // Update the layout with new X & Y coordinates
        ChatHeadService.getWindowManager(service).updateViewLayout(ChatHeadService.getChatHeadView(service), params);
    }
}
