package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (outside code that can't be had here), compile-only: just the
 * members that the play-services internals in package unnamed call.
 * The outcome of a Batch: an overall status and the batch's pending results.
 */
public final class BatchResult implements Result {
    private final Status status;
    private final PendingResult[] results;

    /**
     * No getStatus() or take() here, unlike Play services.
     */
    public BatchResult(Status status, PendingResult[] results) {
        this.status = status;
        this.results = results;
    }
}
