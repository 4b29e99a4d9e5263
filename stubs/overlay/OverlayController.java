package overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** Stand-in for the Mobile Ads overlay controller (not served here): its session state and the events it sent. */
public class OverlayController {
    public String sessionId;
    public Object sessionData;
    public boolean active;
    public final List<String> dispatched = Collections.synchronizedList(new ArrayList<>());

    public void dispatch(String event, HashMap<String, String> params) {
        dispatched.add(params.isEmpty() ? event : event + params);
    }
}
