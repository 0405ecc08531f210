/*
 * Counts the files a paste reports and forwards each new done-to-total fraction to
 * ClipboardPasteTask. It also reports the task's cancelled state back to the paste.
 */
package unnamed;

import com.galmevio.jdroid.packagename.files.clipboard.FileOperationListener;

final class PasteProgressListener implements FileOperationListener {
    final ClipboardPasteTask task;
    /**
     * One-element array, so the final field can still hold a changing count.
     */
    final int[] processedCount;
    final int totalCount;

    PasteProgressListener(ClipboardPasteTask clipboardPasteTask, int[] processed, int total) {
        this.task = clipboardPasteTask;
        this.processedCount = processed;
        this.totalCount = total;
    }

    @Override
    public final void onFileProcessed(String fileName) {
        this.processedCount[0] = this.processedCount[0] + 1;
        this.task.reportProgress(new Float[]{Float.valueOf(((float) this.processedCount[0]) / ((float) this.totalCount))});
    }

    @Override
    public final boolean isOperationCancelled() {
        return this.task.isCancelled();
    }
}
