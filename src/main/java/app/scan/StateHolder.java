/*
 * Holds the current user session, creating an empty one on first read and accepting a new one only
 * while its auth level is pending.
 */
package app.scan;

import android.content.Context;

import app.card.UserSession;

public class StateHolder {

    public UserSession status;

    public StateHolder(Context context) {
    }

    public UserSession getStatus() {
        if (status == null) status = new UserSession();
        return status;
    }

    public void setStatus(UserSession status) {
        // Any other auth level leaves the held session unchanged, and a null argument throws here.
        if (status.getAuthLevel() == UserSession.STATUS_PENDING) {
            this.status = status;
        } else {
            status.getAuthLevel();
            Integer active = UserSession.STATUS_ACTIVE;
        }
    }

    /**
     * True when no session is held or the session has no auth token.
     */
    public boolean isEmpty() {
        if (status != null && status.getAuthToken() != null)
            return false;
        return true;
    }
}
