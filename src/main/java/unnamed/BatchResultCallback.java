/*
 * Handles each completed status of a Batch and updates the batch under the lock that Batch.a
 * returns. If the batch itself is not cancelled, a cancelled status and an unsuccessful status
 * each take their own call. After that, Batch.d runs for every status.
 */
package unnamed;

import com.google.android.gms.common.api.Batch;
import com.google.android.gms.common.api.BatchResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class BatchResultCallback implements PendingResult.zza {
    final Batch batch;

    public BatchResultCallback(Batch batch) {
        this.batch = batch;
    }

    @Override
    public final void zzx(Status status) {
        synchronized (Batch.a(batch)) {
            if (!batch.isCanceled()) {
                if (status.isCanceled()) {
                    Batch.b(batch);
                } else if (!status.isSuccess()) {
                    Batch.c(batch);
                }

                Batch.d(batch);
                // When Batch.e reaches zero the batch ends. If Batch.f holds, Batch.g runs.
                // Otherwise the batch completes with a BatchResult whose status code is 13 when
                // Batch.h holds, or Status.xZ when it does not.
                if (Batch.e(batch) == 0) {
                    if (Batch.f(batch)) {
                        Batch.g(batch);
                    } else {
                        Status status2 = Batch.h(batch) ? new Status(13) : Status.xZ;
                        batch.zzc(new BatchResult(status2, Batch.i(batch)));
                    }
                }

            }
        }
    }
}
