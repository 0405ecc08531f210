package com.google.android.gms.ads.identifier;

/**
 * Stand-in for Google Play services (outside code that can't be had here), compile-only: just the
 * members that the play-services internals in package unnamed call.
 * zzv(place) reports to an ad service, which is not rebuilt here: it sends nothing.
 */
public final class zza {
    public void zzv(String place) {
    }
}
