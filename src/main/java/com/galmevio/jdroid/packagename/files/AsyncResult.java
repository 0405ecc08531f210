/*
 * Carries either a value or an exception from a background task. getResult either returns the
 * value or rethrows the exception, so the caller handles both cases in one try block.
 */
package com.galmevio.jdroid.packagename.files;

/**
 * What a background load hands to the UI thread: its result, or the exception that ended it.
 */
public class AsyncResult {
    private final Object result;
    private final Exception exception;

    public AsyncResult(Object result) {
        this.result = result;
        this.exception = null;
    }

    public AsyncResult(Exception exception) {
        this.result = null;
        this.exception = exception;
    }

    /**
     * Throws the exception the load ended with, if any.
     */
    public Object getResult() throws Exception {
        if (exception != null)
            throw exception;
        return result;
    }
}
