package adoverlay;

/** Stand-in for a Mobile Ads overlay resource released later (not served here). */
public interface Releasable {
    void release();
}
