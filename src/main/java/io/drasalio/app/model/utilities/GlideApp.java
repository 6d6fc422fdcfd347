/*
 * Every with() overload asks Glide for a request manager and hands it to wrap, so callers get
 * GlideRequests whatever Glide returns. get() passes straight through to Glide.get.
 */
package io.drasalio.app.model.utilities;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The entry to Glide that hands out GlideRequests (what Glide's annotation processor writes for
 * the app's GlideModule). A request manager that Glide made without the generated module is
 * wrapped in a GlideRequests of the same Glide, lifecycle and context.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return wrap(context, Glide.with(context));
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return wrap(activity, Glide.with(activity));
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return wrap(activity, Glide.with(activity));
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        return wrap(fragment.requireContext(), Glide.with(fragment));
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return wrap(view.getContext(), Glide.with(view));
    }

    private static GlideRequests wrap(Context context, RequestManager manager) {
        // A manager that is already GlideRequests is returned as it is and keeps the lifecycle
        // Glide gave it.
        if (manager instanceof GlideRequests) {
            return (GlideRequests) manager;
        }
        // The substitute lifecycle calls onStart as soon as a listener is added and ignores
        // removals, so the wrapper's requests run at once and are never paused with a screen. The
        // empty set means it tracks no child managers, and it holds the application context rather
        // than a screen's.
        return new GlideRequests(Glide.get(context), new com.bumptech.glide.manager.Lifecycle() {
            @Override
            public void addListener(@NonNull com.bumptech.glide.manager.LifecycleListener listener) {
                listener.onStart();
            }

            @Override
            public void removeListener(@NonNull com.bumptech.glide.manager.LifecycleListener listener) {
            }
        }, java.util.Collections::emptySet, context.getApplicationContext());
    }
}
