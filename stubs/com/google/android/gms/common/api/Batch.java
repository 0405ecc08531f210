package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (outside code that can't be had here), compile-only: just the
 * members that the play-services internals in package unnamed call.
 * A batch of pending results: a is its lock, b/c note a canceled/failed result, d counts one
 * result in and e is how many are still out, f/h tell whether any was canceled/failed, g cancels
 * the batch, i gives its results; zzc sets the batch's own result.
 */
public final class Batch {
    private final Object lock = new Object();
    private final PendingResult[] results;
    private int remaining;
    private boolean anyCanceled;
    private boolean anyFailed;
    private boolean canceled;
    private BatchResult result;

    public Batch(PendingResult[] results) {
        this.results = results;
        this.remaining = results.length;
    }

    public static Object a(Batch batch) {
        return batch.lock;
    }

    public static void b(Batch batch) {
        batch.anyCanceled = true;
    }

    public static void c(Batch batch) {
        batch.anyFailed = true;
    }

    public static void d(Batch batch) {
        batch.remaining--;
    }

    public static int e(Batch batch) {
        return batch.remaining;
    }

    public static boolean f(Batch batch) {
        return batch.anyCanceled;
    }

    public static void g(Batch batch) {
        batch.canceled = true;
    }

    public static boolean h(Batch batch) {
        return batch.anyFailed;
    }

    public static PendingResult[] i(Batch batch) {
        return batch.results;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void zzc(BatchResult batchResult) {
        this.result = batchResult;
    }
}
