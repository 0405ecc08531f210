/*
 * Builds the client object for an Api. zza takes the context, looper, settings and both connection
 * listeners and returns a new zzni built from them. The Object argument is not passed on.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzf;
import com.google.android.gms.internal.zzni;

public final class PlayServicesClientBuilder extends Api.zza {
    @Override
    public final Api.zze zza(Context context, Looper looper, zzf settings,
                             Object object, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                             GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zzni(context, looper, settings, connectionCallbacks, onConnectionFailedListener);
    }
}
