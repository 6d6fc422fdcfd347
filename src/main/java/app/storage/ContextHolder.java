/*
 * Abstract base that keeps an Android Context in a public field with a plain getter and setter.
 */
package app.storage;

import android.content.Context;

public abstract class ContextHolder {
    public Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
