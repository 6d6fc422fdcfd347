/*
 * Wraps one SDK progress event and exposes only its progress type, which is read from the SDK
 * event on each call.
 */
package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.ProgressEvent;
import com.assaabloy.mobilekeys.api.ProgressType;

public class OrigoProgressEvent {
    private final ProgressEvent event;

    public OrigoProgressEvent(ProgressEvent event) {
        this.event = event;
    }

    public ProgressType progressType() {
        return event.progressType();
    }
}
