// Stand-in for androidx.databinding:databinding-adapters (ListenerUtil), which no registry here
// serves.
package androidx.databinding.adapters;

import android.view.View;

public final class ListenerUtil {
    private ListenerUtil() {
    }

    /** Keeps the listener on the view under the id and gives back the one kept there before. */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T old = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return old;
    }
}
