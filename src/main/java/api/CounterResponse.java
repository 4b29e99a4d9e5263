package api;

/** The counter's answer: how often the article was opened. */
public class CounterResponse {
    private int accessCount;

    public int getAccessCount() {
        return accessCount;
    }
}
