package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (outside code that can't be had here), compile-only: just the
 * members that the play-services internals in package unnamed call.
 * A result still to come; zza hears its status when it arrives.
 */
public abstract class PendingResult {
    public interface zza {
        void zzx(Status status);
    }
}
