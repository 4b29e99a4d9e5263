package adclient;

/** Stand-in for a Mobile Ads object that reaches its listener through its source loader (not served here). */
public class NestedListenerTask {
    public final ListenerTask source;

    public NestedListenerTask(ListenerTask source) {
        this.source = source;
    }
}
