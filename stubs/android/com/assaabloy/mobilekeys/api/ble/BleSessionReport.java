/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.common.tools.HexUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The report of one reader session: its opening action and what happened in it, in order. */
public class BleSessionReport {
    private final OpeningTriggerAction action;
    private final List<String> events = new ArrayList<>();

    public BleSessionReport(OpeningTriggerAction action) {
        this.action = action;
    }

    public OpeningTriggerAction action() {
        return action;
    }

    public synchronized List<String> events() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized void logEvent(String event) {
        events.add(event);
    }

    public void sendingFragment(byte[] fragment) {
        logEvent("sent " + HexUtils.toHex(fragment));
    }

    public void fragmentReceived(byte[] fragment) {
        logEvent("received " + HexUtils.toHex(fragment));
    }

    public void onEotReceived(Object frame) {
        logEvent("end of transmission");
    }

    public void onClose() {
        logEvent("closed");
    }

    public void onDisconnect(SessionState state) {
        logEvent("disconnected " + state);
    }

    public void onTimeout(Object step) {
        logEvent("timed out " + step);
    }
}
