/*
 * A Handler that acts on message code 1. It checks Google Play services availability for the
 * application context and shows the library's error notification when the returned code is one the
 * user can resolve.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.GoogleApiAvailability;

@SuppressLint("HandlerLeak")
public final class PlayServicesErrorHandler extends Handler {

    final GoogleApiAvailability availability;
    private final Context context;

    public PlayServicesErrorHandler(GoogleApiAvailability availability, Context context) {
        // Binds to the calling thread's looper, or to the main looper when the constructing thread
        // has none, so the handler can be created off a looper thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = availability;
        // Keeps the application context rather than the context passed in, so the handler does not
        // hold on to an activity or service.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int code = this.availability.isGooglePlayServicesAvailable(this.context);
                if (this.availability.isUserResolvableError(code)) {
                    this.availability.showErrorNotification(this.context, code);
                }
                break;
            default:
                int what = msg.what;
                new StringBuilder(50).append("Don't know how to handle this message: ").append(what);
        }
    }
}
