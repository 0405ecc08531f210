package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzf;

/**
 * Stand-in for Google Play services (outside code that can't be had here), compile-only: just the
 * members that the play-services internals in package unnamed call.
 * A client as Api.zza builds it: it keeps what it is given (there is no service to connect to).
 */
public final class zzni implements Api.zze {
    private final Context context;
    private final Looper looper;
    private final zzf settings;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;

    public zzni(Context context, Looper looper, zzf settings, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }
}
