/*
 * Runs one call on its own thread: run hands the place string given at construction to zzv on a
 * new zza instance, and the client is only stored.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.zza;

public final class AdvertisingIdThread extends Thread {

    final AdvertisingIdClient client;
    final String place;

    public AdvertisingIdThread(AdvertisingIdClient adClient, String string) {
        this.client = adClient;
        this.place = string;
    }

    @Override
    public final void run() {
        new zza().zzv(place);
    }
}
