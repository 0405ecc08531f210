/*
 * Acts as a watchdog that calls finish on an AdvertisingIdClient if nothing counts down
 * finishLatch within timeoutMillis, or if the wait is interrupted. The constructor starts the
 * thread itself, so the countdown begins at creation. A caller that finishes in time must count
 * down finishLatch to cancel the watchdog. The client is held only weakly, so a client that has
 * already been collected is skipped and finished stays false.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdvertisingIdTimeoutThread extends Thread {

    private WeakReference clientRef;
    private long timeoutMillis;
    public CountDownLatch finishLatch;
    public boolean finished;

    public AdvertisingIdTimeoutThread(AdvertisingIdClient adClient, long timeoutInMillis) {
        this.clientRef = new WeakReference(adClient);
        this.timeoutMillis = timeoutInMillis;
        this.finishLatch = new CountDownLatch(1);
        this.finished = false;
        this.start();
    }

    private void finishClient() {
        AdvertisingIdClient adClient = (AdvertisingIdClient) this.clientRef.get();
        if (adClient != null) {
            adClient.finish();
            this.finished = true;
        }
    }

    @Override
    public final void run() {
        try {
            if (!this.finishLatch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                this.finishClient();
            }
        } catch (InterruptedException e) {
            this.finishClient();
        }
    }
}
