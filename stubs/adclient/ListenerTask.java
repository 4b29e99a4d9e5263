package adclient;

/** Stand-in for a Mobile Ads ad loader holding its listener (not served here). */
public class ListenerTask {
    public AdEventListener listener;

    public ListenerTask(AdEventListener listener) {
        this.listener = listener;
    }
}
