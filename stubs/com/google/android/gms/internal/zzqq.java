package com.google.android.gms.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services (outside code that can't be had here), compile-only: just the
 * members that the play-services internals in package unnamed call.
 * A call made through a client; zzc(status) makes the result given for a failed status.
 */
public abstract class zzqq {
    protected final GoogleApiClient client;

    protected zzqq(GoogleApiClient client) {
        this.client = client;
    }

    protected abstract Result zzc(Status status);
}
