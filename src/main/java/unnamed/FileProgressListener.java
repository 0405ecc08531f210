/*
 * Reports paste progress to a FileCopyTask. Each processed file raises a counter shared with
 * copyFiles and publishes the count divided by the total; for example, 5 of 20 files gives 0.25.
 * Cancellation is read from the task.
 */
package unnamed;

import com.galmevio.jdroid.packagename.files.clipboard.FileOperationListener;

final class FileProgressListener implements FileOperationListener {
    final FileCopyTask task;
    final int[] progress;
    final int totalFileCount;

    FileProgressListener(FileCopyTask task, int[] progress, int totalFileCount) {
        this.task = task;
        this.progress = progress;
        this.totalFileCount = totalFileCount;
    }

    @Override
    public void onFileProcessed(String file) {
        int[] counter = this.progress;
        counter[0] = counter[0] + 1;
        this.task.publishFileProgress(Float.valueOf(((float) this.progress[0]) / ((float) this.totalFileCount)));
    }

    @Override
    public boolean isOperationCancelled() {
        return this.task.isCancelled();
    }
}
