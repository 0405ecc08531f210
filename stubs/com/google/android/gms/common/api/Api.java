package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.zzf;

/**
 * Stand-in for Google Play services (outside code that can't be had here), compile-only: just the
 * members that the play-services internals in package unnamed call.
 * zza builds an API's client (zze).
 */
public final class Api {
    public abstract static class zza {
        public abstract zze zza(Context context, Looper looper, zzf settings, Object options,
                                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener);
    }

    public interface zze {
    }
}
