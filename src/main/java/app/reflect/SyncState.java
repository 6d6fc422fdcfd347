/*
 * Holds the last server sync date and a retry count, with the date copied on the way out.
 */
package app.reflect;

import java.util.Date;

public class SyncState {
    private Date lastServerSyncDate;
    private int retryCount;

    public Date getLastServerSyncDate() {
        // Returns a copy, so callers cannot change the stored date; the result is null until a
        // valid time is set.
        Date date = this.lastServerSyncDate;
        if (date != null) {
            return new Date(date.getTime());
        }
        return null;
    }

    public void setLastServerSyncTime(long time) {
        // The value -1 is taken as "no time" and leaves any earlier date in place.
        if (time != -1) {
            this.lastServerSyncDate = new Date(time);
        }
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
