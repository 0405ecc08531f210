package com.google.android.gms.common.internal;

/**
 * Stand-in for Google Play services (outside code that can't be had here), compile-only: just the
 * members that the play-services internals in package unnamed call.
 * The settings handed to a client as it is built.
 */
public final class zzf {
}
