package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the analytics event logger (Firebase measurement, not served here): keeps each logged event. */
public class EventRecorder {
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public void logEvent(String origin, String name, Bundle params, boolean a, boolean b, long timestamp) {
        events.add(origin + ":" + name + (params != null ? params.toString() : ""));
    }
}
