// Stand-in for Google Analytics (no registry serves it): only the members the app calls.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the hits it was sent, in order; nothing leaves the device.
 */
public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();

    Tracker() {
    }

    public synchronized void send(Map<String, String> hit) {
        hits.add(hit);
    }
}
