/*
 * Runnable base holding the uploader to flush and the store to read; subclasses supply run.
 */
package app.log;

import app.store.LogStore;

public abstract class UploadTask implements Runnable {
    public LogUploader owner;
    public LogStore queue;

    public UploadTask(LogUploader uploader, LogStore dbHelper) {
        this.owner = uploader;
        this.queue = dbHelper;
    }
}
