/*
 * Fans each activity lifecycle callback out to the registered listeners through one shared
 * instance. Adding and removing listeners lock the list. Each callback copies the list under the
 * same lock and then notifies the listeners outside it. A listener can therefore add or remove
 * listeners during a callback without disturbing the loop already running. Listeners are called in
 * the order they were added.
 */
package com.oblevex.justinmobile.obscured;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class ActivityLifecycleDispatcher implements ActivityLifecycleListener {

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static final ActivityLifecycleDispatcher INSTANCE = new ActivityLifecycleDispatcher();
    /**
     * Guarded by its own monitor, which snapshotListeners also locks.
     */
    private ArrayList<ActivityLifecycleListener> listeners;

    private ActivityLifecycleDispatcher() {
        listeners = new ArrayList<>();
    }

    public static ActivityLifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Duplicates are allowed, so a listener added twice is notified twice; removeListener drops
     * only its first occurrence.
     */
    void addListener(ActivityLifecycleListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    void removeListener(ActivityLifecycleListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Object[] items = snapshotListeners();
        // Null means no listeners were registered when the snapshot was taken.
        if (items != null)
            for (Object item : items)
                ((ActivityLifecycleListener) item).onActivityCreated(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Object[] items = snapshotListeners();
        if (items != null)
            for (Object item : items)
                ((ActivityLifecycleListener) item).onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Object[] items = snapshotListeners();
        if (items != null)
            for (Object item : items)
                ((ActivityLifecycleListener) item).onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Object[] items = snapshotListeners();
        if (items != null)
            for (Object item : items)
                ((ActivityLifecycleListener) item).onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Object[] items = snapshotListeners();
        if (items != null)
            for (Object item : items)
                ((ActivityLifecycleListener) item).onActivitySaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Object[] items = snapshotListeners();
        if (items != null)
            for (Object item : items)
                ((ActivityLifecycleListener) item).onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Object[] items = snapshotListeners();
        if (items != null)
            for (Object item : items)
                ((ActivityLifecycleListener) item).onActivityStopped(activity);
    }

    /**
     * Returns a copy of the listeners taken under the lock, or null when the list is empty, which
     * lets callers skip the loop.
     */
    private Object[] snapshotListeners() {
        synchronized (listeners) {
            if (listeners.size() > 0)
                return listeners.toArray();
        }

        return null;
    }
}
